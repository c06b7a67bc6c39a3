package com.pelmetor.module.account.contract;

import com.pelmetor.module.ValueReceiver;
import com.pelmetor.remote.bean.CidLoginDao;
import com.pelmetor.remote.bean.LoginDao;
import com.pelmetor.remote.bean.RandRegDao;
import com.pelmetor.remote.retrofit.bean.BaseData;

/**
 * Results of AccountView requests.
 */
public interface AccountPresenter extends ValueReceiver<AccountView> {

    void onRandomRegister(RandRegDao randRegDao);

    void onCidLoginSuccess(BaseData<CidLoginDao> result);

    void onLoginSuccess(BaseData<LoginDao> result);

    void showTip(String tip);

    /**
     * Called before a request begins, so a progress state can be shown.
     */
    void onRequestStart();

    /**
     * statusCode is the HTTP status of the failed request.
     */
    void onRequestError(int statusCode);
}
