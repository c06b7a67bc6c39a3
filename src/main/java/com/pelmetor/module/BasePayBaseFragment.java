/*
 * Frames a payment screen. onCreateView inflates a shared layout with back, title, close and
 * optional record controls, and places the subclass's content view inside its content frame.
 * Clicks are routed by comparing view ids looked up by resource name. Close opens a confirm
 * dialog, and accepting it goes through BasePayDialogListener to exitPay. The same dialog serves
 * as the loading indicator and is dismissed on pause. onAttach requires the host to be a
 * BaseActivity.
 */
package com.pelmetor.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.module.pay.record.RecordCallback;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.wight.ExitConfirmDialog;

/**
 * 带基本的返回按钮，关闭按钮和标题
 */
public abstract class BasePayBaseFragment extends BasePaymentFragment implements View.OnClickListener {
	/**
	 * 创建支付窗体内容.
	 * 
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return 内容View
	 */
	public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	/**
	 * 返回标题内容.
	 */
	public abstract String getTitle();

	/**
	 * Set in onAttach; the cast throws ClassCastException if the host activity is not a
	 * BaseActivity.
	 */
	protected BaseActivity baseActivity;
	private ImageView backButton;
	private TextView titleView;
	/**
	 * Only one dialog is held; showDialog replaces it only when none exists or the old one is no
	 * longer showing.
	 */
	private ExitConfirmDialog loadingDialog;
	private ImageView closeButton;
	private Button recordButton;
	private RecordCallback recordCallback;

	/**
	 * Must be called after onCreateView, because recordButton is null before then; the callback is
	 * what onClick runs for the record button.
	 */
	public void showRecordButton(final RecordCallback recordCallback,
			final String recordButtonTitle) {
		
		recordButton.setVisibility(View.VISIBLE);
		recordButton.setText(recordButtonTitle);
		recordButton.setOnClickListener(this);
		this.recordCallback = recordCallback;
	}

	/**
	 * 显示对话框.
	 * 
	 * @param message
	 */
	protected final void showDialog(String message) {
		// A request made while a dialog is showing is ignored. For example, calling showLoading
		// and then showDialog("x") keeps the empty-message dialog on screen.
		if (loadingDialog == null || (!loadingDialog.isShowing())) {

			loadingDialog = new ExitConfirmDialog(this.getActivity(),
					new BasePayDialogListener(this), message);
			loadingDialog.show();
		}
	}
	

	protected boolean isBackAllowed() {
		return true;
	}

	/**
	 * 显示无消息的对话框.
	 */
	protected final void showLoading() {
		// Loading uses the same confirm dialog with an empty message, so accepting it also reaches
		// exitPay through the listener.
		showDialog("");
	}

	/**
	 * 隐藏.
	 */
	protected final void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 向上一个界面返回.
	 * 
	 */
	protected void goBack() {
		getActivity().onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// Ids are resolved by resource name on every click, so these names must match the ones
		// used in the layout.
		if (id == ResourceUtils.getResourceId(getActivity(), "paybase_goback", "id")) {
			goBack();
		} else if (id == ResourceUtils.getResourceId(getActivity(), "paybase_close", "id")) {
			showDialog("确认充值完成了？");
		} else if (id == ResourceUtils.getResourceId(getActivity(), "paybase_record", "id")) {
			// recordCallback is set only by showRecordButton; before that call the button is
			// hidden and has no listener.
			recordCallback.onRecord();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtils.getResourceId(
				this.getActivity(), "sjfrg_pay_base", "layout"), container,
				false);

		backButton = (ImageView) view.findViewById(ResourceUtils
				.getResourceId(this.getActivity(), "paybase_goback", "id"));
		titleView = (TextView) view.findViewById(ResourceUtils.getResourceId(
				this.getActivity(), "paybase_title", "id"));
		closeButton = (ImageView) view.findViewById(ResourceUtils
				.getResourceId(this.getActivity(), "paybase_close", "id"));
		recordButton = (Button) view.findViewById(ResourceUtils.getResourceId(
				this.getActivity(), "paybase_record", "id"));

		FrameLayout contentLinearLayout = (FrameLayout) view
				.findViewById(ResourceUtils.getResourceId(this.getActivity(),
						"contentLinearLayout", "id"));
		// createContentView receives the outer container, but its result is added to the content
		// frame, so it must return a view with no parent or addView throws.
		contentLinearLayout.addView(this.createContentView(inflater, container,
				savedInstanceState));

		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		titleView.setText(this.getTitle());
		
		// Hidden by default; showRecordButton is the only path that makes it visible.
		recordButton.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.baseActivity = (BaseActivity) activity;
	}

	@Override
	public void onPause() {
		// Dismissed here so the dialog does not stay on screen once the fragment is paused.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onPause();
	}

	/**
	 * Works only after onCreateView has set titleView.
	 */
	public void setTitle(String title) {
		this.titleView.setText(title);
	};

}
