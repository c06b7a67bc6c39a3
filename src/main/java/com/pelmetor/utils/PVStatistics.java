package com.pelmetor.utils;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * Page-view and event statistics. No upload endpoint exists, so the events are only logged.
 * Also registered as the "PVStatistics" object of the user centre's pages.
 */
public class PVStatistics {

    private static PVStatistics instance;

    private PVStatistics() {
    }

    /**
     * Synchronized so that callers on different threads, such as page scripts, all get one
     * instance.
     */
    public static synchronized PVStatistics getInstance() {
        if (instance == null) {
            instance = new PVStatistics();
        }
        return instance;
    }

    /**
     * The context is ignored, and every caller shares the one instance.
     */
    public static PVStatistics getInstance(Context context) {
        return getInstance();
    }

    public void init() {
        Logger.logInfo("PVStatistics init");
    }

    /**
     * The lifecycle hooks do nothing, so no per-page data is kept.
     */
    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    /**
     * Logs one event; page scripts call it from the JavaBridge thread.
     */
    @JavascriptInterface
    public void push(String event) {
        Logger.logInfo("PVStatistics push " + event);
    }
}
