/*
 * Restores the saved account file at the index the user picked in the import dialog; this relies
 * on the dialog items being built in the same order as files.
 */
package com.pelmetor.module.account;

import android.content.DialogInterface;

class AccountPickListener implements DialogInterface.OnClickListener {
    final AccountLoginFragment host;
    final String[] files;

    AccountPickListener(AccountLoginFragment host, String[] files) {
        this.host = host;
        this.files = files;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.restoreAccount(files[which]);
    }
}
