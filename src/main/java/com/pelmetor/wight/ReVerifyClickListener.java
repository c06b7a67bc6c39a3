package com.pelmetor.wight;

import android.content.DialogInterface;

/**
 * "确定" of the real-name failure alert: the form stays open to be filled in again.
 */
class ReVerifyClickListener implements DialogInterface.OnClickListener {
    final RealNameDialog owner;

    ReVerifyClickListener(RealNameDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empties the form's toastText before the alert closes. The RealNameDialog itself stays
        // open.
        owner.toastText.setText("");
        dialog.dismiss();
    }
}
