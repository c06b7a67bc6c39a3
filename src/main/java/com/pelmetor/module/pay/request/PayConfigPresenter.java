/*
 * Starts a payment for one chosen PayConfig. pay hands the config to dispatchPay, which picks a
 * request method by pay id or pay type, and each method sends a unified pay request through
 * PayClient with its own callback. All these callbacks report back to the IPayView given at
 * construction, either with data to load or through onPayFinished. Each request overwrites the one
 * stored call, so cancel stops only the latest.
 */
package com.pelmetor.module.pay.request;

import com.pelmetor.common.PaymentInfo;
import com.pelmetor.config.AppConfig;
import com.pelmetor.module.pay.contract.IPayPresenter;
import com.pelmetor.module.pay.contract.IPayView;
import com.pelmetor.remote.PayClient;
import com.pelmetor.remote.bean.PayConfig;
import com.pelmetor.remote.params.RequestParams;
import com.pelmetor.remote.retrofit.ApiCall;
import com.pelmetor.remote.retrofit.AppRequestSigner;
import com.pelmetor.remote.retrofit.RequestParamsBuilder;
import com.pelmetor.remote.retrofit.RequestSigner;

import java.util.HashMap;

public class PayConfigPresenter implements IPayPresenter {
    IPayView view;
    RequestSigner api;
    private ApiCall request;

    public PayConfigPresenter(IPayView view) {
        this.view = view;
        this.view.setPresenter(this);
        api = RequestParamsBuilder.getInstance().createInstance(AppRequestSigner.class);
    }

    /**
     * 直接支付
     */
    private void requestDirectPay(PaymentInfo info, PayConfig config) {
        // Direct pay charges the full amount; any coupon on the payment info is ignored here.
        HashMap<String, Object> params = RequestParams.createPayParams(AppConfig.retryCount, info, info.getAmount(), config.encodeData());
        request = PayClient.getInstance().requestUnifiedPay(
                info.getUid(), info.getAppId() + "", info.getAppKey(), params);
        request.enqueue(new DirectPayCallback(this, info.getAppKey(), AppConfig.EncryptToken));
    }

    /**
     * 点币支付
     */
    private void requestCouponPay(PayConfig config, String platform, PaymentInfo paymentInfo) {
        // The coupon's value is subtracted before the parameters are built; for example, an amount
        // of 10 with a coupon worth 3 is sent as 7.
        float amount = paymentInfo.getAmount();
        if (paymentInfo.getCoupon() != null) {
            amount = amount - paymentInfo.getCoupon().getMoney();
        }
        HashMap<String, Object> params = RequestParams.createPayParams(AppConfig.retryCount, paymentInfo, amount, config.encodeData());
        request = PayClient.getInstance().requestUnifiedPay(
                paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        request.enqueue(new CouponPayCallback(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
    }

    /**
     * otherpay 类型的支付渠道通过此接口发起支付
     */
    private void requestOtherPay(PaymentInfo info, PayConfig config) {
        // As with direct pay, the full amount is used without any coupon deduction.
        HashMap<String, Object> params = RequestParams.createPayParams(AppConfig.retryCount, info, info.getAmount(), config.encodeData());
        request = PayClient.getInstance().requestUnifiedPay(
                info.getUid(), info.getAppId() + "", info.getAppKey(), params);
        request.enqueue(new OtherPayCallback(this, info.getAppKey(), AppConfig.EncryptToken));
    }

    /**
     * 按支付方式编号或类型分发支付请求
     */
    private void dispatchPay(PayConfig config, PaymentInfo paymentInfo) {
        // A null config or null payment info ends the flow with a message instead of sending a
        // request.
        if (config != null && paymentInfo != null) {
            // Pay ids are checked before pay types, so a config with pay id "20" and pay type
            // "otherpay" goes to direct pay. Ids "30" and "3" both take the coupon path and differ
            // only in the platform argument.
            if ("36".equals(config.getPayId())) {
                requestScanPay(config, paymentInfo);
            } else if ("21".equals(config.getPayId())) {
                requestQuickPay(config, paymentInfo);
            } else if ("30".equals(config.getPayId())) {
                requestCouponPay(config, "1", paymentInfo);
            } else if ("3".equals(config.getPayId())) {
                requestCouponPay(config, "2", paymentInfo);
            } else if ("20".equals(config.getPayId())) {
                requestDirectPay(paymentInfo, config);
            } else if ("otherpay".equals(config.getPayType()) || "otherpay1".equals(config.getPayType())
                    || "otherpay2".equals(config.getPayType()) || "otherpay3".equals(config.getPayType())) {
                requestOtherPay(paymentInfo, config);
            } else {
                // A config whose id and type match none of the cases reports invalid parameters to
                // the view without any network call.
                if (view != null)
                    view.onPayFinished("无效参数");
            }
        } else {
            if (view != null) {
                view.onPayFinished("未能获取到参数");
            }
        }
    }

    /**
     * 扫码支付
     */
    private void requestScanPay(PayConfig config, PaymentInfo paymentInfo) {
        // Amount logic matches requestCouponPay: without a coupon the full amount is charged.
        float amount = paymentInfo.getAmount();
        if (paymentInfo.getCoupon() != null) {
            amount = amount - paymentInfo.getCoupon().getMoney();
        }
        HashMap<String, Object> params = RequestParams.createPayParams(AppConfig.retryCount, paymentInfo, amount, config.encodeData());
        request = PayClient.getInstance().requestUnifiedPay(
                paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        request.enqueue(new ScanPayCallback(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
    }

    /**
     * 闪付
     */
    private void requestQuickPay(PayConfig config, PaymentInfo paymentInfo) {
        // Uses the same coupon deduction as the scan path; for example, an amount of 20 with no
        // coupon is sent as 20.
        float amount = paymentInfo.getAmount();
        if (paymentInfo.getCoupon() != null) {
            amount = amount - paymentInfo.getCoupon().getMoney();
        }
        HashMap<String, Object> params = RequestParams.createPayParams(AppConfig.retryCount, paymentInfo, amount, config.encodeData());
        request = PayClient.getInstance().requestUnifiedPay(
                paymentInfo.getUid(), paymentInfo.getAppId() + "", paymentInfo.getAppKey(), params);
        request.enqueue(new QuickPayCallback(this, paymentInfo.getAppKey(), AppConfig.EncryptToken));
    }

    @Override
    public void start() {
    }

    @Override
    public void pay(PayConfig config, PaymentInfo paymentInfo) {
        //获取支付方式-发起支付
        dispatchPay(config, paymentInfo);
    }

    @Override
    public void cancel() {
        // Only the call stored last is cancelled; earlier enqueued calls keep running.
        if (request != null) request.cancel();
    }

}
