/*
 * Turns the reply to PayChannelPresenter.requestConfig into either showPayConfigs with the
 * filtered configs or showError. A successful reply is passed through the presenter's
 * filterEnabled, and only a non-empty result reaches the view. A null list keeps the server
 * message, while a null reply or an empty list after filtering gets a fixed load-failure text.
 */
package com.pelmetor.module.pay.request;

import com.pelmetor.remote.bean.PayConfig;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

import java.util.List;

class PayConfigListCallback extends ApiCallback<List<PayConfig>> {
    final PayChannelPresenter presenter;

    PayConfigListCallback(PayChannelPresenter presenter,
                          String appKey, String token) {
        super(appKey, token);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<List<PayConfig>> response) {
        if (presenter.view != null) {
            if (response != null && response.isResult()) {
                List<PayConfig> list = response.getData();
                if (list == null) {
                    presenter.view.showError(response.getMsg());
                } else {
                    // If every config is filtered out, for example when all close flags are "0",
                    // the view gets the fixed failure text rather than an empty list.
                    list = presenter.filterEnabled(list);
                    if (list != null && list.size() > 0) {
                        presenter.view.showPayConfigs(response.getMsg(), list);
                    } else {
                        presenter.view.showError("加载数据失败");
                    }
                }
            } else {
                if (response == null) {
                    presenter.view.showError("加载数据失败");
                } else {
                    presenter.view.showError(response.getMsg());
                }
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
