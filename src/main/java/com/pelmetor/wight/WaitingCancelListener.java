package com.pelmetor.wight;

import android.view.View;

/**
 * Cancel button of the WaitingDialog.
 */
public interface WaitingCancelListener {
    /**
     * Receives the pressed cancel view and nothing else.
     */
    void onClick(View v);
}
