/*
 * Drives the register page's code button through a countdown. Construction greys the button out,
 * shrinks its text to 12 and makes it unclickable. Each tick shows the whole seconds left.
 * Finishing restores the button and resets the fragment's code state, so a new code must be
 * requested.
 */
package com.pelmetor.module.account;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.pelmetor.utils.ResourceUtils;

class CodeCountDownTimer extends CountDownTimer {
    final RegisterFragment fragment;
    float savedTextSize = 0.0F;

    public CodeCountDownTimer(RegisterFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.savedTextSize = fragment.codeButton.getTextSize();
        fragment.codeButton.setTextSize(12.0F);
        fragment.codeButton.setClickable(false);
        fragment.codeButton.setBackgroundColor(Color.GRAY);
    }

    public void onFinish() {
        this.fragment.codeStep = 1;
        this.fragment.pendingPhone = "";
        this.fragment.expectedCode = "";
        this.fragment.codeButton.setText("获取验证码");
        this.fragment.codeButton.setClickable(true);
        this.fragment.codeButton.setTextSize(14.0F);
        this.fragment.codeButton.setBackgroundResource(ResourceUtils.getIdentifier(this.fragment.getActivity(), "sj_blue", "color"));
    }

    public void onTick(long millisUntilFinished) {
        // Integer division floors the value, so 59400 ms left shows "59S".
        this.fragment.codeButton.setText(millisUntilFinished / 1000L + "S");
    }
}
