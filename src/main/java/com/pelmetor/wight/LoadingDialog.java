/*
 * Modal progress dialog built from a named layout, with a message, a hidden clock view and one
 * button whose clicks go, together with the dialog, to a DialogClickListener. The package-private
 * constructor stores the settings and onCreate applies them to the views.
 */
package com.pelmetor.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmetor.utils.ResourceUtils;

public class LoadingDialog extends Dialog implements View.OnClickListener {
	private ClockView clock;
	private Button cancelButton;
	private TextView loadingText;
	private DialogClickListener listener;
	private String message;
	private String buttonText;
	private boolean cancelable;

	private LoadingDialog(Context context) {
		super(context);
	}

	LoadingDialog(Context context, String message, String buttonText, boolean cancelable,
			DialogClickListener listener) {
		super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
		this.message = message;
		this.cancelable = cancelable;
		this.listener = listener;
		this.buttonText = buttonText;
	}

	/**
	 * Stops the animation of the clock that onCreate assigned, before the window is removed.
	 */
	@Override
	public void dismiss() {
		clock.stopAnimation();
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(this, v);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceUtils.getResourceId(getContext(), "sjdialog_loading", "layout"));
		cancelButton = (Button) findViewById(ResourceUtils.getResourceId(getContext(), "cancel_btn", "id"));
		loadingText = (TextView) findViewById(ResourceUtils.getResourceId(getContext(), "tv_login", "id"));
		cancelButton
				.setBackgroundResource(ResourceUtils.getResourceId(getContext(), "sj_border_redios_btn_blue", "drawable"));
		clock = (ClockView) findViewById(ResourceUtils.getResourceId(getContext(), "img_loading", "id"));
		clock.setVisibility(View.GONE);
		cancelButton.setOnClickListener(this);
		cancelButton.setText(buttonText);
		loadingText.setTextSize(15.0F);
		loadingText.setText(message);
		// This must follow setOnClickListener, which on Android marks the view clickable, so that
		// a false cancelable still takes effect. It does not change whether Back cancels the
		// dialog.
		cancelButton.setClickable(cancelable);
	}
}
