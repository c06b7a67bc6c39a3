/*
 * Handles the reply to PhoneLoginPresenter.register, which is sent through
 * UserInfoClient.answerChangePassword. A true result flag passes only the server message to
 * onRecoverSuccess, the same view method that LoginCallback uses. A false flag or a thrown error
 * shows a message. The RegDao payload is never read, and a null view drops the reply.
 */
package com.pelmetor.module.account.login;

import com.pelmetor.remote.bean.RegDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

class RegisterCallback extends ApiCallback<RegDao> {
    final PhoneLoginPresenter presenter;

    RegisterCallback(PhoneLoginPresenter presenter, String appKey, String securiteKey) {
        super(appKey, securiteKey);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<RegDao> data) {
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
