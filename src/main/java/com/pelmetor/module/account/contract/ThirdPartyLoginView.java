package com.pelmetor.module.account.contract;

import android.content.Context;

/**
 * Password recovery calls: security questions, recovery by phone and recovery by security answer.
 */
public interface ThirdPartyLoginView {

    void start();

    void stop();

    /**
     * Requests the security questions of the user.
     */
    void sendSmsCode(Context context, String userName);

    /**
     * Recovers the password by phone.
     */
    void login(Context context, String userName, String code);

    /**
     * Sets a new password after answering a security question.
     */
    void register(Context context, String userName, String password, String question, String answer);
}
