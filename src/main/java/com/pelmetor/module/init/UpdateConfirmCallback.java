/*
 * Continues after the update dialog: a true goOn shows the notice with success reporting on, while
 * false does nothing here.
 */
package com.pelmetor.module.init;

import com.pelmetor.remote.bean.UpdateDao;

class UpdateConfirmCallback implements ConfirmCallback {

    final UpdateChecker outer;
    final UpdateDao info;

    UpdateConfirmCallback(UpdateChecker outer, UpdateDao info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onConfirm(boolean goOn) {
        if (goOn) {
            outer.showNotice(info.getNotice(), goOn);
        }
    }
}
