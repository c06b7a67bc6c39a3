/*
 * Handles FloatView's delayed messages on the handler's thread. MSG_FADE_OUT, which hideFloat
 * sends, docks the logo, but only once the menu is built and a fade is pending. It switches to the
 * left or right edge logo, moves the summary red dot to that side, lowers window alpha to 0.6,
 * reapplies the side layout and hides the menu row. MSG_FIRST_SHOW_DONE only clears isFirstShow.
 */
package com.pelmetor.module.point;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

class FloatHandler extends Handler {

    private final FloatView floatView;

    FloatHandler(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == FloatView.MSG_FADE_OUT) {// 定时淡出
            if (floatView.isMenuReady) {
                if (floatView.fadePending) {
                    // Clearing the flag turns further fade messages into no-ops until scheduleFade
                    // sets it again.
                    floatView.fadePending = false;
                    if (floatView.isDockedRight) {
                        floatView.setLogoImage("sj_image_float_right");// 设置logo
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatView.redDot0.getLayoutParams();
                        params.gravity = Gravity.RIGHT;
                        floatView.redDot0.setLayoutParams(params);
                    } else {
                        floatView.setLogoImage("sj_image_float_left");// 设置logo
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatView.redDot0.getLayoutParams();
                        params.gravity = Gravity.LEFT;
                        floatView.redDot0.setLayoutParams(params);
                    }
                    // The new alpha reaches the overlay window only through the updateViewLayout
                    // call that follows.
                    floatView.layoutParams.alpha = 0.6f;
                    floatView.windowManager.updateViewLayout(floatView, floatView.layoutParams);
                    floatView.setDockedRight(floatView.isDockedRight);
                    floatView.menuLayout.setVisibility(View.GONE);
                }
            }
        } else if (message.what == FloatView.MSG_FIRST_SHOW_DONE) {// 第一次显示处理
            floatView.isFirstShow = false;
        }
        super.handleMessage(message);
    }
}
