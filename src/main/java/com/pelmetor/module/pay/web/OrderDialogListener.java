package com.pelmetor.module.pay.web;

import android.view.View;

import com.pelmetor.wight.DialogClickListener2;

/**
 * Cancel of the order screen's waiting dialog: stops the order request and closes the screen.
 */
class OrderDialogListener implements DialogClickListener2 {
    final OrderWebFragment fragment;

    OrderDialogListener(OrderWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.cancel();
        fragment.dialog.dismiss();
        fragment.close();
    }
}
