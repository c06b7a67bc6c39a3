package com.pelmetor.module.init;

import com.pelmetor.wight.NoticeCloseListener;
import com.pelmetor.wight.NoticeDialog;

/**
 * Closing the notice ends the init flow; with reportSuccess set the result is success.
 */
class NoticeDialogListener implements NoticeCloseListener {

    final UpdateChecker outer;
    final boolean reportSuccess;

    NoticeDialogListener(UpdateChecker outer, boolean reportSuccess) {
        this.outer = outer;
        this.reportSuccess = reportSuccess;
    }

    @Override
    public void onClose(NoticeDialog dialog) {
        // Dismissed first, so the result is reported only after the notice has closed.
        dialog.dismiss();
        // Without reportSuccess, closing the notice reports nothing, and the result must come some
        // other way.
        if (reportSuccess) {
            outer.callback.onResult("success");
        }
    }
}
