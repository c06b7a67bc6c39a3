package com.pelmetor.module.pay.web;

import android.view.View;

import com.pelmetor.wight.DialogClickListener2;

/**
 * Cancel while the channels load: closes the pay screen, whose onDestroy cancels the request.
 */
class ChannelDialogListener implements DialogClickListener2 {
    final PayChannelFragment fragment;

    ChannelDialogListener(PayChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finishActivity();
    }
}
