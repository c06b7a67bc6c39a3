package com.pelmetor.module.account.contract;

import android.content.Context;

import com.pelmetor.user.LoginInfo;

/**
 * Runs the username and password login request.
 */
public interface LoginInfoView {

    void start();

    /**
     * Cancels the request that is still running.
     */
    void stop();

    void login(Context context, LoginInfo loginInfo, String username, String password);
}
