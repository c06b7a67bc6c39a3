package com.pelmetor.controller;

import android.content.DialogInterface;

/**
 * Frees the queue when its dialog closes and shows the next queued dialog.
 */
class StateFlagOnDismissListener implements DialogInterface.OnDismissListener {
    final DialogQueue owner;

    StateFlagOnDismissListener(DialogQueue owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared first, so the queue counts as free when showNextDialog runs.
        owner.isShowing = false;
        owner.showNextDialog();
    }
}
