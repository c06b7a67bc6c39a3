/*
 * Links the dialog shown by showPayConfirm to the pending action. onSuccess dismisses the dialog
 * and runs the completion callback, while onClose only dismisses it, so the action never proceeds.
 */
package com.pelmetor.module;

import com.pelmetor.wight.DialogCallbackListener;
import com.pelmetor.wight.RealNameDialog;

class ConfirmDialogListener implements DialogCallbackListener {
	final OnCompleteListener callback;
	final BasePaymentFragment payFragment;
	ConfirmDialogListener(BasePaymentFragment payFragment, OnCompleteListener callback) {
		this.payFragment = payFragment;
		this.callback = callback;
	}

	@Override
	public void onSuccess(RealNameDialog dialog) {
		dialog.dismiss();
		callback.onComplete();
	}

	@Override
	public void onClose(RealNameDialog dialog) {
		dialog.dismiss();
	}
}
