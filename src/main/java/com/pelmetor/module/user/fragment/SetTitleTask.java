/*
 * Runnable that sets the user fragment's title text; the JavaScript bridge posts it to the title
 * view so the change runs on the UI thread.
 */
package com.pelmetor.module.user.fragment;

class SetTitleTask implements Runnable {
    final UserWebfragment.SjJavaScriptInterface jsInterface;
    final String text;

    SetTitleTask(UserWebfragment.SjJavaScriptInterface jsInterface, String text) {
        this.jsInterface = jsInterface;
        this.text = text;
    }

    @Override
    public void run() {
        jsInterface.fragment.titleView.setText(text);
    }
}
