package com.pelmetor.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelmetor.common.LoginMessageInfo;
import com.pelmetor.module.point.FloatController;
import com.pelmetor.remote.bean.LoginDao;
import com.pelmetor.remote.retrofit.bean.BaseData;

/**
 * The only reader of SjyxSDK.send. Runs on the main looper, so it may show dialogs and call the
 * game's listeners directly.
 */
class SdkMessageHandler extends Handler {
    final SjyxSDK sdk;

    SdkMessageHandler(SjyxSDK sdk, Looper looper) {
        super(looper);
        this.sdk = sdk;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Codes not listed here are ignored.
        switch (msg.what) {
            case SjyxSDK.MSG_LOGIN_RESULT:
                // The login screens send the server reply; handleLoginResult sends a failed
                // LoginMessageInfo back on the same code, which goes straight to the game.
                if (msg.obj instanceof LoginMessageInfo) {
                    SjyxSDK.apiListener.onSuccess(msg.obj);
                } else {
                    // Anything else on this code must be a BaseData; its LoginDao type argument is
                    // unchecked.
                    sdk.handleLoginResult((BaseData<LoginDao>) msg.obj);
                }
                break;
            case SjyxSDK.LOGIN_SUCCESS:
                // Real logins and failed logins both reach the game through onSuccess, so the game
                // must read the result inside.
                SjyxSDK.apiListener.onSuccess(msg.obj);
                break;
            case SjyxSDK.LOGIN_CANCEL:
                // 切换账号
                sdk.clearLoginState();
                // Login state is cleared and the float stopped before the game's onLogout, so the
                // game sees a logged-out SDK.
                FloatController.getInstance().stopFloatService(sdk.currentActivity);
                SjyxSDK.userApiListener.onLogout(msg.obj);
                break;
            // DialogQueue's type numbers: 1 = hint (String), 2 = notice (NoticeDao), 3 = bind phone
            // or real-name prompt (Integer). Each prompt keeps its own record (tag), so one
            // prompt's check does not restart the 24-hour window of the next.
            case SjyxSDK.MSG_COUPON:
                sdk.dialogQueue.enqueue(sdk.currentActivity, "notice", DialogQueue.TYPE_NOTICE, msg.obj);
                break;
            case SjyxSDK.MSG_PAY_INFO:
                sdk.dialogQueue.enqueue(sdk.currentActivity, "hint", DialogQueue.TYPE_TEXT, msg.obj);
                break;
            case SjyxSDK.MSG_LOGIN_STATE:
                sdk.dialogQueue.enqueue(sdk.currentActivity, "validate", DialogQueue.TYPE_INTEGER, msg.obj);
                break;
        }
    }
}
