/*
 * Static checks: a null guard that returns its argument, a test for mainland mobile numbers, and a
 * query for the active network connection.
 */
package com.pelmetor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

/**
 * 系统相关的检查工具
 */
public final class SystemUtils {

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    private SystemUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Throws a NullPointerException with no message on null; otherwise it returns the same
     * reference.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static boolean isPhoneNumber(String number) {
        // matches() needs the whole string to fit the pattern. "13812345678" passes, while
        // "12812345678" (second digit 2) and "+8613812345678" fail. A null number throws.
        return MOBILE.matcher(number).matches();
    }

    public static boolean isMobileNumber(String number) {
        return isPhoneNumber(number);
    }

    /**
     * 需要 ACCESS_NETWORK_STATE 权限
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isConnected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
