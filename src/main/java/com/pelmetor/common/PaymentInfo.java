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
    private String oritation;
    private String billNo;
    private float amount;
    private String extraInfo;
    private String subject;
    private String uid;
    private String isTest;
    private String gameMoney;
    private int multiple;
    private String rolename;
    private String level;
    private String roleid;
    private String gameuid;
    private String productname;
    private String productId;
    private String ifOpenSelf;
    private int type;
    private transient CouponDao coupon;

    public static PaymentInfo create(SjyxPaymentInfo info) {
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.appId = info.getAppId();
        paymentInfo.appKey = info.getAppKey();
        paymentInfo.agent = info.getAgent();
        paymentInfo.serverId = info.getServerId();
        paymentInfo.oritation = info.getOritation();
        paymentInfo.billNo = info.getBillNo();
        paymentInfo.amount = Float.parseFloat(info.getAmount());
        paymentInfo.extraInfo = info.getExtraInfo();
        paymentInfo.subject = info.getSubject();
        paymentInfo.uid = info.getUid();
        paymentInfo.isTest = info.getIsTest();
        paymentInfo.gameMoney = info.getGameMoney();
        paymentInfo.multiple = info.getMultiple();
        paymentInfo.rolename = info.getRolename();
        paymentInfo.level = info.getLevel();
        paymentInfo.roleid = info.getRoleid();
        paymentInfo.gameuid = info.getGameuid();
        paymentInfo.productname = info.getProductname();
        paymentInfo.productId = info.getProductId();
        paymentInfo.ifOpenSelf = info.getIfOpenSelf();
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

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getOritation() {
        return oritation;
    }

    public void setOritation(String oritation) {
        this.oritation = oritation;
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

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIsTest() {
        return isTest;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public String getGameMoney() {
        return gameMoney;
    }

    public void setGameMoney(String gameMoney) {
        this.gameMoney = gameMoney;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getGameuid() {
        return gameuid;
    }

    public void setGameuid(String gameuid) {
        this.gameuid = gameuid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getIfOpenSelf() {
        return ifOpenSelf;
    }

    public void setIfOpenSelf(String ifOpenSelf) {
        this.ifOpenSelf = ifOpenSelf;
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

    public void setCoupon(CouponDao coupon) {
        this.coupon = coupon;
    }
}
