package com.pelmetor.module.pay.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmetor.utils.Logger;

/**
 * Addresses the fragment intercepts stay put; web pages load in the order screen itself; any other
 * scheme (alipays:, weixin:, ...) is handed to the app that owns it.
 */
class OrderWebViewClient extends WebViewClient {
    final OrderWebFragment fragment;

    OrderWebViewClient(OrderWebFragment f) {
        super();
        fragment = f;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (fragment.isInterceptUrl(url)) {
            return true;
        }
        if (url.startsWith("http")) {
            return false;
        }
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.logException(e);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.logInfo(error);
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
