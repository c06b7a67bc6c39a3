package com.pelmetor.module.pay.contract;

import com.pelmetor.common.PaymentInfo;
import com.pelmetor.remote.bean.PayConfig;

/**
 * Presenter side of the pay page: asks the server for the pay address of one pay config.
 */
public interface IPayPresenter {

    void start();

    /**
     * config is one entry of the pay config list for this order.
     */
    void pay(PayConfig config, PaymentInfo paymentInfo);

    void cancel();
}
