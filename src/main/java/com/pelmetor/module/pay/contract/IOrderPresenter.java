package com.pelmetor.module.pay.contract;

import com.pelmetor.common.PaymentInfo;

/**
 * Presenter side of the order screen: asks the server for the pay address of an existing order.
 */
public interface IOrderPresenter {

    void start();

    void pay(PaymentInfo info);

    void cancel();
}
