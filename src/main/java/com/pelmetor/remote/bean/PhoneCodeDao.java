package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getcode: the phone the SMS code went to, and that code.
 */
public class PhoneCodeDao {
    @SerializedName("phone")
    private String phone;
    /**
     * The fields are filled only by Gson, since there are no setters.
     */
    @SerializedName("code")
    private String code;

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }
}
