package com.pelmetor.utils;

import com.pelmetor.remote.util.RandomUtil;

/**
 * Digest used for request signing: the MD5 hex of the text.
 */
public class HashUtil {

    /**
     * Delegates to RandomUtil.md5, so that method's output format is the signature format.
     */
    public static String hash(String text) {
        return RandomUtil.md5(text);
    }
}
