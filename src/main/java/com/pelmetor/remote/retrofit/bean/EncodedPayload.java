package com.pelmetor.remote.retrofit.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Response payload with short JSON keys
 */
public class EncodedPayload {
    @SerializedName("r")
    private boolean retry = false;
    @SerializedName("d")
    private String cookie = "";
    @SerializedName("m")
    private String mode = "";
    @SerializedName("t")
    private String token = "";
    @SerializedName("c")
    public int  code;
    @SerializedName("k")
    private String key = "";
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getCookie() {
        return cookie;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
