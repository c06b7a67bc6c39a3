/*
 * Passes the reply of the credential auth request from AgentLoginPresenter.agentLogin to that
 * presenter's view. A true result flag hands the whole BaseData wrapper to onLoginSuccess, while a
 * false flag or a thrown error goes to showError. The reply is logged before the view check, so it
 * is recorded even when the view is null.
 */
package com.pelmetor.module.account.login;

import com.pelmetor.remote.bean.LoginDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

class AgentLoginCallback extends ApiCallback<LoginDao> {
    final AgentLoginPresenter presenter;

    AgentLoginCallback(AgentLoginPresenter presenter, String appKey, String securiteKey) {
        super(appKey, securiteKey);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<LoginDao> data) {
        Logger.logError(data);
        if (presenter.view != null) {
            if (data.isResult()) {
                presenter.view.onLoginSuccess(data);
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
