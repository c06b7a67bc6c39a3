package com.pelmetor.module.pay.contract;

import android.content.Context;

import com.pelmetor.common.PaymentInfo;
import com.pelmetor.remote.bean.PayConfig;

/**
 * Presenter side of the native pay-method list: vouchers, the pay config list and the pay itself.
 */
public interface ChannelListContract {

    void start();

    void requestChannels(Context context, PaymentInfo paymentInfo);

    /**
     * Pays with one config picked from the list given to showPayConfigs.
     */
    void requestPay(Context context, PayConfig config, PaymentInfo paymentInfo);

    /**
     * Asks for the configs of one channel; channelName goes along with channelId.
     */
    void requestConfig(Context context, String channelId, String channelName, PaymentInfo paymentInfo);

    void cancel();
}
