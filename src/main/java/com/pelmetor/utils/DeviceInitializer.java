package com.pelmetor.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * QQ and WeChat sign-in. The sign-in SDKs of both apps are not part of this build, so the login
 * only opens the app when it is installed; no login result comes back from it.
 */
public class DeviceInitializer {
    private Context context;

    public DeviceInitializer(Context context) {
        this.context = context;
    }

    /**
     * Runs before init. Without the sign-in SDKs there is nothing to register with them.
     */
    public void initialize() {
    }

    /**
     * type is "qq" or "wx". appId and agent are what a sign-in SDK would be given.
     */
    public void launchSocialLogin(String type, int appId, String agent) {
        boolean qq = "qq".equals(type);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(
                qq ? "com.tencent.mobileqq" : "com.tencent.mm");
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, qq ? "请检查手机是否安装QQ" : "请检查手机是否安装微信",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void login(String type, int appId, String agent) {
        launchSocialLogin(type, appId, agent);
    }
}
