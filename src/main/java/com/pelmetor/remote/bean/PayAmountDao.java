/*
 * Holds money figures from the keys "money", "payMoney", "needMoney" and "needAmount", plus a
 * "remark". Every value, the amounts included, is kept as a String, so callers must parse it
 * before doing arithmetic. A missing key leaves null.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class PayAmountDao {
    @SerializedName("money")
    private String money;
    @SerializedName("payMoney")
    private String payMoney;
    @SerializedName("needMoney")
    private String needMoney;
    @SerializedName("needAmount")
    private String needAmount;
    @SerializedName("remark")
    private String remark;

    /**
     * needAmount and needMoney are separate fields with separate keys, so setting one does not
     * change the other.
     */
    public String getNeedAmount() {
        return needAmount;
    }

    public void setNeedAmount(String needAmount) {
        this.needAmount = needAmount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getNeedMoney() {
        return needMoney;
    }

    public void setNeedMoney(String needMoney) {
        this.needMoney = needMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
