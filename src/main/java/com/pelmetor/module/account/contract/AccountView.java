package com.pelmetor.module.account.contract;

import android.content.Context;

import com.pelmetor.module.OnAcceptRejectListener;
import com.pelmetor.user.LoginInfo;

/**
 * Account calls covering password login, token login and random register.
 */
public interface AccountView extends OnAcceptRejectListener {

    /**
     * loginStatus is passed to the request as it is.
     */
    void login(Context context, LoginInfo loginInfo, String loginname, String password, int loginStatus);

    void tokenLogin(Context context, LoginInfo baseData, String channelKey, String token);

    void randomRegister(Context context);
}
