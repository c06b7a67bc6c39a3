/*
 * Handles the reply of the getSecurityQuestion request sent by PhoneLoginPresenter.sendSmsCode.
 */
package com.pelmetor.module.account.login;

import com.pelmetor.remote.bean.SecQstDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

/**
 * Handles the security question reply and passes the user name through to the view with the
 * returned list.
 */
class SmsCodeCallback extends ApiCallback<SecQstDao> {
    final PhoneLoginPresenter presenter;
    final String userName;

    SmsCodeCallback(PhoneLoginPresenter presenter, String appKey, String securiteKey, String userName) {
        super(appKey, securiteKey);
        this.presenter = presenter;
        this.userName = userName;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<SecQstDao> data) {
        if (presenter.view != null) {
            if (data.isResult()) {
                // A true result still counts as an error unless it carries a non-empty question
                // list. Null data, a null list or a size of 0 all show the server message instead.
                // The checks run left to right, so getQuestions is never called on null data.
                if (data.getData() == null || data.getData().getQuestions() == null
                        || data.getData().getQuestions().size() <= 0) {
                    presenter.view.showError(data.getMsg());
                } else {
                    presenter.view.submitCustomerService(userName, data.getData().getQuestions());
                }
            } else {
                presenter.view.showError(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are logged at info level and then shown by message only if the view is set.
        Logger.logInfo(e);
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }
}
