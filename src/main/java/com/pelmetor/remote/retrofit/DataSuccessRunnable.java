/*
 * Passes BaseData straight to onSuccess. ResponseCallback posts this when the payload's result is
 * false, so only the message and error code are set.
 */
package com.pelmetor.remote.retrofit;

import com.pelmetor.remote.retrofit.bean.BaseData;

class DataSuccessRunnable implements Runnable {
    final ResponseCallback owner;
    final BaseData data;

    DataSuccessRunnable(ResponseCallback owner, BaseData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(data);
    }
}
