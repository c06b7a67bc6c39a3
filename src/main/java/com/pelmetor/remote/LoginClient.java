/*
 * Wraps the login call: login signs the parameters with MODE_ALTERNATE and posts them through a
 * LoginService made from the default Retrofit instance.
 */
package com.pelmetor.remote;

import com.pelmetor.remote.service.LoginService;
import com.pelmetor.remote.retrofit.ApiCall;
import com.pelmetor.remote.retrofit.RetrofitManager;
import com.pelmetor.remote.retrofit.bean.EncodedPayload;

import java.util.HashMap;
import java.util.Map;

public class LoginClient extends BaseRemoteClient {

    static LoginClient instance;
    LoginService loginService = null;

    private LoginClient() {
        loginService = RetrofitManager.getInstance()
                .getRetrofit(RetrofitManager.TYPE_DEFAULT).create(LoginService.class);
    }

    public static LoginClient getInstance() {
        if (instance == null) {
            // Locks on AuthClient.class, the same monitor used by the other client singletons.
            synchronized (AuthClient.class) {
                if (instance == null) {
                    instance = new LoginClient();
                }
            }
        }

        return instance;
    }

    public ApiCall<EncodedPayload> login(String appId,
                                         String appKey,
                                         HashMap<String, Object> params) {
        Map<String, String> formData = request(null, MODE_ALTERNATE, appId, appKey, params);
        // AccountUrls resolves code 1 to the init index path on its fixed host, not to the logon
        // path that AuthClient uses.
        return loginService.login(ServerUrlManager.getInstance().getUrl(1), formData);
    }
}
