/*
 * Describes a payment option as a tree. Gson decodes each node from PascalCase keys into ids, type
 * and class strings, money flags, a unit and an integer rate. A node may hold child options under
 * "data" and coupons under "coupon", and parentId stores a parent's id as a string. encodeData
 * URL-encodes the nData text as UTF-8. Android rebuilds instances through the static CREATOR,
 * which delegates to PayConfigCreator.
 */
package com.pelmetor.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class PayConfig implements Parcelable
{

    @SerializedName("nData") 	String  dataText;
    @SerializedName("Id")		String	payId		= null;
    @SerializedName("ParentId")	String	parentId	= null;
    @SerializedName("ClassName")String  className;
    @SerializedName("PayType")	String	payType;
    @SerializedName("PayClass")	String	payClass;
    @SerializedName("SelectMoney")String selectMoney;
    @SerializedName("ClientFlag")	String	clientFlag;
    @SerializedName("IsFixMoney")	String	fixMoney;
    /**
     * Defaults to "0" when "isClose" is absent. The other string fields default to null.
     */
    @SerializedName("isClose") 	String closeFlag 	= "0";
    @SerializedName("Unit")     String unit;
    /**
     * An int, so a missing "Rate" reads as 0.
     */
    @SerializedName("Rate")     int rate;
    /**
     * Holds nested options of the same type, so the tree can be any depth. It is null when "data"
     * is absent.
     */
    @SerializedName("data")     List<PayConfig> children;
    @SerializedName("coupon")   List<CouponDao> coupons;

    /**
     * Percent-encodes dataText as UTF-8 with URLEncoder, e.g. "a b&c" becomes "a+b%26c". dataText
     * must be non-null, because toString is called on it. The catch runs only for an unsupported
     * charset name, and then the method returns null.
     */
    public String encodeData()
    {
        String realStr = null;
        try
        {
            realStr = URLEncoder.encode(dataText.toString(),"utf-8");
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return realStr;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setDataText(String dataText) {
        this.dataText = dataText;
    }

    public void setCoupons(List<CouponDao> coupons) {
        this.coupons = coupons;
    }

    public List<CouponDao> getCoupons() {
        return coupons;
    }

    public void setCloseFlag(String closeFlag) {
        this.closeFlag = closeFlag;
    }

    public void setChildren(List<PayConfig> children) {
        this.children = children;
    }

    public String getCloseFlag() {
        return closeFlag;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    /**
     * Returns 0 because no file descriptors go into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getPayId() {
        return payId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayClass(String payClass) {
        this.payClass = payClass;
    }

    public String getPayClass() {
        return payClass;
    }

    public void setSelectMoney(String selectMoney) {
        this.selectMoney = selectMoney;
    }

    public String getSelectMoney() {
        return selectMoney;
    }

    public void setClientFlag(String clientFlag) {
        this.clientFlag = clientFlag;
    }

    public String getClientFlag() {
        return clientFlag;
    }

    public void setFixMoney(String fixMoney) {
        this.fixMoney = fixMoney;
    }

    public String getFixMoney() {
        return fixMoney;
    }

    public int getRate() {
        return rate;
    }

    public List<PayConfig> getChildren() {
        return children;
    }

    /**
     * Used by Gson and by PayConfigCreator, which fills the fields directly after construction.
     */
    public PayConfig() {
    }

    /**
     * Sets every field except dataText and coupons, which stay null until setDataText or
     * setCoupons is called.
     */
    public PayConfig(String payId, String parentId, String className,
                     String payType, String payClass, String selectMoney,
                     String clientFlag, String fixMoney, String closeFlag,
                     String unit, int rate, List<PayConfig> children) {
        super();

        this.payId = payId;
        this.parentId = parentId;
        this.className = className;
        this.payType = payType;
        this.payClass = payClass;
        this.selectMoney = selectMoney;
        this.clientFlag = clientFlag;
        this.fixMoney = fixMoney;
        this.closeFlag = closeFlag;
        this.unit = unit;
        this.rate = rate;
        this.children = children;
    }

    /**
     * Recurses into children, since the list's toString calls each child's toString. A deep tree
     * therefore produces a long string.
     */
    @Override
    public String toString() {
        return "PayConfig{" +
                "Id='" + payId + '\'' +
                ", ParentId='" + parentId + '\'' +
                ", ClassName='" + className + '\'' +
                ", PayType='" + payType + '\'' +
                ", PayClass='" + payClass + '\'' +
                ", SelectMoney='" + selectMoney + '\'' +
                ", ClientFlag='" + clientFlag + '\'' +
                ", IsFixMoney='" + fixMoney + '\'' +
                ", isClose='" + closeFlag + '\'' +
                ", Unit='" + unit + '\'' +
                ", Rate=" + rate +
                ", data=" + children +
                ", coupon=" + coupons +
                '}';
    }

    /**
     * Android finds this static field by name when it rebuilds PayConfig objects from a Parcel.
     */
    public static final Creator<PayConfig> CREATOR = new PayConfigCreator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
