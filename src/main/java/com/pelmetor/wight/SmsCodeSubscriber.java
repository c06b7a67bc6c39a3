/*
 * Reports on the SMS code request from RealNameDialog.sendVerificationCode. It writes the server's
 * message into the dialog's toastText whether or not the result is positive, or the exception
 * message on a network error. It neither changes the form nor notifies the listener.
 */
package com.pelmetor.wight;

import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

class SmsCodeSubscriber extends ApiCallback<String> {
    final RealNameDialog owner;

    SmsCodeSubscriber(RealNameDialog dialog, String appId, String appSecret) {
        super(appId, appSecret);
        owner = dialog;
    }

    @Override
    public void onComplete() {
        Logger.logError("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<String> value) {
        Logger.logWarn(value.toString());

        if (value.isResult()) {
            owner.toastText.setText(value.getMsg());
        } else {
            owner.toastText.setText(value.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.logException(e);
        owner.toastText.setText(e.getMessage());

    }

}
