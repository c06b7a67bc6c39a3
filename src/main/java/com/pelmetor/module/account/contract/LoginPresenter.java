package com.pelmetor.module.account.contract;

import com.pelmetor.remote.bean.LoginDao;
import com.pelmetor.remote.retrofit.bean.BaseData;

/**
 * Takes login results and errors back from a LoginInfoView.
 */
public interface LoginPresenter {
    void setPresenter(LoginInfoView presenter);
    void onLoginSuccess(BaseData<LoginDao> baseData);
    void onLoginError(String message);
    /**
     * code is the HTTP status of the failed request.
     */
    void onLoginFail(int code);
}
