/*
 * Lets Android rebuild PtbPaymentDao objects. createFromParcel hands the Parcel to a PtbPaymentDao
 * constructor that reads it, and newArray returns an array whose slots are all null.
 */
package com.pelmetor.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PtbPaymentDaoCreator implements Parcelable.Creator<PtbPaymentDao>
{
    public PtbPaymentDao createPtbPaymentDao(Parcel parcel)
    {
        return new PtbPaymentDao(parcel);
    }

    public PtbPaymentDao[] newPtbPaymentDaoArray(int size)
    {
        return new PtbPaymentDao[size];
    }

    @Override
    public PtbPaymentDao createFromParcel(Parcel parcel)
    {
        return createPtbPaymentDao(parcel);
    }

    @Override
    public PtbPaymentDao[] newArray(int size)
    {
        return newPtbPaymentDaoArray(size);
    }
}
