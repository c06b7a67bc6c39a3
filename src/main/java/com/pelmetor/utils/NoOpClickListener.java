/*
 * Empty listener; setting it makes a view consume taps itself.
 */
package com.pelmetor.utils;

import android.view.View;

/**
 * 不做任何处理的点击监听器类
 */
final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // do nothing
    }
}
