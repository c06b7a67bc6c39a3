/*
 * Wraps the "voucher" array as a list of CouponDao. The list is null when the key is absent, and
 * toString prints each element.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoucherDao {
    @SerializedName("voucher")
    private List<CouponDao> vouchers;

    public List<CouponDao> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<CouponDao> vouchers) {
        this.vouchers = vouchers;
    }

    @Override
    public String toString() {
        return "Voucher{" +
                ", couponDaos=" + vouchers +
                '}';
    }
}
