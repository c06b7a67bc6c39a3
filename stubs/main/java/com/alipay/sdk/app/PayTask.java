/*
 * STAND-IN for the Alipay app-pay SDK (com.alipay.sdk.app.PayTask). The SDK is not in the tree;
 * only the call that com.pelmetor.module.pay.web.AlipayTask makes is here. It opens no wallet: it
 * answers with resultStatus "6001" (the wallet's code for a pay the user left), so the order stays
 * unpaid, unless a test sets resultStatus first (e.g. "9000" for a paid order).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Ignores both arguments, unlike Alipay's, which pays orderInfo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
