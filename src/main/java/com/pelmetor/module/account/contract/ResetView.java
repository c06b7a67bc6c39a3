package com.pelmetor.module.account.contract;

import android.content.Context;

/**
 * Login request for the account form, loading the current account, and cancelling a request that
 * is still running.
 */
public interface ResetView {

    void loadCurrentUser();

    void resetPassword(Context context, String username, String token);

    void reset();

    void stop();
}
