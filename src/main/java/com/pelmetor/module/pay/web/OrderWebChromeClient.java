package com.pelmetor.module.pay.web;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the OrderWebFragment web view. The default handling (alerts, progress) is kept, and the
 * screen keeps its own title.
 */
class OrderWebChromeClient extends WebChromeClient {
    final OrderWebFragment fragment;

    OrderWebChromeClient(OrderWebFragment f) {
        fragment = f;
    }
}
