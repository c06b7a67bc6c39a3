/*
 * Public-field description of one payment channel, filled by Gson from snake_case keys. It holds a
 * name, a class, two URLs, two icon URLs and a raw "nData" text.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class PayChannelDao {
    @SerializedName("pay_name")
    public String payName;
    @SerializedName("pay_class")
    public String payClass;
    @SerializedName("pay_url")
    public String payUrl;
    @SerializedName("icon_url_one")
    public String iconUrlOne;
    @SerializedName("icon_url_two")
    public String iconUrlTwo;
    @SerializedName("new_pay_url")
    public String newPayUrl;
    @SerializedName("nData")
    public String  dataText;
}
