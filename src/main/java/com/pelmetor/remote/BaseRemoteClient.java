package com.pelmetor.remote;

import android.text.TextUtils;

import com.pelmetor.remote.retrofit.AppRequestSigner;
import com.pelmetor.remote.retrofit.RequestParamsBuilder;
import com.pelmetor.remote.retrofit.RequestSigner;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared base that turns request parameters into signed form data through the RequestSigner.
 */
abstract class BaseRemoteClient {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;

    protected RequestSigner paramBuilder = null;

    public BaseRemoteClient() {
        paramBuilder = RequestParamsBuilder.getInstance().createInstance(AppRequestSigner.class);
    }

    /**
     * Returns null if signing throws, and that null is passed on to the service call. MODE_DEFAULT
     * signs with encryptPost and any other mode with encryptGet; an empty or null token selects
     * the overload without a token.
     */
    protected Map<String, String> request(String token,
                                          int signMode,
                                          String method,
                                          String version,
                                          HashMap<String, Object> params) {

        Map<String, String> formData = null;

        try {
            if (signMode == MODE_DEFAULT) {
                formData = TextUtils.isEmpty(token) ?
                        paramBuilder.encryptPost("", method, version, params) :
                        paramBuilder.encryptPost(token, "", method, version, params);
            } else {
                formData = TextUtils.isEmpty(token) ?
                        paramBuilder.encryptGet("", method, version, params) :
                        paramBuilder.encryptGet(token, "", method, version, params);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return formData;
    }
}
