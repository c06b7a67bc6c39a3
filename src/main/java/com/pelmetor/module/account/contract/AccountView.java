package com.pelmetor.module.account.contract;

import android.content.Context;

import com.pelmetor.user.LoginInfo;

/**
 * Account calls covering password login, cid login and random register.
 */
public interface AccountView {

    void start();

    /**
     * Cancels the request that is still running.
     */
    void stop();

    /**
     * Logs in with the cid and token read from an imported account file.
     */
    void login(Context context, LoginInfo loginInfo, String cid, String cidToken);

    /**
     * loginStatus is passed to the request as it is.
     */
    void agentLogin(Context context, LoginInfo loginInfo, String loginname, String password, int loginStatus);

    /**
     * Registers a random account.
     */
    void loadUserInfo(Context context);
}
