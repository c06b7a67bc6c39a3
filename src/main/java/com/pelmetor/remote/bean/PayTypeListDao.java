/*
 * Wraps the "payTypeList" array of PayConfig entries in a JSON response.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayTypeListDao
{
    @SerializedName("payTypeList")
    public List<PayConfig> payTypeList;
}
