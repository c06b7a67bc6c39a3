/*
 * Pairs a URL with a bill number under the JSON keys "Url" and "BillNo". The fields are public, so
 * callers can read them directly as well as through the accessors.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class BillUrlDao {
    @SerializedName("Url")
    public String url;
    @SerializedName("BillNo")
    public String billNo;

    public BillUrlDao(String url, String billNo) {
        this.url = url;
        this.billNo = billNo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
}
