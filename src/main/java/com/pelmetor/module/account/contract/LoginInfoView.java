package com.pelmetor.module.account.contract;

import android.content.Context;

import com.pelmetor.module.OnAcceptRejectListener;
import com.pelmetor.user.LoginInfo;

/**
 * Runs the username and password login request.
 */
public interface LoginInfoView extends OnAcceptRejectListener {

    void login(Context context, LoginInfo loginInfo, String username, String password);
}
