/*
 * Connects the confirm dialog to its fragment: accepting dismisses the dialog and calls exitPay,
 * while cancelling only dismisses it.
 */
package com.pelmetor.module;

import com.pelmetor.wight.ExitConfirmDialog;
import com.pelmetor.wight.ExitConfirmCallback;

class BasePayDialogListener implements ExitConfirmCallback{
	final BasePayBaseFragment fragment;
	BasePayDialogListener(BasePayBaseFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onAccept(ExitConfirmDialog dialog) {
		dialog.dismiss();
		fragment.exitPay();
	}
	@Override
	public void onCancel(ExitConfirmDialog dialog) {
		dialog.dismiss();
	}
	

}
