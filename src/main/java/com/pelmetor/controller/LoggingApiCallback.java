package com.pelmetor.controller;

import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

/**
 * Callback of the fire-and-forget role report; it only logs. The type argument must stay concrete,
 * because ApiCallback reads it from the generic superclass.
 */
class LoggingApiCallback extends ApiCallback<Object> {

    LoggingApiCallback(String appKey, String encryptToken) {
        super(appKey, encryptToken);
    }

    @Override
    public void onComplete() {
        Logger.logInfo("collectUserExt complete");
    }

    @Override
    public void onSuccess(BaseData<Object> data) {
        // The server message is logged whatever the result flag says.
        Logger.logInfo("collectUserExt " + data.getMsg());
    }

    @Override
    public void onError(Throwable t) {
        // Errors are only logged; the game is not told and nothing retries.
        Logger.logError(t);
    }
}
