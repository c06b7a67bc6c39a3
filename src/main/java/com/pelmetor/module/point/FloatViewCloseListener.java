/*
 * Click listener for the float view's close item: it runs the fifth-item callback first, then
 * hides the float menu.
 */
package com.pelmetor.module.point;

import android.view.View;

class FloatViewCloseListener implements View.OnClickListener {
    final FloatView floatView;

    FloatViewCloseListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        floatView.onFifthItemClick();
        floatView.menuLayout.setVisibility(View.GONE);
    }
}
