/*
 * Carries a bill number and a callback URL, which Gson maps as "Billno" and "CallbackUrl". The
 * constructor fills both fields, and the setters can replace either one later.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class CallbackOrderDao {
    @SerializedName("Billno")
    private String billNo;
    @SerializedName("CallbackUrl")
    private String callbackUrl;

    /**
     * Stores both values as given, with no null check.
     */
    public CallbackOrderDao(String billno, String callbackUrl) {
        this.billNo = billno;
        this.callbackUrl = callbackUrl;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billno) {
        this.billNo = billno;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
