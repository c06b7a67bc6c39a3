/*
 * Contract that each channel implements. The fusion layer initialises the channel with
 * server-supplied data and sends it login, pay, exit and account switching. The channel can
 * reshape the request maps and receives application and activity lifecycle events.
 */
package com.dordavex.rh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordavex.rh.entity.GameRoleInfo;
import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.common.ExitListener;
import com.pelmetor.common.InitListener;
import com.pelmetor.common.UserApiListenerInfo;
import com.pelmetor.pay.SjyxPaymentInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 渠道接口，每个渠道一个实现
 */
public interface IAdapter {

    /**
     * userId and config come from the "Data" object of the fusion server's init reply.
     */
    void init(Activity activity, String userId, JSONObject config, HashMap<String, Object> params, InitListener listener);

    /**
     * Must answer with an RHUserInfo; its result flag decides whether the fusion-server login
     * follows.
     */
    void login(Activity activity, ApiListenerInfo listener);

    /**
     * order is the fusion server's pay reply; the adapter starts the channel payment and reports
     * to the game's listener.
     */
    void pay(Activity activity, JSONObject order, SjyxPaymentInfo payInfo, GameRoleInfo extensionInfo, ApiListenerInfo listener);

    boolean exit(Activity activity, ExitListener exitListener);

    void switchUser(Activity activity, String rebootlevel);

    void setLogoutLisenter(UserApiListenerInfo listener);

    void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);

    GameRoleInfo getGameRoleInfo();

    boolean loginResult(int typeId, String resultCode, JSONObject resultContent);

    boolean startWelcomanie(Activity activity);

    /**
     * Each map hook receives the shared params and returns a map; the jw adapter returns its input
     * as is.
     */
    HashMap<String, Object> getInitMap(HashMap<String, Object> params);

    HashMap<String, Object> getLoginMap(HashMap<String, Object> params);

    HashMap<String, Object> getPayMap(HashMap<String, Object> params);

    void onApplicationInit(Context context);

    void applicationDestroy(Context context);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
