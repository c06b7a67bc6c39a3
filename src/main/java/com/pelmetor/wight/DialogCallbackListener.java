package com.pelmetor.wight;

/**
 * Outcome of the RealNameDialog: the phone bind or ID check succeeded, or the user closed it.
 */
public interface DialogCallbackListener {
    /**
     * Both callbacks receive the dialog so the caller can dismiss it.
     */
    void onSuccess(RealNameDialog dialog);

    void onClose(RealNameDialog dialog);
}
