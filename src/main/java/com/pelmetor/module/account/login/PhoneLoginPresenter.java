/*
 * Sends three UserInfoClient requests built from AppConfig values and view input, each paired with
 * its own callback. sendSmsCode calls getSecurityQuestion with SmsCodeCallback, login calls
 * findPassword with LoginCallback, and register calls answerChangePassword with RegisterCallback.
 * All three share the call field, so a new request replaces the stored one and stop cancels only
 * the latest. The callbacks reach the view through the package-visible view field.
 */
package com.pelmetor.module.account.login;

import android.content.Context;

import com.pelmetor.config.AppConfig;
import com.pelmetor.module.account.contract.ThirdPartyLoginView;
import com.pelmetor.module.account.contract.UserListView;
import com.pelmetor.remote.UserInfoClient;
import com.pelmetor.remote.params.RequestParams;
import com.pelmetor.remote.retrofit.ApiCall;
import com.pelmetor.remote.retrofit.AppRequestSigner;
import com.pelmetor.remote.retrofit.RequestParamsBuilder;
import com.pelmetor.remote.retrofit.RequestSigner;

import java.util.HashMap;

public class PhoneLoginPresenter implements ThirdPartyLoginView {
    UserListView view;
    RequestSigner api;
    ApiCall call;

    /**
     * Hands itself to the view through setPresenter, so the view argument must not be null.
     */
    public PhoneLoginPresenter(UserListView view) {
        this.view = view;
        this.view.setPresenter(this);
        api = RequestParamsBuilder.getInstance().createInstance(AppRequestSigner.class);
    }

    @Override
    public void start() {

    }

    @Override
    public void sendSmsCode(Context context, String userName) {
        HashMap reqParams = RequestParams.buildPhoneParams(context, AppConfig.appId, userName);
        call = UserInfoClient.getInstance().getSecurityQuestion("" + AppConfig.appId, AppConfig.appKey, reqParams);
        // The user name is passed to SmsCodeCallback so that the view gets it back together with
        // the returned question list.
        call.enqueue(new SmsCodeCallback(this, AppConfig.appKey, null, userName));
    }

    @Override
    public void login(Context context, String userName, String password) {
        HashMap reqParams = RequestParams.buildLoginParams(context, AppConfig.appId, userName, password);
        call = UserInfoClient.getInstance().findPassword("" + AppConfig.appId, AppConfig.appKey, reqParams);
        call.enqueue(new LoginCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void register(Context context, String userName, String password, String question, String answer) {
        HashMap reqParams = RequestParams.buildRegisterParams(context, AppConfig.appId, userName, password, question, answer);
        // The question and answer go into the request params, but a successful reply shows only
        // the server message.
        call = UserInfoClient.getInstance().answerChangePassword("" + AppConfig.appId, AppConfig.appKey, reqParams);
        call.enqueue(new RegisterCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void stop() {
        if (call != null) {
            call.cancel();
        }
    }
}
