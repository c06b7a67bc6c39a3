/*
 * Runs the phone flows for its view: requesting a verify code, registering by name and password,
 * and registering by phone number and verify code. Phone numbers are checked with
 * SystemUtils.isPhoneNumber before any request is made, and both register paths derive an agent
 * value from AppConfig.userName. Each request is stored in call and then enqueued with a callback
 * (PhoneCheckCallback, AccountRegisterCallback or PhoneRegisterCodeCallback) that reports back
 * through the view field.
 */
package com.pelmetor.module.account.login;

import android.content.Context;

import com.pelmetor.config.AppConfig;
import com.pelmetor.module.account.contract.RegisterPresenter;
import com.pelmetor.module.account.contract.RegisterView;
import com.pelmetor.remote.UserInfoClient;
import com.pelmetor.remote.params.RequestParams;
import com.pelmetor.remote.retrofit.ApiCall;
import com.pelmetor.remote.retrofit.AppRequestSigner;
import com.pelmetor.remote.retrofit.RequestParamsBuilder;
import com.pelmetor.remote.retrofit.RequestSigner;
import com.pelmetor.utils.AccountUtils;
import com.pelmetor.utils.SystemUtils;

import java.util.HashMap;

public class PhoneVerifyPresenter implements RegisterView {
    RegisterPresenter view;
    RequestSigner api;
    private ApiCall call;

    public PhoneVerifyPresenter(RegisterPresenter view) {
        this.view = view;
        this.view.setPresenter(this);
        api = RequestParamsBuilder.getInstance().createInstance(AppRequestSigner.class);
    }

    @Override
    public void start() {

    }

    @Override
    public void sendVerifyCode(Context context, String phone) {
        // A null or malformed number stops here and the error goes to the view, which must be set;
        // no request is made.
        if (phone == null || !SystemUtils.isPhoneNumber(phone)) {
            view.showError("电话号码格式错误");
            return;
        }
        HashMap reqParams = RequestParams.buildVerifyParams(context, AppConfig.appId, phone, AppConfig.userName);
        call = UserInfoClient.getInstance().getVerifyCode("" + AppConfig.appId, AppConfig.appKey, reqParams);
        call.enqueue(new PhoneCheckCallback(this, AppConfig.appKey, null));
    }

    @Override
    public void register(Context context, String userName, String password) {
        // The configured user name is sent as the agent, with its prefix stripped first.
        String agent = AppConfig.userName;
        // Only names starting with appbox_ or yxhz_ go through AccountUtils.stripPrefix, and any
        // other name is sent as it is. startsWith is called on AppConfig.userName directly, so it
        // must be non-null here.
        if (AppConfig.userName.startsWith("appbox_") || AppConfig.userName.startsWith("yxhz_")) {
            agent = AccountUtils.stripPrefix(agent);
        }
        HashMap reqParams = RequestParams.buildPhoneRegisterParams(context, AppConfig.appId, userName, password, agent);
        call = UserInfoClient.getInstance().registerUser("" + AppConfig.appId, AppConfig.appKey, reqParams);
        // The user name and password are passed to the callback so they can be shown on success.
        call.enqueue(new AccountRegisterCallback(this, AppConfig.appKey, null, userName, password));
    }

    @Override
    public void registerByPhone(Context context, String mobileNo, String verifyNo) {
        // The number check runs before the agent is built, so a bad number sends nothing. The
        // error reaches the view only when the view is set.
        if (mobileNo == null || !SystemUtils.isPhoneNumber(mobileNo)) {
            if (view != null) {
                view.showError("电话号码格式错误");
            }
            return;
        }
        String agent = AppConfig.userName;
        if (AppConfig.userName.startsWith("appbox_") || AppConfig.userName.startsWith("yxhz_")) {
            agent = AccountUtils.stripPrefix(agent);
        }
        HashMap reqParams = RequestParams.buildRegisterCodeParams(context, AppConfig.appId, mobileNo, verifyNo, agent);
        call = UserInfoClient.getInstance().registerByPhone("" + AppConfig.appId, AppConfig.appKey, reqParams);
        // The verify number is handed to the callback, and the success message says the code is
        // the password.
        call.enqueue(new PhoneRegisterCodeCallback(this, AppConfig.appKey, null, verifyNo));
    }

    @Override
    public void stop() {
        // Cancels only the request last stored in call. An earlier request that a later method
        // call replaced is not cancelled here.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void reset() {

    }
}
