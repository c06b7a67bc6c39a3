package com.pelmetor.module.account.contract;

import com.pelmetor.module.ValueReceiver;
import com.pelmetor.remote.bean.LoginDao;
import com.pelmetor.remote.retrofit.bean.BaseData;

/**
 * Takes login results and errors back from a LoginInfoView.
 */
public interface LoginPresenter extends ValueReceiver<LoginInfoView> {
    void onLoginSuccess(BaseData<LoginDao> baseData);
    void showTip(String tip);
    /**
     * statusCode is the HTTP status of the failed request.
     */
    void onRequestError(int statusCode);
}
