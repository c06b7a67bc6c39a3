/*
 * Starts the selected channel's login when run and routes the channel's answer. A successful
 * RHUserInfo goes on to RhSdk.doLogin for the fusion-server login; any other answer reaches the
 * game as "fail".
 */
package com.dordavex.rh;

import android.app.Activity;

import com.dordavex.rh.entity.RHUserInfo;
import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.user.LoginInfo;

/**
 * 调起渠道登录，成功后到融合服务器登录
 */
class LoginRunnable implements Runnable {
    final RhSdk rhSdk;
    final Activity activity;
    final ApiListenerInfo apiListener;
    final LoginInfo loginInfo;

    LoginRunnable(RhSdk rhSdk, Activity activity, ApiListenerInfo apiListener, LoginInfo loginInfo) {
        this.rhSdk = rhSdk;
        this.activity = activity;
        this.apiListener = apiListener;
        this.loginInfo = loginInfo;
    }

    @Override
    public void run() {
        rhSdk.currentAdapter.login(activity, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                // The adapter must answer with an RHUserInfo; any other object makes this cast
                // throw ClassCastException.
                RHUserInfo user = (RHUserInfo) obj;
                if (user.isResult()) {
                    rhSdk.doLogin(activity, loginInfo, user);
                } else {
                    // The game hears "fail" without the server being contacted; loginInfo is used
                    // only on the success path.
                    rhSdk.notifyLogin("fail", apiListener);
                }
            }
        });
    }
}
