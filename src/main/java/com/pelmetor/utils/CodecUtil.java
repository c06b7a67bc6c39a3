package com.pelmetor.utils;

import android.util.Base64;

/**
 * Reversible text encoding of the stored account files and saved passwords (Base64).
 */
public class CodecUtil {

    /**
     * NO_WRAP keeps the output on one line. decode's DEFAULT flags also accept wrapped input.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * The decoded bytes become text in the platform default charset.
     */
    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT));
    }
}
