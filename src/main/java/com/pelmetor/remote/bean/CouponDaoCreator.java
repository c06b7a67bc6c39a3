/*
 * Lets Android rebuild CouponDao objects from a Parcel. createFromParcel passes the parcel to a
 * CouponDao constructor that reads it, and newArray allocates a typed array whose slots start
 * null.
 */
package com.pelmetor.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponDaoCreator implements Parcelable.Creator<CouponDao>
{
    public CouponDao createCouponDao(Parcel parcel)
    {
        return new CouponDao(parcel);
    }

    public CouponDao[] newCouponDaoArray(int size)
    {
        return new CouponDao[size];
    }

    @Override
    public CouponDao createFromParcel(Parcel parcel)
    {
        return createCouponDao(parcel);
    }

    @Override
    public CouponDao[] newArray(int size)
    {
        return newCouponDaoArray(size);
    }
}
