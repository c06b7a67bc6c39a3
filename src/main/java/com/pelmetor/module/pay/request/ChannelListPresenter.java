/*
 * Requests the pay configuration for one amount and channel, and hands the reply to
 * ChannelListCallback, which reports to the ChannelView given at construction. The presenter
 * registers itself with that view when built. It keeps the last enqueued call so that cancel can
 * stop it.
 */
package com.pelmetor.module.pay.request;

import android.content.Context;

import com.pelmetor.common.PaymentInfo;
import com.pelmetor.config.AppConfig;
import com.pelmetor.module.pay.contract.ChannelContract;
import com.pelmetor.module.pay.contract.ChannelView;
import com.pelmetor.remote.PayClient;
import com.pelmetor.remote.params.RequestParams;
import com.pelmetor.remote.retrofit.ApiCall;
import com.pelmetor.remote.retrofit.AppRequestSigner;
import com.pelmetor.remote.retrofit.RequestParamsBuilder;
import com.pelmetor.remote.retrofit.RequestSigner;
import com.pelmetor.utils.Logger;

import java.util.HashMap;

/**
 * 根据价格获取渠道
 */

public class ChannelListPresenter implements ChannelContract {
    ChannelView view;
    RequestSigner api;
    /**
     * Holds only the most recent call; a second getConfig replaces it, so cancel reaches only that
     * one.
     */
    private ApiCall request;

    public ChannelListPresenter(ChannelView view) {
        this.view = view;
        this.view.setPresenter(this);
        api = RequestParamsBuilder.getInstance().createInstance(AppRequestSigner.class);
    }

    @Override
    public void start() {
    }

    @Override
    public void getConfig(Context context, String checked, String channelName, PaymentInfo paymentInfo) {
        // The float amount is turned into a string by concatenation, so an amount of 12.5 is sent
        // as "12.5".
        HashMap<String, Object> params = RequestParams
                .createConfigParams(context,
                        paymentInfo.getAppId(),
                        paymentInfo.getAmount() + "", checked, channelName, paymentInfo.getUid());
        // The switchover flag is added after the shared parameter builder runs;
        // PayChannelPresenter.requestConfig builds the same parameters without it.
        params.put("switchover", "1");
        Logger.logWarn("getConfig：user_id is " + paymentInfo.getUid()
                + "\nappId=" + paymentInfo.getAppId());
        request = PayClient.getInstance().requestPayConfig(
                paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        request.enqueue(new ChannelListCallback(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
    }

    @Override
    public void cancel() {
        if (request != null) request.cancel();
    }


}
