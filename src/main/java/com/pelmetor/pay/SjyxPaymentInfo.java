/*
 * Holds one game order as plain fields with getters and setters, and flattens it into a Parcel so
 * it can pass between Android components. writeToParcel writes the twenty fields one after
 * another, two as ints and the rest as strings. The reading side must take them back in the same
 * order and with the same types, so adding, removing or reordering a field means changing both
 * sides together.
 */
package com.pelmetor.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The order the game passes to pay. Parcelled in exactly the order SjyxPaymentInfoCreator reads.
 */
public class SjyxPaymentInfo implements Parcelable {
    /**
     * Numeric app id, written with writeInt, so the reader must use readInt at this position.
     */
    int appId;
    String appKey;
    String agent;
    String serverId;
    String oritation;
    String billNo;
    /**
     * The amount is kept as text, exactly as it is set; nothing in this class parses or checks it.
     */
    String amount;
    String extraInfo;
    String subject;
    String uid;
    String isTest;
    String gameMoney;
    /**
     * The second int field; its writeInt sits between gameMoney and rolename in the parcel order.
     */
    int multiple;
    String rolename;
    String level;
    String roleid;
    String gameuid;
    String productname;
    String productId;
    String ifOpenSelf;

    public static final Creator<SjyxPaymentInfo> CREATOR = new SjyxPaymentInfoCreator();

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format; a null string is written by writeString
        // and read back as null.
        dest.writeInt(appId);
        dest.writeString(appKey);
        dest.writeString(agent);
        dest.writeString(serverId);
        dest.writeString(oritation);
        dest.writeString(billNo);
        dest.writeString(amount);
        dest.writeString(extraInfo);
        dest.writeString(subject);
        dest.writeString(uid);
        dest.writeString(isTest);
        dest.writeString(gameMoney);
        dest.writeInt(multiple);
        dest.writeString(rolename);
        dest.writeString(level);
        dest.writeString(roleid);
        dest.writeString(gameuid);
        dest.writeString(productname);
        dest.writeString(productId);
        dest.writeString(ifOpenSelf);
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
