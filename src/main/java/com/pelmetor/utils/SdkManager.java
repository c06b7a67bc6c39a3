/*
 * Lazily created singleton whose methods all have empty bodies; they cover init, login, payment,
 * the user listener, exit, the welcome screen, role data and activity lifecycle events. Calling
 * any of them has no effect and returns nothing, so callers can invoke them in any order and as
 * often as they like.
 */
package com.pelmetor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.common.ExitListener;
import com.pelmetor.common.InitListener;
import com.pelmetor.common.UserApiListenerInfo;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;

/**
 * Hook that every public SjyxSDK call passes through first, with the same arguments. Nothing reads
 * anything back, so each hook does nothing: SjyxSDK shows its own screens afterwards.
 */
public class SdkManager {

    private static SdkManager instance;

    private SdkManager() {
    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building their own instance.
     */
    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public void applicationInit(Context context) {
    }

    public void applicationDestroy(Context context) {
    }

    /**
     * The arguments, including the boxed isDebug flag, which may be null, are not read.
     */
    public void initInterface(Context context, int appId, String appKey, String gameId, Boolean isDebug, InitListener listener) {
    }

    public void login(Activity activity, LoginInfo loginInfo, ApiListenerInfo listener) {
    }

    public void payment(Activity activity, SjyxPaymentInfo paymentInfo, ApiListenerInfo listener) {
    }

    public void setUserListener(UserApiListenerInfo listener) {
    }

    public void exit(Activity activity, ExitListener listener) {
    }

    public void startWelcome(Activity activity) {
    }

    /**
     * Ten role and server strings come in here and none of them is stored or forwarded.
     */
    public void setExtData(Context context, String roleID, String roleName, String roleLevel, String serverID, String serverName, String userVipLevle, String userVipBalance, String roleGender, String userRank, String unionName) {
    }

    /**
     * Activity results and new intents reach this point but are not passed on anywhere.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * The lifecycle hooks below take the activity and do nothing with it.
     */
    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
