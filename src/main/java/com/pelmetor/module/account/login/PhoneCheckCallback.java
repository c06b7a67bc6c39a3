/*
 * Handles the verify-code reply for PhoneVerifyPresenter.sendVerifyCode and reports either the
 * sent code or an error message to that presenter's view.
 */
package com.pelmetor.module.account.login;

import com.pelmetor.remote.bean.PhoneCodeDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

class PhoneCheckCallback extends ApiCallback<PhoneCodeDao> {
    final PhoneVerifyPresenter presenter;

    PhoneCheckCallback(PhoneVerifyPresenter presenter, String appKey, String securiteKey) {
        super(appKey, securiteKey);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<PhoneCodeDao> data) {
        if (presenter.view != null) {
            if (data.isResult()) {
                // The phone and the code are both read from the payload, so a true result must
                // carry non-null data. The view receives the two values as the arguments of
                // onCodeSent.
                presenter.view.onCodeSent(data.getData().getPhone(), data.getData().getCode());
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
