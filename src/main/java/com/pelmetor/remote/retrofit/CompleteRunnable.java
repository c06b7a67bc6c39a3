/*
 * Calls the callback's onComplete on the executor; any exception it throws is printed and not
 * passed on.
 */
package com.pelmetor.remote.retrofit;

class CompleteRunnable implements  Runnable {
    final ResponseCallback owner;

    CompleteRunnable(ResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.callback.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
