/*
 * Timer task that starts the float view's fade-out. It runs on the timer thread, so it only sends
 * MSG_FADE_OUT to the view's handler, and the fade itself happens on that handler's thread.
 */
package com.pelmetor.module.point;

import android.os.Message;

import java.util.TimerTask;

class FloatViewRefreshTask extends TimerTask {
    final FloatView floatView;

    FloatViewRefreshTask(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void run() {
        Message message = floatView.handler.obtainMessage();
        message.what = FloatView.MSG_FADE_OUT;
        floatView.handler.sendMessage(message);
    }
}
