/*
 * Drives the channel screen through three requests that share one call slot. requestChannels
 * fetches voucher data for PayInfoCallback. requestConfig fetches the pay configs that
 * PayConfigListCallback filters with filterEnabled. requestPay submits a unified payment for one
 * config and reports its status through PayStatusCallback. Every callback writes to the
 * ChannelListView supplied at construction, with which the presenter registers itself. Because
 * each request replaces the stored call, cancel stops only the most recent one.
 */
package com.pelmetor.module.pay.request;

import android.content.Context;

import com.pelmetor.common.PaymentInfo;
import com.pelmetor.config.AppConfig;
import com.pelmetor.module.pay.contract.ChannelListContract;
import com.pelmetor.module.pay.contract.ChannelListView;
import com.pelmetor.remote.PayClient;
import com.pelmetor.remote.bean.PayConfig;
import com.pelmetor.remote.params.RequestParams;
import com.pelmetor.remote.retrofit.ApiCall;
import com.pelmetor.remote.retrofit.AppRequestSigner;
import com.pelmetor.remote.retrofit.RequestParamsBuilder;
import com.pelmetor.remote.retrofit.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 获取支付渠道
 */

public class PayChannelPresenter implements ChannelListContract {
    ChannelListView view;
    private ApiCall request;
    RequestSigner api = null;

    public PayChannelPresenter(ChannelListView view) {
        this.view = view;
        this.view.setPresenter(this);
        api = RequestParamsBuilder.getInstance().createInstance(AppRequestSigner.class);
    }

    @Override
    public void start() {
    }

    /**
     * Keeps configs whose close flag equals "1", in their original order; for flags "1","0","1"
     * the first and third configs are kept. A null or empty input returns null, while a non-empty
     * input with no match returns an empty list. PayConfigListCallback treats both results as a
     * load failure.
     */
    final List<PayConfig> filterEnabled(List<PayConfig> list) {
        List<PayConfig> enabledConfigs = null;
        if (list != null && list.size() > 0) {
            enabledConfigs = new ArrayList<>(list.size());
            for (PayConfig config : list) {
                if ("1".equals(config.getCloseFlag())) {
                    enabledConfigs.add(config);
                }
            }
        }
        return enabledConfigs;
    }

    @Override
    public void requestChannels(Context context, PaymentInfo paymentInfo) {
        // Channel parameters also carry the global user name from AppConfig.
        HashMap<String, Object> params = RequestParams.createChannelParams(context, paymentInfo.getAppId(), paymentInfo.getUid(), AppConfig.userName);
        request = PayClient.getInstance().requestVoucher(paymentInfo.getUid(),
                paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        request.enqueue(new PayInfoCallback(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
    }

    @Override
    public void requestPay(Context context, PayConfig config, PaymentInfo paymentInfo) {
        // The full amount is sent here with no coupon deducted, and the retry count comes from
        // AppConfig.
        HashMap<String, Object> params = RequestParams.createPayParams(AppConfig.retryCount, paymentInfo, paymentInfo.getAmount(), config.encodeData());
        request = PayClient.getInstance().requestUnifiedPay(
                paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        request.enqueue(new PayStatusCallback(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
    }

    @Override
    public void requestConfig(Context context, String channelId, String channelName, PaymentInfo paymentInfo) {
        HashMap<String, Object> params = RequestParams.createConfigParams(context, paymentInfo.getAppId(), paymentInfo.getAmount() + "", channelId, channelName, paymentInfo.getUid());
        request = PayClient.getInstance().requestPayConfig(paymentInfo.getUid(),
                paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        request.enqueue(new PayConfigListCallback(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
    }


    @Override
    public void cancel() {
        if (request != null) request.cancel();
    }


}
