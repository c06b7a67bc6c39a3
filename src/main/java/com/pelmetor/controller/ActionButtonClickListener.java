package com.pelmetor.controller;

import com.pelmetor.wight.ActionClickListener;
import com.pelmetor.wight.ActionDialog;

/**
 * The button of the queued hint dialog closes it.
 */
class ActionButtonClickListener implements ActionClickListener {
    final DialogQueue owner;

    ActionButtonClickListener(DialogQueue owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(ActionDialog dialog) {
        // Only dismisses the dialog; nothing is reported to the queue from here.
        dialog.dismiss();
    }
}
