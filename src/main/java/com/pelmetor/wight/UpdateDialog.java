/*
 * Update prompt dialog. The constructor keeps the theme, tip text, forced flag and listener;
 * onCreate inflates the layout, sets the tip and points both buttons at onClick. onClick forwards
 * each tap, with the tapped view, to its own listener method. Neither button dismisses the dialog
 * here; that is left to the listener.
 */
package com.pelmetor.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmetor.utils.ResourceUtils;

/**
 * Update tip with an "update" and a "cancel" button. A forced install hides the cancel button.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    private String tip;
    private boolean forceInstall;
    private UpdateDialogListener listener;
    private Button updateButton;
    private Button cancelButton;

    public UpdateDialog(Context context, int theme, String tip, boolean forceInstall, UpdateDialogListener listener) {
        super(context, theme);
        this.tip = tip;
        this.forceInstall = forceInstall;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // This is a reference comparison against the buttons found in onCreate, which are null
        // before then.
        if (v == updateButton) {
            listener.onUpdateClick(v);
        } else if (v == cancelButton) {
            listener.onCancelClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(getContext(), "sjdialog_update"));
        TextView tipText = (TextView) findViewById(ResourceUtils.getViewId(getContext(), "tv_update_tip"));
        updateButton = (Button) findViewById(ResourceUtils.getViewId(getContext(), "btn_update"));
        cancelButton = (Button) findViewById(ResourceUtils.getViewId(getContext(), "btn_update_cancel"));
        tipText.setText(tip);
        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // With the cancel button hidden, update is the only button left. setCancelable is not
        // called here, so whether the back key closes the dialog depends on the caller.
        if (forceInstall) {
            cancelButton.setVisibility(View.GONE);
        }
    }
}
