package com.pelmetor.wight;

import android.content.Context;

/**
 * Builds the WaitingDialog. The cancel button is shown, and takes taps, only when the dialog is
 * cancelable (the default).
 */
public class DialogBuilder {
    private Context context;
    private int theme;
    private String message;
    private boolean cancelable = true;
    /**
     * False by default, so outside taps don't close the dialog unless asked.
     */
    private boolean canceledOnTouchOutside;
    private WaitingCancelListener listener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    /**
     * Alias of setTheme, just as setCancelListener is an alias of setListener.
     */
    public DialogBuilder setStyle(int theme) {
        return setTheme(theme);
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setListener(WaitingCancelListener listener) {
        this.listener = listener;
        return this;
    }

    public DialogBuilder setCancelListener(WaitingCancelListener listener) {
        return setListener(listener);
    }

    /**
     * The WaitingDialog always spins its clock while shown, so there is nothing to switch.
     */
    public DialogBuilder setShowProgress(boolean showProgress) {
        return this;
    }

    /**
     * The WaitingDialog has no timer of its own; the caller's request ends it.
     */
    public DialogBuilder setTimeoutCheck(boolean timeoutCheck) {
        return this;
    }

    public WaitingDialog build() {
        // cancelable fills two parameters. That is how the cancel button shows, and takes taps,
        // only when the dialog is cancelable.
        WaitingDialog dialog = new WaitingDialog(context, theme, message, cancelable, listener, cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
