package com.pelmetor.module.pay.web;

import android.view.View;

import com.pelmetor.wight.WaitingCancelListener;

/**
 * Cancel of the order screen's waiting dialog: stops the order request and closes the screen.
 */
class OrderDialogListener implements WaitingCancelListener {
    final OrderWebFragment fragment;

    OrderDialogListener(OrderWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The request is cancelled first, so no reply reaches a screen that is closing.
        fragment.presenter.cancel();
        // The dialog is dismissed before close, so it is not left on a finishing activity.
        fragment.dialog.dismiss();
        fragment.close();
    }
}
