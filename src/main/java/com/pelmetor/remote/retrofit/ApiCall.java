/*
 * Call handle that can be cancelled, queued with a typed callback, or cloned for another attempt.
 */
package com.pelmetor.remote.retrofit;

public interface ApiCall<T> {

    void cancel();

    <R> void enqueue( ApiCallback<R> requestCallback);

    ApiCall<T> cloneCall();

}
