package com.pelmetor.wight;

import android.content.DialogInterface;

/**
 * "取消" of the real-name failure alert: closes the form through the listener.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final RealNameDialog owner;

    CancelClickListener(RealNameDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The alert closes first. The form closes only through the listener, and stays open if
        // none is set.
        dialog.dismiss();
        if (owner.listener != null) {
            owner.listener.onClose(owner);
        }
    }
}
