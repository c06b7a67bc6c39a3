/*
 * Receives the payment outcome as message code 1 carrying a result map. On success it closes the
 * order fragment; otherwise it toasts the status and memo.
 */
package com.pelmetor.module.pay.web;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelmetor.utils.PayResult;

import java.util.Map;

class PayResultHandler extends Handler {
    final OrderWebFragment fragment;

    PayResultHandler(OrderWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // Senders of code 1 must put a Map<String, String> in msg.obj, because the cast
                // throws ClassCastException for anything that is not a Map.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                String resultInfo = payResult.getMemo();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    fragment.close();
                } else {
                    fragment.showToast(String.format("支付失败:%s 信息:%s..", resultStatus, resultInfo));
                }
                break;
            }

            default:
                break;
        }

    }
}
