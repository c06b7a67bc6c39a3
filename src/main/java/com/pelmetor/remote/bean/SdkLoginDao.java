/*
 * Login result mapped from PascalCase keys. timestamp, uid, userType and regcount are ints, while
 * userName, token, sign, sdkToken, cid and cidToken are strings. Every field is private and
 * reached only through the getters and setters. The numeric fields read 0 when their keys are
 * missing.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class SdkLoginDao
{

    /**
     * Gson rejects a JSON number above 2147483647 here with a parse error, so the whole response
     * fails to decode.
     */
    @SerializedName("Timestamp")
    private int    timestamp;
    /**
     * An int here, unlike the string uid held by the other login classes.
     */
    @SerializedName("Uid")
    private int    uid;
    @SerializedName("UserName")
    private String    userName;
    @SerializedName("Token")
    private String token;
    @SerializedName("Sign")
    private String sign;
    @SerializedName("UserType")
    private int    userType;
    @SerializedName("SdkToken")
    private String sdkToken;
    @SerializedName("Regcount")
    private int regcount;
    /**
     * A String here, while RandRegDao stores cid as a long.
     */
    @SerializedName("Cid")
    private String cid;
    @SerializedName("CidToken")
    private String cidToken;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public void setRegcount(int regcount) {
        this.regcount = regcount;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setCidToken(String cidToken) {
        this.cidToken = cidToken;
    }

    public int getUserType() {
        return userType;
    }

    public int getRegcount() {
        return regcount;
    }

    public String getCid() {
        return cid;
    }

    public String getCidToken() {
        return cidToken;
    }
}
