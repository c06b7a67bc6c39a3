package com.pelmetor.module.pay.web;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the pay page's web view; the default handling (alerts, progress) is kept.
 */
class PayWebChromeClient extends WebChromeClient {

    /**
     * Nothing is overridden.
     */
    PayWebChromeClient(PayWebFragment fragment) {
    }
}
