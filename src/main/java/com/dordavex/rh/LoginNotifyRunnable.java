/*
 * Delivers a login outcome to the game as a Runnable. When run, it puts the result string and the
 * uid held in RhSdk.gameRoleInfo into a LoginMessageInfo and passes it to the game's listener.
 */
package com.dordavex.rh;

import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.common.LoginMessageInfo;

/**
 * 把登录结果交给游戏
 */
class LoginNotifyRunnable implements Runnable {
    final RhSdk rhSdk;
    final String loginType;
    final ApiListenerInfo apiListener;

    LoginNotifyRunnable(RhSdk rhSdk, String loginType, ApiListenerInfo apiListener) {
        this.rhSdk = rhSdk;
        this.loginType = loginType;
        this.apiListener = apiListener;
    }

    @Override
    public void run() {
        LoginMessageInfo info = new LoginMessageInfo();
        info.setResult(loginType);
        // The uid is read when run, not at construction, so a uid stored in between is the one
        // reported.
        info.setUid(rhSdk.gameRoleInfo.getSJ_uid());
        apiListener.onSuccess(info);
    }
}
