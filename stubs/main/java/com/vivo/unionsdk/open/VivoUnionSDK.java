// Stand-in for the vivo Union SDK (channel sign-in and billing; not served by any registry).
// Only the members com.dordavex.rh.channel.newrh.IAdapterImpl calls, plus what a test needs to read and answer:
// login reports a stand-in account; pay answers unpaid unless a test calls setPaid(true);
// exit keeps its callback for a test to confirm or cancel; the last role report and pay order are kept.
package com.vivo.unionsdk.open;

import android.app.Activity;

/**
 * login and pay call back before returning; vivo's do so after their own screens close.
 */
public class VivoUnionSDK {
    public static final String USER_NAME = "vivo_user";
    public static final String OPEN_ID = "vivo_openid_0001";
    public static final String AUTH_TOKEN = "vivo_token_0001";

    static VivoAccountCallback accountCallback;
    static boolean paid = false;
    public static VivoRoleInfo lastRoleInfo;
    public static VivoPayInfo lastPayInfo;
    public static VivoExitCallback lastExitCallback;

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        accountCallback.onVivoAccountLogin(USER_NAME, OPEN_ID, AUTH_TOKEN);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        lastRoleInfo = roleInfo;
    }

    public static void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        lastPayInfo = payInfo;
        callback.onVivoPayResult(payInfo.transNo, paid, paid ? "" : "unpaid");
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        lastExitCallback = callback;
    }

    /** Test only: later pay calls answer paid (true) or unpaid (false). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }
}
