/*
 * Runs FloatView's fourth-item action and only then hides the menu row, the reverse of the first
 * item's order.
 */
package com.pelmetor.module.point;

import android.view.View;

class FourthItemClickListener implements View.OnClickListener {

    private final FloatView floatView;

    FourthItemClickListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        floatView.onFourthItemClick();
        floatView.menuLayout.setVisibility(View.GONE);
    }
}
