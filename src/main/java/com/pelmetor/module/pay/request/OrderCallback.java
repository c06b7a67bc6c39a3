/*
 * Reports the reply to OrderPresenter's repeat-payment request to its view. A successful reply
 * carrying data yields loadPayUrl with the pay type and URL, and anything else yields onPayError.
 */
package com.pelmetor.module.pay.request;

import com.pelmetor.remote.bean.TypeUrlDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

class OrderCallback extends ApiCallback<TypeUrlDao> {
    final OrderPresenter presenter;

    OrderCallback(OrderPresenter presenter,
                  String appKey, String token) {
        super(appKey, token);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<TypeUrlDao> data) {
        if (presenter.view != null) {
            if (data.isResult()) {
                TypeUrlDao bean = data.getData();
                // A successful flag without data is still treated as an error and shows the server
                // message.
                if (bean != null)
                    presenter.view.loadPayUrl(bean.getType(),
                            bean.getPayUrl());
                else
                    presenter.view.onPayError(data.getMsg());
            } else
                presenter.view.onPayError(data.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are logged at info level before the view receives the throwable's message.
        Logger.logInfo(e);
        if (presenter.view != null)
            presenter.view.onPayError(e.getMessage());
    }

}
