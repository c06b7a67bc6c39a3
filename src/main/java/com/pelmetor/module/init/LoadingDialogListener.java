package com.pelmetor.module.init;

import android.view.View;

import com.pelmetor.wight.DialogClickListener2;

/**
 * Cancel button of the "正在初始化..." dialog.
 */
class LoadingDialogListener implements DialogClickListener2 {

    final AppInitializer outer;

    LoadingDialogListener(AppInitializer outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.dismissLoadingDialog();
    }
}
