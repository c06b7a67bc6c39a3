/*
 * Carries each fusion-server result into the channel layer. A successful init selects the adapter
 * from the reply's "flag" and initialises it; a login stores the server uid, saves the reply and
 * tells the game; a created order goes to the adapter's pay. Failures go straight to the game's
 * listeners.
 */
package com.dordavex.rh;

import android.app.Activity;
import android.content.Context;

import com.dordavex.rh.login.LoginResult;
import com.pelmetor.pay.SjyxPaymentInfo;

import org.json.JSONObject;

/**
 * 融合服务器结果：选择渠道并交给渠道实现
 */
class SdkListenerImpl implements SdkListener {
    final RhSdk rhSdk;

    SdkListenerImpl(RhSdk rhSdk) {
        this.rhSdk = rhSdk;
    }

    @Override
    public void onInitSuccess(Context context, JSONObject json) {
        JSONObject data = json.optJSONObject("Data");
        // Selection must come first, since every later line here uses currentAdapter.
        rhSdk.selectChannel(data.optString("flag"));
        // The logout listener is attached only if the game registered one before init succeeded.
        if (rhSdk.userApiListener != null) {
            rhSdk.currentAdapter.setLogoutLisenter(rhSdk.userApiListener);
        }
        rhSdk.currentAdapter.init((Activity) context, data.optString("userId"), data.optJSONObject("config"),
                rhSdk.applyInitMap(rhSdk.params), rhSdk.initListener);
    }

    @Override
    public void onInitFail(String msg) {
        rhSdk.initListener.fail(msg);
    }

    @Override
    public void onLoginSuccess(Context context, LoginResult result) {
        // The uid is stored before the game is notified, so code reading gameRoleInfo's uid
        // afterwards sees this login's value.
        rhSdk.gameRoleInfo.setSJ_uid(result.getUid());
        rhSdk.cidLogin(context, result);
        rhSdk.saveData(context, result.getJson().toString());
        rhSdk.notifyLoginResult("success", result.getJson().toString(), rhSdk.apiListener);
    }

    @Override
    public void onLoginFail(String msg) {
        rhSdk.notifyLogin("fail", rhSdk.apiListener);
    }

    @Override
    public void onPaySuccess(Activity activity, JSONObject order, SjyxPaymentInfo payInfo) {
        rhSdk.currentAdapter.pay(activity, order, payInfo, rhSdk.gameRoleInfo, rhSdk.apiListener);
    }

    @Override
    public void onPayFail(String msg) {
        // An order the server could not create reaches the game's pay callback as "close"; the
        // server message is dropped.
        rhSdk.apiListener.onSuccess("close");
    }
}
