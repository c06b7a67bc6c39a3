package com.pelmetor.module.account.contract;

import android.content.Context;

/**
 * Register calls: send the code, register with a user name or with a phone, and cancel what is
 * still running.
 */
public interface RegisterView {

    void start();

    /**
     * Cancels the request that is still running.
     */
    void stop();

    void reset();

    void sendVerifyCode(Context context, String phone);

    void register(Context context, String userName, String password);

    void registerByPhone(Context context, String mobileNo, String verifyNo);
}
