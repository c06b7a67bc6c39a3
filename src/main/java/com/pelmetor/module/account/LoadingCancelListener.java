/*
 * Handles cancel on the login waiting dialog: it stops the presenter, removes a login task still
 * waiting on the handler, and then hides the dialog.
 */
package com.pelmetor.module.account;

import android.view.View;

import com.pelmetor.wight.WaitingCancelListener;

class LoadingCancelListener implements WaitingCancelListener {
    final AccountLoginFragment host;

    LoadingCancelListener(AccountLoginFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.presenter.stop();
        if (host.loginRunnable != null) {
            host.handler.removeCallbacks(host.loginRunnable);
        }
        host.dismissLoadingDialog();
    }
}
