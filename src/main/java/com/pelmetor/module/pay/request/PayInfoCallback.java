/*
 * Passes the voucher reply from PayChannelPresenter.requestChannels to the view. On success it
 * calls showVoucher. Otherwise it calls showVoucherStatus with a status code that tells the two
 * failure kinds apart.
 */
package com.pelmetor.module.pay.request;

import com.pelmetor.remote.bean.VoucherDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

class PayInfoCallback extends ApiCallback<VoucherDao> {
    final PayChannelPresenter presenter;

    PayInfoCallback(PayChannelPresenter presenter,
                    String appKey, String token) {
        super(appKey, token);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<VoucherDao> response) {
        Logger.logWarn(response);
        if (presenter.view != null) {
            if (response.isResult()) {
                presenter.view.showVoucher(response.getData(), response.getMsg());
            } else {
                // Status 0 marks a reply the server rejected, and carries the server's message.
                presenter.view.showVoucherStatus(response.getMsg(), 0);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.logInfo(e);
        // Status 1 marks a transport error, and carries the throwable's message.
        if (presenter.view != null)
            presenter.view.showVoucherStatus(e.getMessage(), 1);
    }

}
