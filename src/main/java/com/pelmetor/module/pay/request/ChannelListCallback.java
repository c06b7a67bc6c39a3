/*
 * Turns the reply to the channel-list request made by ChannelListPresenter into calls on that
 * presenter's view. A successful reply with a non-empty list goes to onChannelsLoaded. Every other
 * outcome goes to onPayError, with either the server message or a fixed load-failure text.
 */
package com.pelmetor.module.pay.request;

import com.pelmetor.remote.bean.PayChannelDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

import java.util.List;

class ChannelListCallback extends ApiCallback<List<PayChannelDao>> {
    final ChannelListPresenter presenter;

    ChannelListCallback(ChannelListPresenter presenter,
                        String appKey, String token) {
        super(appKey, token);
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<List<PayChannelDao>> response) {
        // Nothing is delivered when the presenter has no view attached.
        if (presenter.view != null) {
            if (response != null && response.isResult()) {
                List<PayChannelDao> list = response.getData();
                if (list == null) {
                    presenter.view.onPayError(response.getMsg());
                } else {
                    // An empty list on a successful reply is reported as a failure with the fixed
                    // text rather than the server message.
                    if (list != null && list.size() > 0) {
                        presenter.view.onChannelsLoaded(response.getMsg(), list);
                    } else {
                        presenter.view.onPayError("加载数据失败");
                    }
                }
            } else {
                if (response == null) {
                    presenter.view.onPayError("加载数据失败");
                } else {
                    presenter.view.onPayError(response.getMsg());
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is wrapped before logging, but the view still receives the original
        // message, which may be null.
        Logger.logError(new Exception(e));
        if (presenter.view != null)
            presenter.view.onPayError(e.getMessage());
    }

}
