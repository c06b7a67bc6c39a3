/*
 * Runnable that replaces the user fragment's web page with an HTML string; the bridge posts it so
 * the load runs on the UI thread.
 */
package com.pelmetor.module.user.fragment;

class ShowInfoTask implements Runnable {
    final UserWebfragment.SjJavaScriptInterface jsInterface;
    final String html;

    ShowInfoTask(UserWebfragment.SjJavaScriptInterface jsInterface, String html) {
        this.jsInterface = jsInterface;
        this.html = html;
    }

    @Override
    public void run() {
        jsInterface.fragment.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
