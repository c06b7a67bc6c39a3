/*
 * Each level calls the same-named Logger method with the text unchanged.
 */
package com.dordavex.rh.utils;

import com.pelmetor.utils.Logger;

/**
 * 融合层日志，交给 Logger 输出
 */
public class RhLog {

    public static void debug(String text) {
        Logger.logDebug(text);
    }

    public static void info(String text) {
        Logger.logInfo(text);
    }

    public static void error(String text) {
        Logger.logError(text);
    }
}
