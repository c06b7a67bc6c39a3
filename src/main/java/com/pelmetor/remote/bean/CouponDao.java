/*
 * Holds one coupon decoded from JSON by Gson, where SerializedName keys such as "id" and "type"
 * map to differently named fields. The same object can be passed between Android components as a
 * Parcelable. Fields are filled either by Gson through the public no-argument constructor or from
 * a Parcel through the protected constructor. writeToParcel emits the fields in the order that
 * constructor reads them.
 */
package com.pelmetor.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CouponDao implements Parcelable {

    @SerializedName("id")
    private String couponId;

    @SerializedName("gift_name")
    private String giftName;

    @SerializedName("description")
    private String description;

    @SerializedName("images")
    private String images;

    @SerializedName("game_id")
    private String gameId;

    @SerializedName("use_start_time")
    private String useStartTime;

    @SerializedName("use_end_time")
    private String useEndTime;

    @SerializedName("money")
    private int money;

    @SerializedName("smoney")
    private int smoney;

    @SerializedName("type")
    private String couponType;

    /**
     * Gson creates this class through the public no-argument constructor, so the initializer runs
     * first and status keeps 4 when the JSON has no "status" key; an object rebuilt from a Parcel
     * takes the written value instead.
     */
    @SerializedName("status")
    private int status = 4;    //状态，默认为4

    public CouponDao() {
    }
    /**
     * Android looks up the static field named CREATOR when unparcelling this type, so it must stay
     * public, static and named exactly this.
     */
    public static final Creator<CouponDao> CREATOR = new CouponDaoCreator();
    /**
     * Reads the eleven fields in the exact order writeToParcel writes them: seven strings, two
     * ints, one string, one int. Any field added, removed or moved in one method must change the
     * same way in the other, or every later read takes the wrong slot.
     */
    protected CouponDao(Parcel in) {
        couponId = in.readString();
        giftName = in.readString();
        description = in.readString();
        images = in.readString();
        gameId = in.readString();
        useStartTime = in.readString();
        useEndTime = in.readString();
        money = in.readInt();
        smoney = in.readInt();
        couponType = in.readString();
        status = in.readInt();
    }

    public String getCouponId() {
        return couponId;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setSmoney(int smoney) {
        this.smoney = smoney;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getDescription() {
        return description;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public int getMoney() {
        return money;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public int getSmoney() {
        return smoney;
    }

    public String getCouponType() {
        return couponType;
    }

    public int getStatus(){
        return status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor that Parcel would need to flag.
        return 0;
    }

    @Override
    public String toString() {
        return "CouponDao{" +
                "id='" + couponId + '\'' +
                ", gift_name='" + giftName + '\'' +
                ", description='" + description + '\'' +
                ", images='" + images + '\'' +
                ", game_id=" + gameId +
                ", use_start_time='" + useStartTime + '\'' +
                ", use_end_time='" + useEndTime + '\'' +
                ", money=" + money +
                ", smoney=" + smoney +
                ", type='" + couponType + '\'' +
                ", status=" + status +
                '}';
    }

    @Override
    public void writeToParcel(Parcel destParcel, int flags) {
        destParcel.writeString(couponId);
        destParcel.writeString(giftName);
        destParcel.writeString(description);
        destParcel.writeString(images);
        destParcel.writeString(gameId);
        destParcel.writeString(useStartTime);
        destParcel.writeString(useEndTime);
        destParcel.writeInt(money);
        destParcel.writeInt(smoney);
        destParcel.writeString(couponType);
        destParcel.writeInt(status);
    }
}
