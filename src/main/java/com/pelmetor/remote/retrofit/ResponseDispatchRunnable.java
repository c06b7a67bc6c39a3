/*
 * Delivers a decrypted response by status code. A 2xx with data goes to onSuccess and a 2xx
 * without data goes to onError. Other codes follow the same routing as HttpErrorRunnable,
 * including the host switch for every code but 302. An exception from a handler is passed back to
 * onError.
 */
package com.pelmetor.remote.retrofit;

import android.util.Log;

import com.pelmetor.remote.ServerUrlManager;
import com.pelmetor.remote.retrofit.bean.BaseData;

import retrofit2.Response;

class ResponseDispatchRunnable implements Runnable{
    final ResponseCallback owner;
    final int code;
    final BaseData data;
    final Response response;

    ResponseDispatchRunnable(ResponseCallback owner, int code, BaseData data, Response response) {
        this.owner = owner;
        this.code = code;
        this.data = data;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            Log.i ("dd","MyCallAdapter code is " + code);
            if (code >= 200 && code < 300) {
                // ResponseCallback posts this only for 2xx codes with non-empty decrypted text, so
                // in that use only this branch runs.
                if (data.getData() != null) {
                    owner.callback.onSuccess(data);
                } else {
                    owner.callback.onError(new Exception("can not get data"));
                }
            } else {
                if (code == 401) {
                    owner.callback.onUnauthorized(response);
                } else if (code >= 400 && code < 500) {
                    owner.callback.onHttpError(response);
                } else if (code >= 500 && code < 600) {
                    owner.callback.onServerError(response);
                } else {
                    owner.callback.onError(new RuntimeException("Unexpected response " + response));
                }
                if (code != 302) {
                    ServerUrlManager.getInstance().nextHost();
                }
            }
        } catch (Exception e) {
            // If onError itself throws here, nothing catches it and it reaches the executor.
            owner.callback.onError(e);
        }
    }
}
