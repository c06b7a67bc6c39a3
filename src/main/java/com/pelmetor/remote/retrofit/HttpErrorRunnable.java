/*
 * Routes a response with no body by status code: 401 to onUnauthorized, other 4xx to onHttpError,
 * 5xx to onServerError, and anything else to onError. For every code except 302, ServerUrlManager
 * then advances to its next host. For example, a 404 both reports the error and switches host.
 */
package com.pelmetor.remote.retrofit;

import com.pelmetor.remote.ServerUrlManager;

import retrofit2.Response;

class HttpErrorRunnable implements  Runnable {
    final ResponseCallback owner;
    final Response response;

    HttpErrorRunnable(ResponseCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        int code = response.code();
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
}
