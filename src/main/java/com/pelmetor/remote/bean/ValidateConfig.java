/*
 * Groups two ValidateItem settings, one under "logOn" and one under "pay". Both start as fresh
 * instances, so neither is null when its key is absent.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidateConfig implements Serializable{

    @SerializedName("logOn")
    public  ValidateItem logOn= new ValidateItem();

    @SerializedName("pay")
    public ValidateItem pay = new ValidateItem();

    @Override
    public String toString() {
        return "PopupTimes{" +
                "logOn=" + logOn.toString() +
                ", pay=" + pay.toString() +
                '}';
    }
}
