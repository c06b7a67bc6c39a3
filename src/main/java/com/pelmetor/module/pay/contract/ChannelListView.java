package com.pelmetor.module.pay.contract;

import com.pelmetor.remote.bean.PayConfig;
import com.pelmetor.remote.bean.VoucherDao;

import java.util.List;

/**
 * View side of the native pay-method list. No screen implements it yet.
 */
public interface ChannelListView {

    void setPresenter(ChannelListContract presenter);

    /**
     * msg is the server's message that comes with the voucher.
     */
    void showVoucher(VoucherDao voucher, String msg);

    /**
     * code 0: the server refused, 1: the request failed.
     */
    void showVoucherStatus(String msg, int code);

    /**
     * msg is the server's message that comes with the list.
     */
    void showPayConfigs(String msg, List<PayConfig> configs);

    void showError(String msg);

    void showSuccess(String msg);
}
