/*
 * Holds two integer counts read from "mobile" and "idcard", each 0 when absent. Serializable lets
 * the object pass through Java serialization.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopupTimes implements Serializable{

    @SerializedName("mobile")
    public int mobile;
    @SerializedName("idcard")
    public int idcard;

    @Override
    public String toString() {
        return "PopupTimes{" +
                "mobile=" + mobile +
                ", idcard=" + idcard +
                '}';
    }
}
