/*
 * Sends the authentication request: requestAuth signs the parameters through the shared
 * BaseRemoteClient.request and posts them with an AuthService that is built once from the default
 * Retrofit instance in the lazily created singleton.
 */
package com.pelmetor.remote;

import com.pelmetor.remote.service.AuthService;
import com.pelmetor.remote.retrofit.ApiCall;
import com.pelmetor.remote.retrofit.RetrofitManager;
import com.pelmetor.remote.retrofit.bean.EncodedPayload;

import java.util.HashMap;
import java.util.Map;

public class AuthClient extends BaseRemoteClient {

    static AuthClient instance;
    AuthService authService = null;

    private AuthClient() {
        authService = RetrofitManager.getInstance()
                .getRetrofit(RetrofitManager.TYPE_DEFAULT).create(AuthService.class);
    }

    public static AuthClient getInstance() {
        if (instance == null) {
            synchronized (AuthClient.class) {
                if (instance == null) {
                    instance = new AuthClient();
                }
            }
        }

        return instance;
    }

    public ApiCall<EncodedPayload> requestAuth(String appId,
                                               String appKey,
                                               HashMap<String, Object> params) {
        // With no token and MODE_DEFAULT, the four-argument encryptPost is used. If signing
        // throws, formData is null and is still passed on.
        Map<String, String> formData = request(null, MODE_DEFAULT, appId, appKey, params);
        // AccountUrls resolves code 2 to the logon path.
        return authService.auth(ServerUrlManager.getInstance().getUrl(2), formData);
    }
}
