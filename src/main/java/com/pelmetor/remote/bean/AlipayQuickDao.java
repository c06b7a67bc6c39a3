/*
 * Holds a bill number and a payment URL that Gson reads from the JSON keys "Billno" and "PayUrl".
 * Plain getters and setters expose the two fields.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class AlipayQuickDao {
    @SerializedName("Billno")
    String billNo;
    @SerializedName("PayUrl")
    String payUrl;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billno) {
        this.billNo = billno;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    @Override
    public String toString() {
        return "AlipayQuickDao{" +
                "Billno=" + billNo +
                ", PayUrl='" +payUrl+
                '}';
    }
}
