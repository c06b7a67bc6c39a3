package com.pelmetor.module.account.view;

/**
 * Action of the phone recovery panel.
 */
public interface PhoneFindListener {

    /**
     * code is the phone number bound to the account.
     */
    void recoverByPhone(String userName, String code);
}
