package com.pelmetor.utils;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Page-view and event statistics. No upload endpoint exists, so the events are only kept in
 * memory. Also registered as the "PVStatistics" object of the user centre's pages.
 */
public class PVStatistics {

    private static PVStatistics instance;

    private final List<String> events = new ArrayList<>();

    private PVStatistics() {
    }

    public static synchronized PVStatistics getInstance() {
        if (instance == null) {
            instance = new PVStatistics();
        }
        return instance;
    }

    public static PVStatistics getInstance(Context context) {
        return getInstance();
    }

    public void init() {
        Logger.logInfo("PVStatistics init");
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    /**
     * Records one event; page scripts call it from the JavaBridge thread.
     */
    @JavascriptInterface
    public synchronized void push(String event) {
        events.add(event);
        Logger.logInfo("PVStatistics push " + event);
    }

    /**
     * The events recorded so far, oldest first.
     */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
