/*
 * Handles the random-registration reply requested by AgentLoginPresenter.loadUserInfo and passes
 * it to that presenter's view.
 */
package com.pelmetor.module.account.login;

import com.pelmetor.remote.bean.RandRegDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

class UserInfoCallback extends ApiCallback<RandRegDao> {
    final AgentLoginPresenter presenter;

    UserInfoCallback(AgentLoginPresenter presenter, String appKey, String securiteKey) {
        super(appKey, securiteKey);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<RandRegDao> data) {
        Logger.logWarn(data);
        if (presenter.view != null) {
            // Only a true result flag passes the payload to onRandRegResult. A false flag and a
            // transport error both fall back to openPhoneLogin, so the view is never shown a
            // server message from this request.
            if (data.isResult()) {
                presenter.view.onRandRegResult(data.getData());
            } else {
                presenter.view.openPhoneLogin();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.logInfo(e);
        if (presenter.view != null) {
            presenter.view.openPhoneLogin();
        }
    }
}
