package com.pelmetor.module.pay.web;

/**
 * The order screen's web view takes focus on touch, as the pay page's does.
 */
class OrderTouchListener extends PayTouchListener {

    /**
     * No order-specific handling is added.
     */
    OrderTouchListener(OrderWebFragment fragment) {
        super(fragment);
    }
}
