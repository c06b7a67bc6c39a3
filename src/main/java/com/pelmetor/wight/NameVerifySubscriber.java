/*
 * Handles the reply to the name and ID check that RealNameDialog.submit sends. On a positive
 * result it clears AppConfig.validateConfig.pay.isOpen and passes the dialog to the owner's
 * listener, which setListener must already have set. Otherwise the server message is shown as a
 * toast. Network errors are only logged, so the dialog stays open.
 */
package com.pelmetor.wight;

import android.widget.Toast;

import com.pelmetor.config.AppConfig;
import com.pelmetor.remote.bean.ForceFlagDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.PVStatistics;

class NameVerifySubscriber extends ApiCallback<ForceFlagDao> {
    final RealNameDialog owner;

    NameVerifySubscriber(RealNameDialog dialog, String appId, String appSecret) {
        super(appId, appSecret);
        owner = dialog;
    }

    @Override
    public void onComplete() {
        Logger.logError("oniCompleted");
        PVStatistics.getInstance().push("dialog_name_verified");
    }

    @Override
    public void onSuccess(BaseData<ForceFlagDao> value) {
        Logger.logInfo(value.toString());

        if (value.isResult()) {
            AppConfig.validateConfig.pay.isOpen = false;
            owner.listener.onSuccess(owner);
        } else {
            Toast.makeText(owner.getContext(), value.getMsg(), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.logException(e);
    }

}
