/*
 * Reports a transport failure from ResponseCallback.onFailure. IOExceptions go to onIoError and
 * everything else goes to onError, then onComplete follows. A handler exception is printed and
 * stops the remaining calls.
 */
package com.pelmetor.remote.retrofit;

import java.io.IOException;

class FailureRunnable implements  Runnable {
    final ResponseCallback owner;
    final Throwable error;

    FailureRunnable(ResponseCallback owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        try {
            if(error instanceof IOException){
                owner.callback.onIoError((IOException) error);
            }else{
                owner.callback.onError(error);
            }
            // This is the only completion signal on the failure path, because onFailure posts
            // nothing else.
            owner.callback.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
