/*
 * Receives a start-up configuration decoded from JSON by Gson. It combines QQ, phone and account
 * fields, an app address and version, a domain list, agreement and privacy addresses, an H5 game
 * address, a voucher switch and a third-party display state. It also holds nested notice and exit
 * objects of their own types. Gson builds it through the public no-argument constructor, so only
 * thirdShowState has a non-zero default, and any other absent key leaves null or false. The
 * accessors only read or replace single fields.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InitDao implements Serializable {
    @SerializedName("QQ")
    String QQ;
    @SerializedName("phone")
    String phone;
    @SerializedName("userName")
    String userName;
    @SerializedName("password")
    String password;
    @SerializedName("installApp")
    String installApp;
    @SerializedName("appUrl")
    String appUrl;
    @SerializedName("notice")
    NoticeDao notice; //公告弹出dao
    @SerializedName("exitdata")
    ExitConfigDao exitdata;
    @SerializedName("upappdata")
    String upappdata;
    @SerializedName("apkVersion")
    String apkVersion;
    /**
     * domain has no initializer, so it is null rather than an empty list when the JSON has no
     * "domain" key; check before iterating.
     */
    @SerializedName("domain")
    List<String> domain; //域名列表
    @SerializedName("agreement")
    String agreement; //用户协议地址
    @SerializedName("privacy")
    String privacy; //隐私政策地址
    @SerializedName("h5_game_url")
    String h5GameUrl; //h5游戏地址
    @SerializedName("useVoucher")
    boolean useVoucher; //用户是否参与代金券活动，不传时默认为false


    /** 第三方显示状态，默认值：3 */
    @SerializedName("thirdShowState")
    int thirdShowState = 3;



    /**
     * Gson calls this constructor, which is what lets the thirdShowState initializer run; without
     * a no-argument constructor Gson would skip field initializers and a missing key would give 0.
     */
    public InitDao() {
    }

    public String getAgreement() {
        return this.agreement;
    }

    public String getApkVersion() {
        return this.apkVersion;
    }

    public String getAppUrl() {
        return this.appUrl;
    }

    public List<String> getDomain() {
        return this.domain;
    }

    public ExitConfigDao getExitdata() {
        return this.exitdata;
    }

    public String getH5GameUrl() {
        return this.h5GameUrl;
    }

    public String getInstallApp() {
        return this.installApp;
    }

    public NoticeDao getNotice() {
        return this.notice;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPrivacy() {
        return this.privacy;
    }

    public String getQQ() {
        return this.QQ;
    }

    public String getUpappdata() {
        return this.upappdata;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * Returns the same field as getInstallApp; the two are interchangeable.
     */
    public String getinstallApp() {
        return this.installApp;
    }

    public boolean isUseVoucher() {
        return this.useVoucher;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setDomain(List<String> domain) {
        this.domain = domain;
    }

    public void setExitdata(ExitConfigDao exitdata) {
        this.exitdata = exitdata;
    }

    public void setH5GameUrl(String h5GameUrl) {
        this.h5GameUrl = h5GameUrl;
    }

    public void setInstallApp(String installApp) {
        this.installApp = installApp;
    }

    public void setNotice(NoticeDao notice) {
        this.notice = notice;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setUpappdata(String upappdata) {
        this.upappdata = upappdata;
    }

    public void setUseVoucher(boolean useVoucher) {
        this.useVoucher = useVoucher;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getThirdShowState() {
        return this.thirdShowState;
    }

    public void setThirdShowState(int thirdShowState) {
        this.thirdShowState = thirdShowState;
    }

    public String toString() {
        return "InitDao{QQ='" + this.QQ + '\'' + ", phone='" + this.phone + '\'' + ", userName='" + this.userName + '\'' + ", password='" + this.password + '\'' + ", installApp='" + this.installApp + '\'' + ", appUrl='" + this.appUrl + '\'' + ", notice=" + this.notice + ", upappdata='" + this.upappdata + '\'' + ", apkVersion='" + this.apkVersion + '\'' + ", domain=" + this.domain + ", agreement='" + this.agreement + '\'' + ", privacy='" + this.privacy + '\'' + ", useVoucher=" + this.useVoucher + '}';
    }
}
