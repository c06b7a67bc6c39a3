/*
 * Holds a response whose JSON uses one-letter keys: r for the result flag, d for the data string,
 * m for the message, t for the token, c for a numeric code and k for a key. String fields default
 * to empty and the result to false, so missing keys keep those values. The code field has no
 * accessors and is read and written directly.
 */
package com.pelmetor.remote.retrofit.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Response payload with short JSON keys
 */
public class EncodedPayload {
    @SerializedName("r")
    private boolean result = false;
    @SerializedName("d")
    private String data = "";
    @SerializedName("m")
    private String message = "";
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

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
