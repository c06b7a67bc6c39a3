/*
 * Rebuilds a SjyxPaymentInfo from a Parcel for Android's Parcelable mechanism by reading its
 * fields back in one fixed sequence, and allocates typed arrays when a parcel carries several of
 * them.
 */
package com.pelmetor.pay;

import android.os.Parcel;
import android.os.Parcelable;

final class SjyxPaymentInfoCreator implements Parcelable.Creator<SjyxPaymentInfo> {

    @Override
    public SjyxPaymentInfo createFromParcel(Parcel source) {
        // Reads must follow the exact order and types used when the object was written to the
        // parcel. appId and multiple are ints and every other field is a string, so a single
        // shifted read misassigns every later field.
        SjyxPaymentInfo paymentInfo = new SjyxPaymentInfo();
        paymentInfo.appId = source.readInt();
        paymentInfo.appKey = source.readString();
        paymentInfo.agent = source.readString();
        paymentInfo.serverId = source.readString();
        paymentInfo.oritation = source.readString();
        paymentInfo.billNo = source.readString();
        paymentInfo.amount = source.readString();
        paymentInfo.extraInfo = source.readString();
        paymentInfo.subject = source.readString();
        paymentInfo.uid = source.readString();
        paymentInfo.isTest = source.readString();
        paymentInfo.gameMoney = source.readString();
        paymentInfo.multiple = source.readInt();
        paymentInfo.rolename = source.readString();
        paymentInfo.level = source.readString();
        paymentInfo.roleid = source.readString();
        paymentInfo.gameuid = source.readString();

        paymentInfo.productname = source.readString();
        paymentInfo.productId = source.readString();

        paymentInfo.ifOpenSelf = source.readString();

        return paymentInfo;
    }

    @Override
    public SjyxPaymentInfo[] newArray(int size) {
        return new SjyxPaymentInfo[size];
    }
}
