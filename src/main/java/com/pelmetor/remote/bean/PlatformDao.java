/*
 * Holds a bill number and a money amount from the keys "Billno" and "Money". The amount is a
 * String and must be parsed before arithmetic.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class PlatformDao {
    @SerializedName("Billno")
    String billno;
    /**
     * Null when the "Money" key is absent.
     */
    @SerializedName("Money")
    String money;

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getMoney()
    {
        return money;
    }

    public void setMoney(String money)
    {
        this.money = money;
    }

    @Override
    public String toString() {
        return "PlatformDao{" +
                "billno='" + billno + '\'' +
                ", Money='" + money + '\'' +
                '}';
    }
}
