package com.pelmetor.module.pay.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Pages load in the pay page itself; a finished page closes the waiting dialog.
 */
class PayWebViewClient extends WebViewClient {
    final PayWebFragment fragment;

    PayWebViewClient(PayWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs for every finished page, so later loads dismiss the dialog too.
        fragment.dismissDialog();
    }
}
