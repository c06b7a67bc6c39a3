package com.pelmetor.module;

/**
 * 
 * a common callback without arguments
 */
public interface OnCompleteListener {
	
	/**
	 * showPayConfirm calls this to continue once payment is allowed. It carries no result.
	 */
	void onComplete();
}
