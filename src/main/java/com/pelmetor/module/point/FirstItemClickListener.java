/*
 * Hides the menu row of the given FloatView and then runs its first-item action, so the menu is
 * closed before that action starts.
 */
package com.pelmetor.module.point;

import android.view.View;

class FirstItemClickListener implements View.OnClickListener {

    private final FloatView floatView;

    FirstItemClickListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        floatView.menuLayout.setVisibility(View.GONE);
        floatView.onFirstItemClick();
    }
}
