package com.pelmetor.module.account.contract;

import com.pelmetor.module.ValueReceiver;
import com.pelmetor.remote.bean.LoginDao;
import com.pelmetor.remote.retrofit.bean.BaseData;

/**
 * Results of a ResetView request.
 */
public interface ResetPresenter extends ValueReceiver<ResetView> {


    void onPasswordReset(String username, String newpwd);

    /**
     * Lets a late request result check that the view can still be updated.
     */
    boolean isActive();

    void showTip(String tip);

    void onResetSuccess(BaseData<LoginDao> result);
}
