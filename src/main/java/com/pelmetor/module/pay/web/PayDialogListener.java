package com.pelmetor.module.pay.web;

import android.view.View;

import com.pelmetor.wight.WaitingCancelListener;

/**
 * Cancel of the pay page's waiting dialog: it only stops waiting; leaving goes through the
 * "支付完成？" dialog as usual.
 */
class PayDialogListener implements WaitingCancelListener {
    final PayWebFragment fragment;

    PayDialogListener(PayWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The page load is not stopped; only the dialog closes.
        fragment.dismissDialog();
    }
}
