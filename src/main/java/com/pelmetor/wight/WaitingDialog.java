/*
 * Non-cancelable progress dialog that reuses the loading layout, shows a message and forwards
 * clicks on its cancel button to a WaitingCancelListener without dismissing itself. The caller
 * picks the theme, show starts the clock animation and dismiss stops it.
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
 * Loading dialog whose clock animates while it is shown. The optional cancel button is wired to
 * WaitingCancelListener.
 */
public class WaitingDialog extends Dialog implements View.OnClickListener {

    private ClockView clock;
    private Button cancelButton;
    private TextView messageText;
    private String message;
    /**
     * Governs only whether the button takes clicks. onCreate turns off Back and outside-touch
     * cancelling regardless of this value.
     */
    private boolean cancelable;
    private boolean showCancelButton;
    private WaitingCancelListener listener;

    private WaitingDialog(Context context) {
        super(context);
    }

    WaitingDialog(Context context, int theme, String message, boolean cancelable,
            WaitingCancelListener listener, boolean showCancelButton) {
        super(context, theme);
        this.message = message;
        this.cancelable = cancelable;
        this.listener = listener;
        this.showCancelButton = showCancelButton;
    }

    @Override
    public void dismiss() {
        // Unlike LoadingDialog, this stops the animation after the window is gone. clock is set by
        // onCreate, so a dialog never shown has no animation to stop.
        super.dismiss();
        if (clock != null) {
            clock.stopAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceUtils.getResourceId(getContext(), "sjdialog_loading", "layout"));
        cancelButton = (Button) findViewById(
                ResourceUtils.getResourceId(getContext(), "cancel_btn", "id"));
        messageText = (TextView) findViewById(
                ResourceUtils.getResourceId(getContext(), "tv_login", "id"));
        clock = (ClockView) findViewById(ResourceUtils.getViewId(getContext(), "img_loading"));
        cancelButton.setOnClickListener(this);
        this.setCancelable(false);
        messageText.setText(message);
        // Must follow setOnClickListener, which marks the view clickable, or a false value would
        // be overridden.
        cancelButton.setClickable(cancelable);
        if (!showCancelButton) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Dialog.show runs onCreate on the first show, so clock is assigned before startAnimation is
     * called here.
     */
    @Override
    public void show() {
        super.show();
        clock.startAnimation();
    }
}
