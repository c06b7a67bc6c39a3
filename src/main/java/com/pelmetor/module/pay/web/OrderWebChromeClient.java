package com.pelmetor.module.pay.web;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the order screen's web view; the default handling (alerts, progress) is kept.
 */
class OrderWebChromeClient extends WebChromeClient {

    /**
     * Nothing is overridden.
     */
    OrderWebChromeClient(OrderWebFragment fragment) {
    }
}
