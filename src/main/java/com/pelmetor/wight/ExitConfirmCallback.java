package com.pelmetor.wight;

/**
 * Buttons of the ExitConfirmDialog.
 */
public interface ExitConfirmCallback {
    /**
     * Each handler receives the dialog so it can dismiss it.
     */
    void onAccept(ExitConfirmDialog dialog);

    void onCancel(ExitConfirmDialog dialog);
}
