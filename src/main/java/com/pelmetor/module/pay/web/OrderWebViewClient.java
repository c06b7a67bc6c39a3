package com.pelmetor.module.pay.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Pages load in the order screen itself, except the addresses the fragment intercepts.
 */
class OrderWebViewClient extends WebViewClient {
    final OrderWebFragment fragment;

    OrderWebViewClient(OrderWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // true stops the web view from loading the address; false loads it here.
        return fragment.isInterceptUrl(url);
    }
}
