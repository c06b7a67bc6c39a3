/*
 * Dialog button listener for retrying init: any click on its button calls the AppInitializer's
 * startInit again.
 */
package com.pelmetor.module.init;

import android.content.DialogInterface;

/**
 * "重试一次": sends the init request again.
 */
class RetryClickListener implements DialogInterface.OnClickListener {

    final AppInitializer outer;

    RetryClickListener(AppInitializer outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.startInit();
    }
}
