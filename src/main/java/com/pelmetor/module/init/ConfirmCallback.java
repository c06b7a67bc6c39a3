package com.pelmetor.module.init;

/**
 * Answer of the update dialog: true goes on to the notice, false stops the flow.
 */
interface ConfirmCallback {
    /**
     * false means no notice is shown after the update dialog.
     */
    void onConfirm(boolean goOn);
}
