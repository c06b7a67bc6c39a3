package com.pelmetor.module.pay.web;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs the wallet app pay for a decoded order string off the UI thread, then posts the wallet's
 * result map to the order screen's PayResultHandler (what == 1).
 */
class AlipayTask implements Runnable {
    final OrderWebFragment fragment;
    final String orderInfo;

    AlipayTask(OrderWebFragment fragment, String orderInfo) {
        this.fragment = fragment;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // getActivity() is null if the fragment was detached before this ran.
        PayTask alipay = new PayTask(fragment.getActivity());
        // payV2 blocks until the wallet returns, so this must stay off the UI thread. Passing true
        // lets the SDK show its own loading view.
        Map<String, String> result = alipay.payV2(orderInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        fragment.handler.sendMessage(msg);
    }
}
