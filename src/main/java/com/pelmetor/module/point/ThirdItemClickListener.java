/*
 * Runs FloatView's third-item action and only then hides the menu row, the reverse of the first
 * item's order.
 */
package com.pelmetor.module.point;

import android.view.View;

class ThirdItemClickListener implements View.OnClickListener {

    private final FloatView floatView;

    ThirdItemClickListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        floatView.onThirdItemClick();
        floatView.menuLayout.setVisibility(View.GONE);
    }
}
