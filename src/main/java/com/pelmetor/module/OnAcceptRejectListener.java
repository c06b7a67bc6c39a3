package com.pelmetor.module;

/**
 * 
 * a common callback with an accept and a reject branch
 */
public interface OnAcceptRejectListener {
	
	/**
	 * Each branch has its own method, and neither carries any data.
	 */
	void onAccept();
	
	void onReject();
}
