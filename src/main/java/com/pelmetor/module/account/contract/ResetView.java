package com.pelmetor.module.account.contract;

import android.content.Context;

import com.pelmetor.module.OnAcceptRejectListener;

/**
 * Password reset request, and cancelling one that is still running.
 */
public interface ResetView extends OnAcceptRejectListener{

    void resetPassword(Context context, String username, String token);

    void cancelRequest();
}
