/*
 * Handles the auth reply from CurrentUserPresenter.resetPassword. A true result flag passes the
 * BaseData wrapper to onLoginSuccess. A false flag sends the server message to onLoginError, and a
 * thrown error sends its message there. Nothing is logged on these paths, and nothing happens when
 * the presenter's view is null.
 */
package com.pelmetor.module.account.login;

import com.pelmetor.remote.bean.LoginDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

class CurrentUserCallback extends ApiCallback<LoginDao> {
    final CurrentUserPresenter presenter;

    CurrentUserCallback(CurrentUserPresenter presenter, String appKey, String securiteKey) {
        super(appKey, securiteKey);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<LoginDao> data) {
        if (presenter.view != null) {
            if (data.isResult()) {
                presenter.view.onLoginSuccess(data);
            } else {
                presenter.view.onLoginError(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.onLoginError(e.getMessage());
        }
    }
}
