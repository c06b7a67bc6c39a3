/*
 * Sends three network requests for the view it is built with: a random-account registration, a
 * login by cid and token, and a credential auth that carries an agent value. Each method stores
 * its request in the shared call field before enqueueing it, so stop cancels only the most recent
 * one. Replies come back through UserInfoCallback, LoginResultCallback and AgentLoginCallback,
 * which all read this presenter's view field.
 */
package com.pelmetor.module.account.login;

import android.content.Context;

import com.pelmetor.config.AppConfig;
import com.pelmetor.module.account.contract.AccountPresenter;
import com.pelmetor.module.account.contract.AccountView;
import com.pelmetor.remote.AuthClient;
import com.pelmetor.remote.UserInfoClient;
import com.pelmetor.remote.params.RequestParams;
import com.pelmetor.remote.retrofit.ApiCall;
import com.pelmetor.user.LoginInfo;

import java.util.HashMap;

/**
 * 游客、代登录流程
 */
public class AgentLoginPresenter implements AccountView {
    AccountPresenter view;
    ApiCall call;

    /**
     * Registers itself with the view so the view can call back in. The view argument must be
     * non-null, or construction fails on setPresenter.
     */
    public AgentLoginPresenter(AccountPresenter view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadUserInfo(Context context) {
        String username = AppConfig.userName;
        HashMap reqParams = RequestParams.buildUserInfoParams(context, AppConfig.appId, username);
        call = UserInfoClient.getInstance().registerRandom("" + AppConfig.appId, AppConfig.appKey, reqParams);
        call.enqueue(new UserInfoCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void login(Context context, LoginInfo loginInfo, String cid, String cidToken) {
        HashMap reqParams = RequestParams.buildCidLoginParams(cid, cidToken);
        call = UserInfoClient.getInstance().loginByCid("" + AppConfig.appId, AppConfig.appKey, reqParams);
        call.enqueue(new LoginResultCallback(this, AppConfig.appKey, AppConfig.EncryptToken));
    }

    @Override
    public void agentLogin(Context context, LoginInfo loginInfo, String userName, String password, int loginType) {
        // A null context makes the call do nothing: no request is sent and the view is not told.
        if (context == null) {
            return;
        }
        HashMap reqParams;
        reqParams = RequestParams.buildAuthParams(context, loginInfo.getAppid(), userName, password, loginInfo.getAgent());
        call = AuthClient.getInstance().requestAuth("" + AppConfig.appId, AppConfig.appKey, reqParams);
        call.enqueue(new AgentLoginCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void stop() {
        if (call != null) {
            call.cancel();
        }
    }
}
