/*
 * Rebuilds a PayConfig from a Parcel by reading its strings and rate in one fixed order, then the
 * children and coupons lists. Any writer must emit the values in that same order, or they land in
 * the wrong fields.
 */
package com.pelmetor.remote.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PayConfigCreator implements Parcelable.Creator<PayConfig>{

	public PayConfig createPayConfig(Parcel source) {
		PayConfig pc = new PayConfig();

        pc.dataText = source.readString();
		pc.payId = source.readString();
		pc.parentId = source.readString();
        pc.className = source.readString();
		// payClass is read before payType, the reverse of their declaration order in PayConfig.
		pc.payClass = source.readString();
        pc.payType = source.readString();
        pc.selectMoney = source.readString();
        pc.clientFlag = source.readString();
        pc.fixMoney = source.readString();
        pc.closeFlag = source.readString();
        pc.unit = source.readString();
        pc.rate = source.readInt();

        // The class loaders let the parcel recreate the PayConfig and CouponDao elements.
        pc.children = source.readArrayList(PayConfig.class.getClassLoader());
        pc.coupons = source.readArrayList(CouponDao.class.getClassLoader());
		return pc;
	}

	public PayConfig[] newPayConfigArray(int size) {
		return new PayConfig[size];
	}

	@Override
	public PayConfig createFromParcel(Parcel source) {
		return createPayConfig(source);
	}

	@Override
	public PayConfig[] newArray(int size) {
		return newPayConfigArray(size);
	}
}
