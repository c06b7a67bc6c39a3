/*
 * Runnable that loads a URL in the user fragment's web view; the JavaScript bridge posts it so the
 * load runs on the view's UI thread.
 */
package com.pelmetor.module.user.fragment;

class LoadUrlTask implements Runnable {
    final UserWebfragment.SjJavaScriptInterface jsInterface;
    final String url;

    LoadUrlTask(UserWebfragment.SjJavaScriptInterface jsInterface, String url) {
        this.jsInterface = jsInterface;
        this.url = url;
    }

    @Override
    public void run() {
        jsInterface.fragment.webView.loadUrl(url);
    }
}
