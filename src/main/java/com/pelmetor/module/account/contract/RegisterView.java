package com.pelmetor.module.account.contract;

import android.content.Context;

import com.pelmetor.module.OnAcceptRejectListener;

/**
 * Register calls: send the code, check the account, then register, and cancel what is still
 * running.
 */
public interface RegisterView extends OnAcceptRejectListener {

    void sendVerifyCode(Context context, String username, String phoneNumber);

    void register(Context context, String username, String phoneNumber, String verifiyCode);

    void checkAccount(Context context, String registerType, String phoneNumber);

    void cancelRequest();
}
