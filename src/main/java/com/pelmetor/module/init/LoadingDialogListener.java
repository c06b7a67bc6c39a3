/*
 * Cancel-button listener of the init waiting dialog: a click only asks the AppInitializer to
 * dismiss its loading dialog.
 */
package com.pelmetor.module.init;

import android.view.View;

import com.pelmetor.wight.WaitingCancelListener;

/**
 * Cancel button of the "正在初始化..." dialog.
 */
class LoadingDialogListener implements WaitingCancelListener {

    final AppInitializer outer;

    LoadingDialogListener(AppInitializer outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.dismissLoadingDialog();
    }
}
