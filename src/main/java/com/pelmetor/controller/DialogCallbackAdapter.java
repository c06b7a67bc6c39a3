package com.pelmetor.controller;

import com.pelmetor.wight.DialogCallbackListener;
import com.pelmetor.wight.RealNameDialog;

/**
 * Closes a queued real-name or phone-bind dialog; its dismiss listener then shows the next one.
 */
class DialogCallbackAdapter implements DialogCallbackListener {
    final DialogQueue owner;

    DialogCallbackAdapter(DialogQueue owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(RealNameDialog dialog) {
        // Success and close are handled alike: both only dismiss, and nothing reaches the game
        // here.
        dialog.dismiss();
    }

    @Override
    public void onClose(RealNameDialog dialog) {
        dialog.dismiss();
    }
}
