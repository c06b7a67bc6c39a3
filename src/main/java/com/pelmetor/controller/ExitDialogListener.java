package com.pelmetor.controller;

import android.app.Activity;

import com.pelmetor.common.ExitListener;
import com.pelmetor.module.point.FloatController;
import com.pelmetor.wight.ExitDialog;
import com.pelmetor.wight.ExitDialogCallback;

/**
 * Buttons of the exit dialog. Exit stops the float, tells the game and closes its activity;
 * continue only closes the dialog and tells the game the exit was cancelled.
 */
class ExitDialogListener implements ExitDialogCallback {
    final SjyxSDK sdk;
    final ExitListener listener;
    final Activity activity;

    ExitDialogListener(SjyxSDK sdk, ExitListener listener, Activity activity) {
        this.sdk = sdk;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onExit(ExitDialog dialog) {
        // The float is stopped and the game told before the activity finishes.
        FloatController.getInstance().stopFloatService(activity);
        listener.ExitSuccess("success");
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public void onContinue(ExitDialog dialog) {
        // The dialog closes first; a cancelled exit reaches the game through fail("cancel").
        dialog.dismiss();
        listener.fail("cancel");
    }
}
