/*
 * Sends a credential auth request for the view it is given, using the app id from loginInfo and
 * AppConfig.userName as the last parameter. The reply goes through TokenLoginCallback, and the
 * request is kept in call so that stop can cancel it.
 */
package com.pelmetor.module.account.login;

import android.content.Context;

import com.pelmetor.config.AppConfig;
import com.pelmetor.module.account.contract.LoginInfoView;
import com.pelmetor.module.account.contract.LoginPresenter;
import com.pelmetor.remote.AuthClient;
import com.pelmetor.remote.params.RequestParams;
import com.pelmetor.remote.retrofit.ApiCall;
import com.pelmetor.user.LoginInfo;

import java.util.HashMap;

/**
 * 登录用户流程
 */
public class TokenLoginPresenter implements LoginInfoView {
    LoginPresenter view;
    ApiCall call;

    public TokenLoginPresenter(LoginPresenter view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void login(Context context,LoginInfo loginInfo, String userName, String password) {
        // loginInfo must not be null, because its app id is read before the params are built.
        HashMap reqParams = RequestParams.buildAuthParams(context, loginInfo.getAppid(), userName, password, AppConfig.userName);
        call = AuthClient.getInstance().requestAuth("" + AppConfig.appId, AppConfig.appKey, reqParams);
        call.enqueue(new TokenLoginCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void stop() {
        if (call != null) {
            call.cancel();
        }
    }

}
