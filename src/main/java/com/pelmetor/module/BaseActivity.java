/*
 * Base for full-screen activities. onCreate removes the title bar, sets full-screen, inflates the
 * layout id the subclass supplies and then hands the activity to the user manager. Helpers add or
 * replace a fragment in a given container. The back key is swallowed while the canback flag is
 * cleared.
 */
package com.pelmetor.module;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.pelmetor.user.UserManager;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.SystemUtils;

public abstract class BaseActivity extends Activity {

	private boolean canback = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws; that is why
		// the window is set up first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(getContentViewId());

		// The user manager receives the activity only after its content view has been set.
		initData();
	}

	/**
	 * Subclasses return the layout resource id that onCreate inflates.
	 */
	public abstract int getContentViewId();

	private void initData() {
		UserManager.getInstance().init(this);

	}
	


	public void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment,
			int frameId) {

		SystemUtils.checkNotNull(fragmentManager);
		SystemUtils.checkNotNull(fragment);

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(frameId, fragment);
		// commitAllowingStateLoss lets the commit go through even after onSaveInstanceState,
		// though the change can be lost if the activity is later restored.
		transaction.commitAllowingStateLoss();
	}

	public void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment,
			int frameId) {

		SystemUtils.checkNotNull(fragmentManager);
		SystemUtils.checkNotNull(fragment);

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(frameId, fragment);
		transaction.commitAllowingStateLoss();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int,
	 * android.view.KeyEvent)
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back press while canback is true reaches the default handling. Every other key,
		// and a back press while canback is false, returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
			if (canback) {
				return super.onKeyDown(keyCode, event);
			}
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.logWarn("onPause");
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Logger.logWarn("onSaveInstanceState");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



	public boolean isCanback() {
		return canback;
	}

	/**
	 * Setting this to false blocks the back key in onKeyDown until it is set to true again.
	 */
	public void setCanback(boolean canback) {
		this.canback = canback;
	}

}
