package com.pelmetor.module.init;

import android.content.DialogInterface;

/**
 * "不了": gives up the init and reports the failure to the game.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

    final AppInitializer outer;

    CancelClickListener(AppInitializer outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no listener, cancelling reports nothing to anyone.
        if (outer.listener != null) {
            outer.listener.fail("fail");
        }
    }
}
