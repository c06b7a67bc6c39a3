/*
 * For message 102, the handler first tries to import saved account files. Only when nothing was
 * imported and both userName and password are non-empty does it call startLogin. RESET_CLICK_MSG
 * zeroes the tap time and count, so the next version tap starts over.
 */
package com.pelmetor.module.account;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the deferred auto login (102) and the tap counter reset (RESET_CLICK_MSG) on the fragment's handler.
 */
class LoginHandler extends Handler {
    final AccountLoginFragment host;
    LoginHandler(AccountLoginFragment host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 102: {
                if (!host.tryImportAccounts()) {
                    if (!"".equals(host.userName) && !"".equals(host.password)) {
                        host.startLogin(host.userName, host.password);
                    }
                }
                break;
            }
            case AccountLoginFragment.RESET_CLICK_MSG: {
                host.lastClickTime = 0;
                host.clickCount = 0;
                break;
            }
        }
    }
}
