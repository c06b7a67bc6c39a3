package com.pelmetor.module.account.view;

/**
 * Actions of the customer service panel.
 */
public interface OnlineServiceListener {

    /**
     * Both actions receive the values given to the panel at construction.
     */
    void callService(String phone);

    void openQQChat(String qq);
}
