package com.pelmetor.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelmetor.common.PaymentInfo;
import com.pelmetor.config.AppConfig;
import com.pelmetor.wight.RealNameDialog;

/**
 *  base fragment holding the payment info passed through the activity intent
 *
 */
public class BasePaymentFragment extends BaseFragment{
	
	protected PaymentInfo paymentInfo;
	protected Activity activity;

	
	/**
	 * stores the payment info and puts it into the activity's intent extras
	 * @param	paymentInfo
	 */
	public void setPaymentInfo(PaymentInfo paymentInfo){
		this.paymentInfo = paymentInfo;
		// Stored under "jw_pay_info" in the activity intent so onActivityCreated can read it back.
		this.getActivity().getIntent().putExtra("jw_pay_info", paymentInfo);
	}
	
	
	/**
	 * call before make a payment: runs the callback directly when the pay switch is off,
	 * otherwise after the user confirms the dialog
	 * @param callback
	 */
	protected void showPayConfirm(OnCompleteListener callback) {
		
		// A null callback does nothing. With the pay switch closed, the callback runs at once and
		// no dialog is shown.
		if(callback == null) return;
		if (!AppConfig.validateConfig.pay.isOpen) {
			callback.onComplete(); return;
		}
		
		// When the fragment is detached, the callback is never run.
		if (this.getActivity() == null) return;
		
		RealNameDialog dialog = new RealNameDialog(this.getActivity(), 2);
		ConfirmDialogListener callback2 = new ConfirmDialogListener(this, callback);
		dialog.setListener(callback2);
		dialog.show();
	}
	

	@Override 
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Intent intent = this.getActivity().getIntent();
		// The extras class loader is set so PaymentInfo can be resolved when the extra is
		// deserialized.
		intent.setExtrasClassLoader(PaymentInfo.class.getClassLoader());
		// This overwrites the field, and it becomes null if no info was ever stored in the intent.
		this.paymentInfo = (PaymentInfo) intent.getSerializableExtra("jw_pay_info");
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BaseActivity, or this cast throws.
		this.activity = (BaseActivity) activity;
	}


	@Override public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	}


	@Override public void onDestroy() {
	    super.onDestroy();
	    this.activity = null;
	}
}
