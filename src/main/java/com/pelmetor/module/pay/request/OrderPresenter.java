/*
 * Asks the server again for a payment link for an existing bill, identified by app id, bill number
 * and user id. OrderCallback then passes the pay type and URL to the IOrderView. The presenter
 * registers itself with the view at construction and keeps the latest call so that cancel can stop
 * it.
 */
package com.pelmetor.module.pay.request;

import com.pelmetor.common.PaymentInfo;
import com.pelmetor.config.AppConfig;
import com.pelmetor.module.pay.contract.IOrderPresenter;
import com.pelmetor.module.pay.contract.IOrderView;
import com.pelmetor.remote.PayClient;
import com.pelmetor.remote.service.PayService;
import com.pelmetor.remote.params.RequestParams;
import com.pelmetor.remote.retrofit.ApiCall;
import com.pelmetor.remote.retrofit.RetrofitManager;

import java.util.HashMap;

/**
 * 获取支付链接
 */

public class OrderPresenter implements IOrderPresenter {
    IOrderView view;
    PayService api;
    /**
     * Overwritten by each pay call, so cancel stops only the latest one.
     */
    ApiCall request;

    public OrderPresenter(IOrderView view) {
        view.setPresenter(this);
        this.view = view;
        api = RetrofitManager.getInstance().getRetrofit(1).create(PayService
                .class);
    }

    @Override
    public void start() {
    }

    @Override
    public void pay(PaymentInfo info) {
        HashMap<String, Object> params = RequestParams.createOrderParams(
                info.getAppId(), info.getBillNo(), info.getUid());
        request = PayClient.getInstance().requestAnewPay(
                info.getUid(), info.getAppId() + "", info.getAppKey(), params);
        request.enqueue(new OrderCallback(this, info.getAppKey(),
                AppConfig.EncryptToken));
    }

    @Override
    public void cancel() {
        if (request != null) request.cancel();
    }
}
