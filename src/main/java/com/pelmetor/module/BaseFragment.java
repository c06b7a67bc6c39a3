package com.pelmetor.module;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.widget.Toast;

import com.pelmetor.utils.ResourceUtils;

/**
 * Base of the SDK screens. The host activity has a container with id "contentFrame" that holds
 * the current page; closing a page finishes the host activity.
 */
public abstract class BaseFragment extends Fragment {

	public void showToast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Replaces the current page in the host's "contentFrame" container.
	 *
	 * @param addToBackStack true lets the back key return to the current page
	 */
	public void showFragment(Fragment fragment, boolean addToBackStack) {
		// The host activity's manager is used, so the new page replaces the whole "contentFrame"
		// container.
		FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
		transaction.replace(ResourceUtils.getViewId(getActivity(), "contentFrame"), fragment);
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		// Does not throw after onSaveInstanceState, but the change can be lost if the activity is
		// then recreated.
		transaction.commitAllowingStateLoss();
	}

	public void pushFragment(Fragment fragment, boolean addToBackStack) {
		showFragment(fragment, addToBackStack);
	}

	/**
	 * Closes the screen: finishes the host activity.
	 */
	public void close() {
		getActivity().finish();
	}

	/**
	 * dismissFragment, finishPage, closePage and exitPay all end in close, which finishes the
	 * whole activity, not just this page.
	 */
	public void dismissFragment() {
		close();
	}

	public void finishPage() {
		close();
	}

	public void closePage() {
		close();
	}

	/**
	 * Ends the payment by closing the pay activity.
	 */
	public void exitPay() {
		close();
	}
}
