package com.pelmetor.module.init;

import com.pelmetor.wight.NoticeCloseListener;
import com.pelmetor.wight.NoticeDialog;

/**
 * Closing the notice ends the init flow; with flag set the result is success.
 */
class NoticeDialogListener implements NoticeCloseListener {

    final UpdateChecker outer;
    final boolean flag;

    NoticeDialogListener(UpdateChecker outer, boolean flag) {
        this.outer = outer;
        this.flag = flag;
    }

    @Override
    public void onClose(NoticeDialog dialog) {
        dialog.dismiss();
        if (flag) {
            outer.callback.onResult("success");
        }
    }
}
