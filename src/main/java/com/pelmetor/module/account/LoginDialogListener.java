/*
 * Cancel handler for the login wait dialog: it stops the fragment's login presenter, then closes
 * the dialog.
 */
package com.pelmetor.module.account;

import android.view.View;

import com.pelmetor.wight.WaitingCancelListener;

class LoginDialogListener implements WaitingCancelListener {
    final LoginFragment loginFragment;

    LoginDialogListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View view) {
        this.loginFragment.presenter.stop();
        this.loginFragment.dismissLoadingDialog();
    }
}
