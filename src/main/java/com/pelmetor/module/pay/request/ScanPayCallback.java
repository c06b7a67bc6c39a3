/*
 * Handles the reply to the scan-pay request that PayConfigPresenter sends for pay id "36". On
 * success the quick-pay data goes to the view's loadPayUrl. A failed or null reply, or a transport
 * error, ends the flow through onPayFinished.
 */
package com.pelmetor.module.pay.request;

import com.pelmetor.remote.bean.AlipayQuickDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;

class ScanPayCallback extends ApiCallback<AlipayQuickDao> {
    final PayConfigPresenter presenter;

    ScanPayCallback(PayConfigPresenter presenter,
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
        // A transport error passes the throwable's message, which can be null, to onPayFinished.
        if (presenter.view != null) {
            presenter.view.onPayFinished(e.getMessage());
        }
    }

}
