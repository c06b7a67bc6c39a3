package com.pelmetor.module.account;

/**
 * Tries a file import first. If none happens, it asks the presenter for a device auto login with a
 * loading dialog that has no timeout.
 */
class AutoLoginTask implements Runnable {
    final AccountLoginFragment host;
    AutoLoginTask(AccountLoginFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (!host.tryImportAccounts()) {
            host.autoLoginInProgress = true;
            host.showLoadingDialog(false);
            host.presenter.loadUserInfo(host.getActivity());
            // Reads the flag again after loadUserInfo in case the presenter cleared it during the
            // call.
            if (!host.autoLoginInProgress) {
                host.checkAutoLogin();
            }
        }
    }
}
