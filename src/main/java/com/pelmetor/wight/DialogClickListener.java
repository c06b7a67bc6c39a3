package com.pelmetor.wight;

import android.view.View;

/**
 * Cancel button of the LoadingDialog; the dialog passes itself so the caller can dismiss it.
 */
public interface DialogClickListener {
    /**
     * v is the tapped cancel button.
     */
    void onClick(LoadingDialog dialog, View v);
}
