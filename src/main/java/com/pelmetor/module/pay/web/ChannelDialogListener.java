package com.pelmetor.module.pay.web;

import android.view.View;

import com.pelmetor.wight.WaitingCancelListener;

/**
 * Cancel while the channels load: closes the pay screen, whose onDestroy cancels the request.
 */
class ChannelDialogListener implements WaitingCancelListener {
    final PayChannelFragment fragment;

    ChannelDialogListener(PayChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only the activity is closed; the waiting dialog goes with it.
        fragment.finishActivity();
    }
}
