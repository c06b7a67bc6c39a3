package com.pelmetor.wight;

import android.view.View;

/**
 * Cancel button of the WaitingDialog.
 */
public interface DialogClickListener2 {
    void onClick(View v);
}
