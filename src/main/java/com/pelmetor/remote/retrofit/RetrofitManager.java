/*
 * Lazily builds and caches one Retrofit instance per type key. The default instance uses
 * BomStrippingGsonConverterFactory, posts callbacks to the main thread, and adapts ApiCall return
 * types through ExecutorCallAdapterFactory. The Gson instance uses its own OkHttp client with a
 * 60-second connect timeout and connection retry, plus plain GsonConverterFactory.
 */
package com.pelmetor.remote.retrofit;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.pelmetor.remote.retrofit.gson.BomStrippingGsonConverterFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    public static final int TYPE_DEFAULT = 0x01;
    public static final int TYPE_GSON    = 0x02;

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RetrofitManager INSTANCE = null;
    /**
     * Keyed by TYPE_DEFAULT, TYPE_GSON or any other int a caller passes. Access goes through the
     * getRetrofit lock.
     */
    private SparseArray<Retrofit> retrofitCache = new SparseArray<>(2);

    public static RetrofitManager getInstance() {
        if (INSTANCE == null) {
            synchronized (RetrofitManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RetrofitManager();
                }
            }
        }
        return INSTANCE;
    }

    private Retrofit createDefaultRetrofit(){
        // Replies are handed to the main thread, as Retrofit does on a device (a plain JVM has no default).
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://api.sdk.example")
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(BomStrippingGsonConverterFactory.create())
                .addCallAdapterFactory(new ExecutorCallAdapterFactory())
                .build();
        return retrofit;
    }

    private Retrofit createGsonRetrofit(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // No ApiCall adapter factory is added here, so service methods returning ApiCall cannot be
        // built from this instance.
        Retrofit.Builder  retrofitBuilder = new Retrofit.Builder().baseUrl("http://api.sdk.example").client(builder.build());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        return retrofitBuilder.build();
    }

    /**
     * Synchronized so that two threads asking for one type share a single instance. An unknown
     * type such as 5 builds a default Retrofit and caches it under 5, separate from TYPE_DEFAULT.
     */
    public synchronized Retrofit getRetrofit(int type){
        Retrofit retrofit = retrofitCache.get(type);
        if(retrofit == null){
            switch (type){
                case TYPE_DEFAULT:
                    retrofit = createDefaultRetrofit();
                    break;
                case TYPE_GSON:
                    retrofit = createGsonRetrofit();
                    break;
                default:
                    retrofit = createDefaultRetrofit();
                    break;
            }
            retrofitCache.put(type,retrofit);
        }
        return retrofit;
    }

}
