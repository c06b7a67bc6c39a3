/*
 * Handles the reply to PhoneVerifyPresenter.registerByPhone. It shows the view either a success
 * with the registered user name or the server's error message.
 */
package com.pelmetor.module.account.login;

import com.pelmetor.remote.bean.RegDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

/**
 * Handles the phone registration reply; code is the verify number, which becomes the password.
 */
class PhoneRegisterCodeCallback extends ApiCallback<RegDao> {
    final PhoneVerifyPresenter presenter;
    final String code;

    PhoneRegisterCodeCallback(PhoneVerifyPresenter presenter, String appKey, String securiteKey, String code) {
        super(appKey, securiteKey);
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<RegDao> data) {
        Logger.logWarn(data);
        if (presenter.view != null) {
            if (data.isResult()) {
                // The user name comes from the reply payload, while the code is the one the caller
                // sent. A true result must therefore carry non-null data.
                presenter.view.onSmsRegisterSuccess("手机注册成功，验证码为密码，请妥善保管", data.getData()
                        .getUserName(), code);
            } else {
                presenter.view.showError(data.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Transport errors are logged at info level and shown by message only when the view is
        // set.
        Logger.logInfo(e);
        if (presenter.view != null) {
            presenter.view.showError(e.getMessage());
        }
    }
}
