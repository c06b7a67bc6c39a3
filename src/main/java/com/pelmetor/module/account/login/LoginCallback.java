/*
 * Handles a reply whose body is a plain String, for the request PhoneLoginPresenter.login sends to
 * UserInfoClient.findPassword. On success only the server message goes to onRecoverSuccess, not
 * the data, and a false flag or an error shows a message. Errors are logged at info level, and a
 * null view drops the reply.
 */
package com.pelmetor.module.account.login;

import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

class LoginCallback extends ApiCallback<String> {
    final PhoneLoginPresenter presenter;

    LoginCallback(PhoneLoginPresenter presenter, String appKey, String securiteKey) {
        super(appKey, securiteKey);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<String> data) {
        if (presenter.view != null) {
            if (data.isResult()) {
                presenter.view.onRecoverSuccess(data.getMsg());
            } else {
                presenter.view.showError(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.logInfo(e);
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }
}
