/*
 * Callback contract for fusion-server requests. Each request type has a success method that gets
 * the parsed reply (for login, wrapped in LoginResult) and a fail method that gets a message.
 */
package com.dordavex.rh;

import android.app.Activity;
import android.content.Context;

import com.dordavex.rh.login.LoginResult;
import com.pelmetor.pay.SjyxPaymentInfo;

import org.json.JSONObject;

/**
 * 融合服务器的请求结果回调（主线程）
 */
public interface SdkListener {

    void onInitSuccess(Context context, JSONObject json);

    void onInitFail(String msg);

    void onLoginSuccess(Context context, LoginResult result);

    void onLoginFail(String msg);

    void onPaySuccess(Activity activity, JSONObject order, SjyxPaymentInfo payInfo);

    void onPayFail(String msg);
}
