/*
 * Supplies ExecutorCallAdapter only to service methods whose return type is ApiCall. Returning
 * null for any other type lets Retrofit try its other factories.
 */
package com.pelmetor.remote.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

final class ExecutorCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(type) != ApiCall.class) {
            return null;
        }

        // A raw ApiCall carries no body type and is rejected. For ApiCall<EncodedPayload>, the
        // adapter receives EncodedPayload.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("MyCall must have generic type (e.g., MyCall<ResponseBody>)");
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) type);
        // This is the executor set on the Retrofit builder. In the default instance it posts to
        // the main thread.
        Executor executor = retrofit.callbackExecutor();
        return new ExecutorCallAdapter(responseType,executor);
    }

}
