package com.pelmetor.remote.retrofit.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter} which uses Gson to parse JSON responses.
 * <p>
 * Because Gson is so flexible in the types it supports, this converter assumes that it can handle
 * all types. If you are mixing JSON serialization with something else (such as protocol buffers),
 * you must {@linkplain Retrofit.Builder#addConverterFactory(Converter.Factory) add this instance}
 * last to allow the other converters a chance to see their types.
 */
public final class BomStrippingGsonConverterFactory<T> extends Converter.Factory {

    private  String lastKey =null;

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static BomStrippingGsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static BomStrippingGsonConverterFactory create(Gson gson) {
        return new BomStrippingGsonConverterFactory<Object>(gson);
    }

    private final Gson gson;

    private BomStrippingGsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The type and gson are not used for requests; each call builds a new
        // GsonRequestBodyConverter.
        return new GsonRequestBodyConverter<T>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            Retrofit retrofit) {
            // The adapter is looked up per response type; Gson caches adapters, so repeat lookups
            // are cheap.
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Behaves as if not overridden: the default returns null, so Retrofit falls back to
        // toString for string parameters.
        return super.stringConverter(type, annotations, retrofit);
    }
}
