package com.pelmetor.common;

/**
 * The game's callback for login (a LoginMessageInfo) and pay (the outcome, "close").
 */
public interface ApiListenerInfo {
    /**
     * Login passes a LoginMessageInfo, and pay passes its outcome such as "close".
     */
    void onSuccess(Object obj);
}
