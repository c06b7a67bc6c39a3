package com.pelmetor.wight;

import android.view.View;

/**
 * Buttons of the ResultDialog.
 */
public interface ResultClickListener {
    /**
     * Receives the pressed view itself, so one listener can serve several buttons.
     */
    void onClick(View v);
}
