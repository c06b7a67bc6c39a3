package com.pelmetor.module;

import com.pelmetor.wight.ExitConfirmDialog;
import com.pelmetor.wight.ExitConfirmListener;

class BasePayDialogListener implements ExitConfirmListener{
	final BasePayBaseFragment fragment;
	BasePayDialogListener(BasePayBaseFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onConfirm(ExitConfirmDialog dialog) {
		dialog.dismiss();
		fragment.exitPay();
	}
	@Override
	public void onCancel(ExitConfirmDialog dialog) {
		dialog.dismiss();
	}
	

}
