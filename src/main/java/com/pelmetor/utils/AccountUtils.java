/*
 * Static helper that removes one channel prefix from an account name. "appbox_" is checked first,
 * so "yxhz_appbox_x" becomes "appbox_x", and "appbox_tom" becomes "tom".
 */
package com.pelmetor.utils;

/**
 * 账号名相关工具
 */
public final class AccountUtils {

    private AccountUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 去掉渠道名前缀 "appbox_" 或 "yxhz_"，其他名字原样返回
     */
    public static String stripPrefix(String name) {
        if (name.startsWith("appbox_")) {
            return name.substring("appbox_".length());
        }
        if (name.startsWith("yxhz_")) {
            return name.substring("yxhz_".length());
        }
        return name;
    }
}
