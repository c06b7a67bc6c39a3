package com.pelmetor.wight;

import android.view.View;

/**
 * Buttons of the UpdateDialog.
 */
public interface UpdateDialogListener {
    /**
     * Both methods get the pressed button. The dialog stays open unless the listener dismisses it.
     */
    void onUpdateClick(View v);

    void onCancelClick(View v);
}
