/*
 * Forwards the update check's result, such as "success", to the initializer's listener, first
 * telling LocalTestHelper that init finished.
 */
package com.pelmetor.module.init;

import com.pelmetor.utils.LocalTestHelper;

class InitResultCallback implements ResultCallback {

    final InitCallback callback;

    InitResultCallback(InitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        // With no listener, LocalTestHelper is not told either.
        if (callback.outer.listener != null) {
            LocalTestHelper.getInstance().onInitFinished();
            callback.outer.listener.Success(result);
        }
    }
}
