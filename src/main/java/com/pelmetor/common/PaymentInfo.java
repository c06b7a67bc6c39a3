/*
 * Serializable copy of a game order, built from SjyxPaymentInfo by create. create copies the
 * identifiers and text fields and parses the amount string to a float. type and coupon keep their
 * defaults, 0 and null, until set elsewhere. coupon is transient, so a serialized and restored
 * copy has a null coupon.
 */
package com.pelmetor.common;

import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.remote.bean.CouponDao;

import java.io.Serializable;

/**
 * The SDK's own copy of an order, carried in the extra "jw_pay_info". Type 2 re-charges an existing bill.
 */
public class PaymentInfo implements Serializable {
    private int appId;
    private String appKey;
    private String agent;
    private String serverId;
    private String billNo;
    /**
     * A float holds about seven significant digits, so an amount of 12345678.9 is stored as
     * 12345679.
     */
    private float amount;
    private String extraInfo;
    private String uid;
    private String roleid;
    private String productname;
    /**
     * create leaves this at 0; only setType changes it.
     */
    private int type;
    private transient CouponDao coupon;

    public static PaymentInfo create(SjyxPaymentInfo info) {
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.appId = info.getAppId();
        paymentInfo.appKey = info.getAppKey();
        paymentInfo.agent = info.getAgent();
        paymentInfo.serverId = info.getServerId();
        paymentInfo.billNo = info.getBillNo();
        paymentInfo.extraInfo = info.getExtraInfo();
        paymentInfo.uid = info.getUid();
        paymentInfo.roleid = info.getRoleid();
        paymentInfo.productname = info.getProductname();
        // Text such as "6" or "6.00" parses to 6.0; a null amount or non-numeric text throws, so
        // create fails for such an order.
        paymentInfo.amount = Float.parseFloat(info.getAmount());
        return paymentInfo;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAgent() {
        return agent;
    }

    public String getServerId() {
        return serverId;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public float getAmount() {
        return amount;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getProductname() {
        return productname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CouponDao getCoupon() {
        return coupon;
    }
}
