/*
 * Callbacks a bound ResetView reports to: the login outcome, the current account to show in the
 * form, and whether the screen is still active.
 */
package com.pelmetor.module.account.contract;

import com.pelmetor.remote.bean.LoginDao;
import com.pelmetor.remote.retrofit.bean.BaseData;

public interface ResetPresenter {

    void setPresenter(ResetView presenter);

    void onLoginSuccess(BaseData<LoginDao> result);

    void onLoginError(String message);

    /**
     * Shows the current account's user name and password.
     */
    void fillAccount(String userName, String password);

    boolean isActive();
}
