/*
 * Static helpers that read the agent from app assets and typed values from the application's
 * manifest meta-data.
 */
package com.dordavex.rh.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pelmetor.utils.CommonUtils;

public class RHUtils {

    public static String getAgent(Context context) {
        return CommonUtils.getAgentFromAssets(context);
    }

    /**
     * Returns def when the key is absent or, after printing the stack trace, when the package
     * lookup fails.
     */
    public static int getMetaData(Context context, String key, int def) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getInt(key, def);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return def;
        }
    }

    /**
     * SdkDispatcher uses this with the key "rhserver" to build its request URLs.
     */
    public static String getMetaData(Context context, String key, String def) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(key, def);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return def;
        }
    }
}
