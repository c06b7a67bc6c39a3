/*
 * Shows an exit confirmation dialog from a layout looked up by resource name, optionally replacing
 * its message text, and reports the user's choice to an ExitConfirmCallback. onCreate binds the
 * views and registers the dialog as their click handler. onClick maps the clicked view's id back
 * to a resource name and calls onAccept or onCancel with the dialog itself, leaving any dismissing
 * to the callback.
 */
package com.pelmetor.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmetor.utils.ResourceUtils;

public class ExitConfirmDialog extends Dialog implements View.OnClickListener {
	private Button cancelButton;
	private Button acceptButton;
	private ImageView closeImage;
	private ExitConfirmCallback listener;
	/**
	 * Empty means keep the message the layout already shows, since onCreate sets text only when
	 * this differs from "".
	 */
	private String message = "";
	private TextView messageText;

	public ExitConfirmDialog(Context context, ExitConfirmCallback listener) {
		super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
		this.listener = listener;
	}

    public ExitConfirmDialog(Context context, ExitConfirmCallback listener, String message) {
        super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
        this.listener = listener;
		this.message = message;
    }

	/**
	 * Ids are resolved by resource name on each click. The cancel button and the close image both
	 * lead to onCancel, and with a null listener a click does nothing.
	 */
	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == ResourceUtils.getResourceId(this.getContext(), "btn_cancel", "id")) {
			if (listener != null) {
				listener.onCancel(this);
			}
		} else if (vid == ResourceUtils.getResourceId(this.getContext(), "btn_accept", "id")) {
			if (listener != null) {
				listener.onAccept(this);
			}
		} else if (vid == ResourceUtils.getResourceId(this.getContext(), "imgBtn", "id")) {
			if (listener != null) {
				listener.onCancel(this);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceUtils.getResourceId(getContext(), "sjdialog_pay_exit", "layout"));
		acceptButton = (Button) findViewById(ResourceUtils.getResourceId(getContext(), "btn_accept", "id"));
		cancelButton = (Button) findViewById(ResourceUtils.getResourceId(getContext(), "btn_cancel", "id"));
		closeImage = (ImageView) findViewById(ResourceUtils.getResourceId(getContext(), "imgBtn", "id"));
		messageText = (TextView) findViewById(ResourceUtils.getResourceId(getContext(), "tv_msg", "id"));
		if (!"".equals(message)) {
			messageText.setText(message);
		}
		acceptButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		closeImage.setOnClickListener(this);
	}

}
