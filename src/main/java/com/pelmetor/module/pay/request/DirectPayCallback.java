/*
 * Delivers the reply to a direct payment started by PayConfigPresenter. On success the quick-pay
 * data goes to the view's loadPayUrl. A failed reply, a null reply or a transport error ends the
 * flow through onPayFinished.
 */
package com.pelmetor.module.pay.request;

import com.pelmetor.remote.bean.AlipayQuickDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;

class DirectPayCallback extends ApiCallback<AlipayQuickDao> {
    final PayConfigPresenter presenter;

    DirectPayCallback(PayConfigPresenter presenter,
                      String appKey, String token) {
        super(appKey, token);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(BaseData<AlipayQuickDao> data) {
        if (presenter.view != null) {
            if (data != null && data.isResult()) {
                presenter.view.loadPayUrl(data.getData());
            } else {
                // Without a reply there is no server message, so the fixed load-failure text is
                // shown instead.
                if (data == null) {
                    presenter.view.onPayFinished("加载数据失败");
                } else {
                    presenter.view.onPayFinished(data.getMsg());
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.onPayFinished(e.getMessage());
        }
    }
}
