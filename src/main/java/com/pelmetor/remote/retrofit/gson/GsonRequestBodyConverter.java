/*
 * Turns any value into a JSON request body using a fresh Gson instance each time, labelled as
 * UTF-8 JSON.
 */
package com.pelmetor.remote.retrofit.gson;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) {
        return RequestBody.create(MEDIA_TYPE, new Gson().toJson(value));
    }
}
