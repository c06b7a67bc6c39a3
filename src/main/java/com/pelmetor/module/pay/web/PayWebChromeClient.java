package com.pelmetor.module.pay.web;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the PayWebFragment web view. The default handling (alerts, progress) is kept, and the
 * screen keeps its own title.
 */
class PayWebChromeClient extends WebChromeClient {
    final PayWebFragment fragment;

    PayWebChromeClient(PayWebFragment f) {
        fragment = f;
    }
}
