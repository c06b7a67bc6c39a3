package com.pelmetor.module;

/**
 * 
 * a common callback for receive
 */
public interface ValueReceiver<T> {
	
	/**
	 * Delivers one value of type T to the receiver.
	 */
	void onReceive(T value);
}
