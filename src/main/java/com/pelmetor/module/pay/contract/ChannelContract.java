package com.pelmetor.module.pay.contract;

import android.content.Context;

import com.pelmetor.common.PaymentInfo;

/**
 * Presenter side of the channel screen: loads the pay channels for the amount of an order.
 */
public interface ChannelContract {

    void start();

    /**
     * Loads the pay configs of one channel for the order in paymentInfo.
     */
    void getConfig(Context context, String checked, String channelName, PaymentInfo paymentInfo);

    void cancel();
}
