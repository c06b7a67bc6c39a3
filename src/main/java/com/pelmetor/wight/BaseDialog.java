package com.pelmetor.wight;

import android.app.Dialog;
import android.content.Context;

/**
 * Common base of the SDK's form dialogs.
 */
public class BaseDialog extends Dialog {

    /**
     * Adds nothing to Dialog. Subclasses pass their own theme id.
     */
    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
