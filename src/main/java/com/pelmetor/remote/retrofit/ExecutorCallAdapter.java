/*
 * Retrofit adapter that wraps each created Call in an ApiCallImpl bound to the factory's executor.
 * Service methods that return ApiCall therefore get decryption and executor dispatch.
 */
package com.pelmetor.remote.retrofit;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;

final class ExecutorCallAdapter implements CallAdapter {
    private final Type type;
    private final Executor executor;
     ExecutorCallAdapter(Type type , Executor executor) {
        this.type = type;
        this.executor = executor;
    }
    public <R> ApiCall<R> createCall(Call<R> call) {
        return new ApiCallImpl<>(call, executor);
    }
    @Override
    public Object adapt(Call call) {
        return createCall(call);
    }
    @Override
    public Type responseType(){
        return type;
    }
}
