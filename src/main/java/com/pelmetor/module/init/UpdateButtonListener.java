/*
 * Handles the update dialog's two buttons: update opens the download URL and reports
 * onConfirm(false) with the dialog left open; cancel closes it and reports onConfirm(true), which
 * UpdateConfirmCallback takes as leave to show the notice.
 */
package com.pelmetor.module.init;

import android.view.View;

import com.pelmetor.utils.CommonUtils;
import com.pelmetor.wight.UpdateDialogListener;

class UpdateButtonListener implements UpdateDialogListener {

    final UpdateChecker outer;
    final String url;
    final ConfirmCallback confirmCallback;

    UpdateButtonListener(UpdateChecker outer, String url, ConfirmCallback confirmCallback) {
        this.outer = outer;
        this.url = url;
        this.confirmCallback = confirmCallback;
    }

    @Override
    public void onUpdateClick(View v) {
        // A failure to open the URL is printed and the confirm callback still runs.
        try {
            CommonUtils.openUrl(outer.context, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        confirmCallback.onConfirm(false);
    }

    @Override
    public void onCancelClick(View v) {
        outer.dialog.dismiss();
        confirmCallback.onConfirm(true);
    }

}
