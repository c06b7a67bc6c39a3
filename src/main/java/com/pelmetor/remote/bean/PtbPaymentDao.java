/*
 * Carries a bill number and a money amount, both as strings, through a Parcel.
 */
package com.pelmetor.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of a platform-coin payment (PlatformDao's bill number and amount).
 */
public class PtbPaymentDao implements Parcelable {
    public static final Creator<PtbPaymentDao> CREATOR = new PtbPaymentDaoCreator();

    String billno;
    String money;

    /**
     * Reads billno then money, the same order writeToParcel writes them; swapping either side
     * swaps the two values.
     */
    PtbPaymentDao(Parcel in) {
        billno = in.readString();
        money = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(billno);
        dest.writeString(money);
    }
}
