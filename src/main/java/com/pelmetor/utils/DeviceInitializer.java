package com.pelmetor.utils;

import android.content.Context;

/**
 * QQ and WeChat sign-in. The sign-in SDKs of both apps are not part of this build (sign-in services
 * are not rebuilt here), so there is nothing to register with at init and a login only logs its
 * request.
 */
public class DeviceInitializer {
    public DeviceInitializer(Context context) {
    }

    public void initialize() {
    }

    /**
     * type is "qq" or "wx". appId and agent are what a sign-in SDK would be given.
     */
    public void launchSocialLogin(String type, int appId, String agent) {
        Logger.logInfo("social login " + type + " app " + appId + " agent " + agent);
    }

    /**
     * Same as launchSocialLogin. It only logs, so no login result ever reaches the caller.
     */
    public void login(String type, int appId, String agent) {
        launchSocialLogin(type, appId, agent);
    }
}
