/*
 * Runs FloatView's second-item action and only then hides the menu row, the reverse of the first
 * item's order.
 */
package com.pelmetor.module.point;

import android.view.View;

class SecondItemClickListener implements View.OnClickListener {

    private final FloatView floatView;

    SecondItemClickListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        floatView.onSecondItemClick();
        floatView.menuLayout.setVisibility(View.GONE);
    }
}
