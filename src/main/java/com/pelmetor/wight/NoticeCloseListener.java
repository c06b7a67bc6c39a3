package com.pelmetor.wight;

/**
 * Close button of the NoticeDialog.
 */
public interface NoticeCloseListener {
    /**
     * The dialog never closes itself; this is its only way out.
     */
    void onClose(NoticeDialog dialog);
}
