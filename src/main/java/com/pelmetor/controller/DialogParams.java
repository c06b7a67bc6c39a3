package com.pelmetor.controller;

/**
 * One queued dialog request of DialogQueue.
 */
class DialogParams {
    /**
     * The class of payload follows type: String, NoticeDao or Integer.
     */
    int type;
    Object payload;
    String tag;
    int mode;
}
