package com.pelmetor.module.pay.contract;

/**
 * View side of the order screen.
 */
public interface IOrderView {

    void setPresenter(IOrderPresenter presenter);

    /**
     * payType tells the view how to open url.
     */
    void loadPayUrl(String payType, String url);

    void onPayError(String msg);
}
