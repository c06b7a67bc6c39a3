/*
 * Click listener that opens or closes the float menu and ignores clicks that end a drag. Opening
 * clears isMenuReady, pins the first red dot to the right edge and reports a "float_open"
 * statistic; closing sets isMenuReady.
 */
package com.pelmetor.module.point;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmetor.utils.PVStatistics;

class FloatViewToggleListener implements View.OnClickListener {
    final FloatView floatView;

    FloatViewToggleListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        // A drag also ends in a click event, so returning here keeps a view that was just moved
        // from toggling its menu.
        if (floatView.isDragging) {
            return;
        }
        if (floatView.menuLayout.getVisibility() == View.VISIBLE) {
            floatView.isMenuReady = true;
            floatView.menuLayout.setVisibility(View.GONE);
        } else {
            floatView.isMenuReady = false;
            floatView.menuLayout.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatView.redDot0.getLayoutParams();
            params.gravity = Gravity.RIGHT;
            floatView.redDot0.setLayoutParams(params);
            PVStatistics.getInstance().push("float_open");
        }
    }
}
