/*
 * Logs the view of each key event and returns false, so no key event is consumed and normal key
 * handling continues.
 */
package com.pelmetor.module.pay.web;

import android.view.KeyEvent;
import android.view.View;

import com.pelmetor.utils.Logger;

class WebKeyListener implements View.OnKeyListener {
    final PayWebFragment fragment;

    WebKeyListener(PayWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Logger.logWarn(v);
        return false;
    }
}
