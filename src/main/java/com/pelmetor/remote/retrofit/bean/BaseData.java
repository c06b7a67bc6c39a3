/*
 * Generic response envelope that Gson fills from the JSON keys Msg, Result, ErrorCode and Data,
 * with the payload type set by the caller's type argument. The field initializers run through the
 * default constructor, so keys missing from the JSON leave an empty message, a false result and
 * code 200, and Data stays null.
 */
package com.pelmetor.remote.retrofit.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base class for Retrofit data conversion.
 */
public class BaseData<T> implements Serializable {

    @SerializedName("Msg")
    public String Msg="";
    @SerializedName("Result")
    public boolean result=false;
    /**
     * Defaults to 200 rather than 0, so a response without an ErrorCode key reads as code 200.
     */
    @SerializedName("ErrorCode")
    public int errorCode=200;
    @SerializedName("Data")
    public T Data;

    public T getData() {
        return Data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return Msg;
    }

    public boolean isResult() {
        return result;
    }

    public void setData(T Data) {
        this.Data = Data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Data is printed through its own toString, and a null payload prints as null.
        return "BaseData{" +
                "Msg='" +Msg + '\'' +
                ", result=" +result +
                ", errorCode=" + errorCode +
                ", Data=" + Data +
                '}';
    }

}
