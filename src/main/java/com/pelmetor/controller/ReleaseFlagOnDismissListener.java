package com.pelmetor.controller;

import android.content.DialogInterface;

/**
 * Frees the queue when its dialog closes and shows the next queued dialog.
 */
class ReleaseFlagOnDismissListener implements DialogInterface.OnDismissListener {
    final DialogQueue owner;

    ReleaseFlagOnDismissListener(DialogQueue owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.isShowing = false;
        owner.showNextDialog();
    }
}
