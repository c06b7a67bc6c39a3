/*
 * Result dialog whose content view is inflated in the constructor from a named layout and attached
 * in onCreate. onCreate shows the message as the title and registers the dialog on three buttons.
 * Every click goes to the ResultClickListener first, and a click on the result button then swaps
 * the install section for the done section.
 */
package com.pelmetor.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetor.utils.ResourceUtils;

public class ResultDialog extends Dialog implements View.OnClickListener {
	private Button loginButton;
	private Button resultButton;
	private Button resultButtonE;
	/**
	 * Kept for the resource lookups, which use the constructor's context rather than getContext.
	 */
	private Context context;
	private TextView titleText;
	private String message;
	private LinearLayout doneLayout;
	private LinearLayout installLayout;
	private View view;
	private ResultClickListener listener;

	public ResultDialog(Context context, String message, ResultClickListener listener) {
		super(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"));
		this.context = context;
		this.message = message;
		this.listener = listener;
		view = LayoutInflater.from(context).inflate(
				ResourceUtils.getResourceId(context, "sjmsg_result", "layout"), null);
	}

	@Override
	public void onClick(View v) {
		// Runs for every button, before the layout swap. The listener has no null check, so one
		// must be supplied.
		listener.onClick(v);
		if (v.getId() == ResourceUtils.getResourceId(context, "resultbutton", "id")) {
			doneLayout.setVisibility(View.VISIBLE);
			installLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(view);
		resultButton = (Button) findViewById(ResourceUtils.getResourceId(context, "resultbutton", "id"));
		resultButtonE = (Button) findViewById(ResourceUtils.getResourceId(context, "resultbutton_e", "id"));
		titleText = (TextView) findViewById(ResourceUtils.getResourceId(context, "result", "id"));
		titleText.setText(message);
		loginButton = (Button) findViewById(ResourceUtils.getResourceId(context, "loginbutton", "id"));
		loginButton.setOnClickListener(this);
		resultButton.setOnClickListener(this);
		resultButtonE.setOnClickListener(this);
		// The layouts are found after the listeners are set, but clicks are delivered only after
		// onCreate returns, so onClick sees them assigned.
		doneLayout = (LinearLayout) findViewById(ResourceUtils.getResourceId(context, "sjdone", "id"));
		installLayout = (LinearLayout) findViewById(ResourceUtils.getResourceId(context, "sjinstall", "id"));
	}

}
