/*
 * Main-looper handler for the user web fragment. Message 1, sent by switchLogin, ends the page.
 * Inside a payment activity it sets result 49001 on the activity; otherwise it asks SjyxSDK to
 * send event 3. It then closes the page in both cases, and any other what value is ignored.
 */
package com.pelmetor.module.user.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelmetor.controller.SjyxSDK;

class UserWebfragmentHandler extends Handler {
    final UserWebfragment fragment;

    UserWebfragmentHandler(UserWebfragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // The extra defaults to false when the starting intent does not carry it.
                boolean isPaymentActivity = fragment.getActivity().getIntent().getBooleanExtra("isPaymentActivity", false);
                if (isPaymentActivity) {
                    fragment.getActivity().setResult(49001);
                } else {
                    SjyxSDK.getInstance().send(3, "切换账号", 500);
                }
                fragment.closePage();
                break;
        }
    }
}
