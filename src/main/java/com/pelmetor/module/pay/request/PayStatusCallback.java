/*
 * Reports the result of the unified payment sent by PayChannelPresenter.requestPay. The server
 * message goes to showSuccess when the reply is marked successful, and to showError otherwise.
 */
package com.pelmetor.module.pay.request;

import com.pelmetor.remote.bean.CallbackOrderDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

class PayStatusCallback extends ApiCallback<CallbackOrderDao> {
    final PayChannelPresenter presenter;

    PayStatusCallback(PayChannelPresenter presenter,
                      String appKey, String token) {
        super(appKey, token);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<CallbackOrderDao> response) {
        if (presenter.view != null) {
            // The order data in the reply is not read; only the result flag and the message decide
            // what the view shows.
            if (response.isResult()) {
                presenter.view.showSuccess(response.getMsg());
            } else {
                presenter.view.showError(response.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.logInfo(e);
        if (presenter.view != null)
            presenter.view.showError(e.getMessage());
    }

}
