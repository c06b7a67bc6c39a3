package com.pelmetor.wight;

/**
 * The one button of the ActionDialog.
 */
public interface ActionClickListener {
    /**
     * Receives the dialog so the handler decides whether to dismiss it.
     */
    void onClick(ActionDialog dialog);
}
