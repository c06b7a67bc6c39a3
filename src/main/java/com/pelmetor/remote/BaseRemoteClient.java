/*
 * Base class for the remote clients: the constructor obtains an AppRequestSigner once, and request
 * turns a caller's parameters into signed form fields that subclasses hand to their Retrofit
 * services.
 */
package com.pelmetor.remote;

import android.text.TextUtils;

import com.pelmetor.remote.retrofit.AppRequestSigner;
import com.pelmetor.remote.retrofit.RequestParamsBuilder;
import com.pelmetor.remote.retrofit.RequestSigner;

import java.util.HashMap;
import java.util.Map;

abstract class BaseRemoteClient {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;

    protected RequestSigner requestSigner = null;

    public BaseRemoteClient() {
        requestSigner = RequestParamsBuilder.getInstance().createInstance(AppRequestSigner.class);
    }

    protected Map<String, String> request(String token,
                                          int signMode,
                                          String appId,
                                          String appKey,
                                          HashMap<String, Object> params) {

        Map<String, String> formData = null;

        try {
            // Any mode other than MODE_DEFAULT takes the encryptGet branch. An empty or null token
            // selects the four-argument overloads with "" first; otherwise the token goes first
            // and "" second. Example: request(null, MODE_ALTERNATE, ...) calls encryptGet("",
            // appId, appKey, params).
            if (signMode == MODE_DEFAULT) {
                formData = TextUtils.isEmpty(token) ?
                        requestSigner.encryptPost("", appId, appKey, params) :
                        requestSigner.encryptPost(token, "", appId, appKey, params);
            } else {
                formData = TextUtils.isEmpty(token) ?
                        requestSigner.encryptGet("", appId, appKey, params) :
                        requestSigner.encryptGet(token, "", appId, appKey, params);
            }
        } catch (Exception e) {

            // Failures are only printed, so the method returns null and callers send that null
            // map.
            e.printStackTrace();
        }

        return formData;
    }
}
