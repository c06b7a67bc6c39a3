/*
 * Receives the reply to the account registration request that PhoneVerifyPresenter.register sends,
 * and passes the outcome to that presenter's view. A true result flag leads to
 * onAccountRegisterSuccess. A false flag shows the server message, and a transport failure shows
 * the throwable's message. Each branch does nothing when the presenter's view is null.
 */
package com.pelmetor.module.account.login;

import com.pelmetor.remote.bean.RegDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

/**
 * Handles the account register reply and returns the user name and password the caller submitted,
 * not values from the server.
 */
class AccountRegisterCallback extends ApiCallback<RegDao> {
    final PhoneVerifyPresenter presenter;
    final String userName;
    final String password;

    AccountRegisterCallback(PhoneVerifyPresenter presenter, String appKey, String securiteKey, String userName, String password) {
        super(appKey, securiteKey);
        this.presenter = presenter;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<RegDao> data) {
        Logger.logWarn(data);
        // The view is read when the reply arrives, not when the request is sent. If it is null at
        // that point, the reply is logged and dropped.
        if (presenter.view != null) {
            if (data.isResult()) {
                presenter.view.onAccountRegisterSuccess(userName, password);
            } else {
                presenter.view.showError(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(new Exception(e));
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }
}
