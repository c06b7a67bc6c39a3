/*
 * Routes main-looper messages back into a DialogQueue: MSG_SHOW_NEXT pops the queue, and any other
 * message carrying DialogParams is shown directly.
 */
package com.pelmetor.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DialogHandler extends Handler {
    final DialogQueue owner;

    DialogHandler(DialogQueue controller, Looper looper) {
        super(looper);
        owner = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == DialogQueue.MSG_SHOW_NEXT) {
            owner.showNextDialog();
        } else if (msg.obj instanceof DialogParams) {
            owner.dispatchTask((DialogParams) msg.obj);
        }
    }
}
