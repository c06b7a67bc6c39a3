/*
 * WebViewClient for the user fragment: it logs load errors, cancels any page that has an SSL
 * error, keeps ordinary links inside the same WebView and starts a download for links that end in
 * .apk.
 */
package com.pelmetor.module.user.fragment;

import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmetor.utils.CommonUtils;
import com.pelmetor.utils.Logger;

class UserWebViewClient extends WebViewClient {
    final UserWebfragment fragment;

    UserWebViewClient(UserWebfragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Logger.logInfo(error);
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error stops the load here; no certificate error is passed through with
        // proceed.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean isDownload = false;
        if (TextUtils.isEmpty(url)) {
            return super.shouldOverrideUrlLoading(view, url);
        } else if (url.endsWith(".apk")) {
            fragment.showToast("开始下载...");
            isDownload = true;
            CommonUtils.downloadApk(fragment.getActivity(), url);

        } else {
            view.loadUrl(url);
        }
        // Example: a url that does not end in .apk is loaded by view.loadUrl and true is returned,
        // so the WebView does not load it a second time. A url ending in .apk starts the download
        // and returns false, which leaves that navigation to the WebView.
        return !isDownload;
    }
}
