/*
 * Once the user confirms, opens a PayWebFragment for the "otherpay" type carrying the selected
 * channel's dataText.
 */
package com.pelmetor.module.pay.web;

import com.pelmetor.module.OnCompleteListener;
import com.pelmetor.remote.bean.PayConfig;

class OtherPayCallback implements OnCompleteListener {
    final PayChannelFragment fragment;

    OtherPayCallback(PayChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        PayConfig config = new PayConfig();
        config.setPayType("otherpay");
        // PayChannelFragment only passes this callback when selectedChannel is set, so it is
        // non-null here.
        config.setDataText(fragment.selectedChannel.dataText);
        fragment.showFragment(PayWebFragment.newInstance(config), false);
    }
}
