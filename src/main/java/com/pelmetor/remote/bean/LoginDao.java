/*
 * Carries the login response: Gson fills the fields from keys such as "uid", "token" and
 * "EncryptToken", and the accessors expose them. Nested objects hold the notice, the FloatConfig,
 * the popup counts and the validation settings. The boolean flags and validateConfig start with
 * defaults, so a response that lacks those keys still gives usable values. notice, floatPoint and
 * popupTimes stay null in that case. The setters let code build or adjust an instance without
 * JSON.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class LoginDao
{
    @SerializedName("timestamp")
    String timestamp;
    @SerializedName("uid")
    String uid;
    @SerializedName("userName")
    String userName;
    @SerializedName("sign")
    String sign;
    @SerializedName("token")
    String token;
    @SerializedName("userType")
    int userType;
    @SerializedName("userHint")
    String userHint;
    @SerializedName("notice")
    NoticeDao notice;
    @SerializedName("password")
    String password;
    @SerializedName("EncryptToken")
    String encryptToken;
    /**
     * Defaults to true, unlike the other flags, so a missing "new_article" key reads as true.
     */
    @SerializedName("new_article")
    boolean newArticle = true;
    /**
     * Gson keeps these false defaults when their keys are missing from the response.
     */
    @SerializedName("is_validate")
    boolean isValidate = false;
    @SerializedName("bund_mobile")
    boolean bundMobile = false;
    @SerializedName("isforce")
    boolean forced = false;
    /**
     * The float ball settings; null when "floatPoint" is absent, so check before use.
     */
    @SerializedName("floatPoint")
    FloatConfig floatPoint;
    /**
     * Has no annotation, so Gson uses "rawValue" as its JSON key. setRawValue can also set it
     * directly.
     */
    int rawValue;

    /**
     * Null unless the response contains "popup_times", so check it before reading mobile or
     * idcard.
     */
    @SerializedName("popup_times")
    public PopupTimes popupTimes;

    /**
     * Starts as a fresh ValidateConfig whose two items are also preset. When "newValidateConfig"
     * is absent, validateConfig.logOn.isOpen reads false instead of hitting a null.
     */
    @SerializedName("newValidateConfig")
    public ValidateConfig validateConfig = new ValidateConfig();

    public int getRawValue() {
        return rawValue;
    }

    public void setRawValue(int rawValue) {
        this.rawValue = rawValue;
    }

    public void setFloatPoint(FloatConfig floatPoint) {
        this.floatPoint = floatPoint;
    }

    public void setNotice(NoticeDao notice) {
        this.notice = notice;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setBundMobile(boolean bundMobile) {
        this.bundMobile = bundMobile;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public boolean isBundMobile() {
        return bundMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNewArticle(boolean newArticle) {
        this.newArticle = newArticle;
    }

    public boolean isForced() {
        return forced;
    }

    public FloatConfig getFloatPoint() {
        return floatPoint;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Writes the isValidate field, which isValidate() reads back.
     */
    public void setValidate(boolean validate) {
        isValidate = validate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public NoticeDao getNotice() {
        return notice;
    }

    public void setUserHint(String userHint) {
        this.userHint = userHint;
    }

    public String getUid() {
        return uid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setEncryptToken(String encryptToken) {
        this.encryptToken = encryptToken;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public int getUserType() {
        return userType;
    }

    public String getUserHint() {
        return userHint;
    }

    public String getPassword() {
        return password;
    }

    public boolean isNewArticle() {
        return newArticle;
    }

    public boolean isValidate() {
        return isValidate;
    }

    /**
     * Reads the same bundMobile field as isBundMobile, so both return the same value.
     */
    public boolean isBundMobileSet() {
        return bundMobile;
    }

    /**
     * Reads the same forced field as isForced.
     */
    public boolean hasForced() {
        return forced;
    }

    public String getEncryptToken() {
        return encryptToken;
    }

    /**
     * Labels follow the JSON key names. rawValue, popupTimes and validateConfig are not included.
     */
    @Override
    public String toString() {
        return "LoginDao{"
                +"timestamp='"+timestamp+'\''
                +", uid='"+uid+'\''
                +", userName='"+userName+'\''
                +", sign='"+sign+'\''
                +", token='"+token+'\''
                +", userType="+userType
                +", userHint='"+userHint+'\''
                +", notice="+notice
                +", password='"+password+'\''
                +", EncryptToken='"+encryptToken+'\''
                +", new_article="+newArticle
                +", is_validate="+isValidate
                +", bund_mobile="+bundMobile
                +", isforce="+forced
                +", floatPoint="+floatPoint
                +'}';
    }
}
