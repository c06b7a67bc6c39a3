/*
 * Base class that callers extend to receive responses. The constructor reads the subclass's
 * generic argument, so ResponseCallback knows which type to parse the decrypted JSON into. Its
 * appId and appSecret are passed back into decryptResponse.
 */
package com.pelmetor.remote.retrofit;

import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Response;

public abstract class ApiCallback<T> {

    private String appId;
    private String appSecret;

    private Type responseType;

    public ApiCallback(String appId, String appSecret){
        this.appId = appId;
        this.appSecret = appSecret;
        // Needs a direct subclass with a concrete argument, e.g. new ApiCallback<User>(id,
        // secret){...}; a raw subclass fails the ParameterizedType cast.
        Type genType = getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        this.responseType = params[0];
    }

    public abstract void onComplete();

    public abstract void onSuccess(BaseData<T> data);

    /**
     * These are no-op defaults, so subclasses override only the outcomes they handle.
     */
    public  void onIoError(IOException e){}

    public abstract void onError(Throwable t);

    public void onHttpError(Response<?> response){}

    public void onServerError(Response<?> response){}

    public void onUnauthorized(Response<?> response) {
        Logger.logError("身份认证异常");
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public Type getResponseType() {
        return responseType;
    }
}
