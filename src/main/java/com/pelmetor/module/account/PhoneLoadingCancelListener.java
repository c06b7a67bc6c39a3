/*
 * Cancels a phone login in progress when the waiting dialog's cancel action is used: it stops the
 * ResetView presenter and hides the dialog.
 */
package com.pelmetor.module.account;

import android.view.View;

import com.pelmetor.wight.WaitingCancelListener;

class PhoneLoadingCancelListener implements WaitingCancelListener {
    final PhoneLoginFragment host;
    PhoneLoadingCancelListener(PhoneLoginFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.callback.stop();
        host.dismissLoadingDialog();
    }
}
