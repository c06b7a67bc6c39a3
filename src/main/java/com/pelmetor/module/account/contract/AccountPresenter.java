package com.pelmetor.module.account.contract;

import com.pelmetor.remote.bean.CidLoginDao;
import com.pelmetor.remote.bean.LoginDao;
import com.pelmetor.remote.bean.RandRegDao;
import com.pelmetor.remote.retrofit.bean.BaseData;

/**
 * Results of AccountView requests.
 */
public interface AccountPresenter {

    void setPresenter(AccountView presenter);

    void onRandRegResult(RandRegDao randRegDao);

    void onCidLoginSuccess(BaseData<CidLoginDao> result);

    void onLoginSuccess(BaseData<LoginDao> result);

    void onLoginError(String message);

    /**
     * The presenter callbacks report errors under this name.
     */
    default void showError(String message) {
        onLoginError(message);
    }

    /**
     * Called when the random registration fails, so the account form can be shown instead.
     */
    void openPhoneLogin();

    /**
     * errorCode is the HTTP status of the failed request.
     */
    void onLoginFail(int errorCode);
}
