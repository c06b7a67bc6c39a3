/*
 * Close handler of a notice dialog: closing only dismisses the dialog, so any dismiss listener set
 * on that dialog runs next.
 */
package com.pelmetor.controller;

import com.pelmetor.wight.NoticeCloseListener;
import com.pelmetor.wight.NoticeDialog;

/**
 * Closing the queued notice dialog dismisses it.
 */
class NoticeDialogCloseListener implements NoticeCloseListener {
    final DialogQueue owner;

    NoticeDialogCloseListener(DialogQueue owner) {
        this.owner = owner;
    }

    @Override
    public void onClose(NoticeDialog dialog) {
        dialog.dismiss();
    }
}
