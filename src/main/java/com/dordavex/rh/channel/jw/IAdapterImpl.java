/*
 * Implements the channel contract by forwarding to the SjyxSDK singleton and its static helpers.
 * init records the app id and agent that login later needs. login turns the SDK's LoginMessageInfo
 * into the RHUserInfo the fusion layer expects, and pay copies the server's order number into the
 * payment before handing it on. Role info is both kept locally and pushed to the SDK; the map
 * hooks return their input unchanged, and lifecycle calls pass straight through.
 */
package com.dordavex.rh.channel.jw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.utils.RHUtils;
import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.common.ExitListener;
import com.pelmetor.common.InitListener;
import com.pelmetor.common.LoginMessageInfo;
import com.pelmetor.common.UserApiListenerInfo;
import com.pelmetor.controller.SjyxSDK;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 自有渠道：转交 SjyxSDK
 */
public class IAdapterImpl implements IAdapter {
    /**
     * Holds the last role info given to setGameRoleInfo; null until then.
     */
    GameRoleInfo info = null;
    /**
     * Set by init and read by login, so init must run first; otherwise login builds its LoginInfo
     * with appId 0 and a null agent.
     */
    int appId;
    String agent;

    @Override
    public void init(Activity activity, String userId, JSONObject config, HashMap<String, Object> params, InitListener listener) {
        // "appid" is turned to text and then parsed, so it may be stored as an Integer or as a
        // numeric string: 1007 and "1007" both give 1007. A missing key gives "null" and throws
        // NumberFormatException.
        appId = Integer.parseInt(String.valueOf(params.get("appid")));
        agent = RHUtils.getAgent(activity);
        // The game's InitListener is passed through, so the SDK reports init success or failure
        // directly to the game.
        SjyxSDK.getInstance().initInterface(activity, appId, String.valueOf(params.get("appkey")), agent, false, listener);
    }

    @Override
    public void login(Activity activity, final ApiListenerInfo listener) {
        SjyxSDK.getInstance().login(activity, new LoginInfo(appId, agent), new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                LoginMessageInfo msgInfo = (LoginMessageInfo) obj;
                RHUserInfo rhUserInfo = new RHUserInfo();
                // Only the exact string "success" counts; any other result, including null,
                // becomes a failed login that LoginRunnable reports as "fail".
                rhUserInfo.setResult("success".equals(msgInfo.getResult()));
                rhUserInfo.setMessage(msgInfo.getMessage());
                rhUserInfo.setUid(msgInfo.getUid());
                rhUserInfo.setToken(msgInfo.getToken());
                // The caller gets this RHUserInfo, not the SDK's message, so sign, userName,
                // timestamp and userType are not passed on.
                listener.onSuccess(rhUserInfo);
            }
        });
    }

    @Override
    public void pay(Activity activity, JSONObject order, SjyxPaymentInfo payInfo, GameRoleInfo extensionInfo, ApiListenerInfo listener) {
        // The fusion server's order number replaces the game's bill number before the SDK pays.
        payInfo.setBillNo(order.optJSONObject("").optString("orderNumber"));
        SjyxSDK.getInstance().payment(activity, payInfo, listener);
    }

    @Override
    public boolean exit(Activity activity, ExitListener exitListener) {
        SjyxSDK.getInstance().exit(activity, exitListener);
        // Returns true on every call after delegating to the SDK.
        return true;
    }

    @Override
    public void switchUser(Activity activity, String rebootlevel) {
        // rebootlevel is ignored; the switch happens by sending the SDK's login-cancel event.
        SjyxSDK.getInstance().send(SjyxSDK.LOGIN_CANCEL, "切换账号");
    }

    @Override
    public void setLogoutLisenter(UserApiListenerInfo listener) {
        SjyxSDK.getInstance().setUserListener(listener);
    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
        this.info = gameRoleInfo;
        // scene_Id and agent from GameRoleInfo are not passed to the SDK.
        SjyxSDK.setExtData(activity, gameRoleInfo.getRoleId(), gameRoleInfo.getRoleName(), gameRoleInfo.getRoleLevel(),
                gameRoleInfo.getZoneId(), gameRoleInfo.getZoneName(), gameRoleInfo.getVip(), gameRoleInfo.getBalance(),
                "", "", gameRoleInfo.getPartyName());
    }

    @Override
    public GameRoleInfo getGameRoleInfo() {
        return this.info;
    }

    @Override
    public boolean loginResult(int typeId, String resultCode, JSONObject resultContent) {
        // Always false; the arguments are not examined.
        return false;
    }

    @Override
    public boolean startWelcomanie(Activity activity) {
        SjyxSDK.startWelcomanie(activity);
        return true;
    }

    @Override
    public HashMap<String, Object> getInitMap(HashMap<String, Object> params) {
        // The same map object is returned, not a copy.
        return params;
    }

    @Override
    public HashMap<String, Object> getLoginMap(HashMap<String, Object> params) {
        return params;
    }

    @Override
    public HashMap<String, Object> getPayMap(HashMap<String, Object> params) {
        return params;
    }

    @Override
    public void onApplicationInit(Context context) {
        // Application-level hooks call SjyxSDK's static methods; activity hooks call its
        // singleton.
        SjyxSDK.applicationInit(context);
    }

    @Override
    public void applicationDestroy(Context context) {
        SjyxSDK.applicationDestroy(context);
    }

    @Override
    public void onCreate(Activity activity) {
        SjyxSDK.getInstance().onCreate(activity);
    }

    /**
     * onStart has no SDK call; the other lifecycle events are forwarded.
     */
    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
        SjyxSDK.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SjyxSDK.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        SjyxSDK.getInstance().onstop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        SjyxSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        SjyxSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        SjyxSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SjyxSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }
}
