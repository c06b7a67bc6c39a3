package com.pelmetor.module.pay.web;

import android.view.MotionEvent;
import android.view.View;

import com.pelmetor.module.BasePayBaseFragment;

/**
 * Gives the web view focus when it is touched, so the inputs of the pay page get the keyboard.
 * Returns false: the touch itself is left to the web view.
 */
class PayTouchListener implements View.OnTouchListener {

    PayTouchListener(BasePayBaseFragment fragment) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both down and up request focus, so a tap that began elsewhere still focuses the view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // Focus is requested only when it is missing, not on every event.
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
