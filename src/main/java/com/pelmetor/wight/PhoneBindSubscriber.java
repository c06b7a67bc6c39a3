/*
 * Handles the reply to the phone-binding request that RealNameDialog.submit sends. Success
 * notifies the owner's listener with the dialog. A refused bind puts the server message in the
 * dialog's toastText, and a network error is only logged, so the form stays open for another try.
 * onComplete records a statistics event.
 */
package com.pelmetor.wight;

import com.pelmetor.config.AppConfig;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.PVStatistics;

class PhoneBindSubscriber extends ApiCallback<String> {
    final RealNameDialog owner;

    PhoneBindSubscriber(RealNameDialog dialog, String appId, String appSecret) {
        super(appId, appSecret);
        owner = dialog;
    }

    @Override
    public void onComplete() {
        Logger.logError("oniCompleted");
        PVStatistics.getInstance().push("dialog_phone_binding");
    }

    @Override
    public void onSuccess(BaseData<String> value) {
        Logger.logInfo("onNext");
        if (value.isResult()) {
            Logger.logInfo("onNext result true");
            // The flag holds the login reply's bund_mobile (a phone binding is asked for), so a
            // successful bind clears it before the listener is told.
            AppConfig.isLoggedIn = false;
            owner.listener.onSuccess(owner);
        } else {
            Logger.logInfo("onNext result false");
            // The message is shown inside the form rather than as a toast, unlike
            // NameVerifySubscriber.
            owner.toastText.setText(value.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.logInfo("onError");
        Logger.logException(e);
    }

}
