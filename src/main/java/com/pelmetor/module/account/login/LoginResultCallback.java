/*
 * Returns the cid login reply from AgentLoginPresenter.login to that presenter's view. A true flag
 * passes the BaseData wrapper to onCidLoginSuccess, and a false flag shows the server message.
 */
package com.pelmetor.module.account.login;

import com.pelmetor.remote.bean.CidLoginDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

class LoginResultCallback extends ApiCallback<CidLoginDao> {
    final AgentLoginPresenter presenter;

    LoginResultCallback(AgentLoginPresenter presenter, String appKey, String securiteKey) {
        super(appKey, securiteKey);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<CidLoginDao> data) {
        Logger.logWarn(data);
        if (presenter.view != null) {
            if (data.isResult()) {
                presenter.view.onCidLoginSuccess(data);
            } else {
                presenter.view.showError(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // This path uses presenter.view directly, so the view must be non-null when an error
        // arrives.
        Logger.logInfo(e);
        presenter.view.showError(e.getMessage());
    }
}
