/*
 * Sends the account requests: registration, password recovery, verification codes, phone binding,
 * ID checks and extra user data. Each method signs its parameters through BaseRemoteClient.request
 * and passes the map to the matching AccountService call. Each URL code resolves in AccountUrls to
 * an /accounts/users path on the api subdomain, except code 9, which goes to
 * /games/games/collectuserext. These URLs follow AccountUrls.setHost, not ServerUrlManager's host
 * rotation. Only collectUserExt passes a token.
 */
package com.pelmetor.remote;

import com.pelmetor.remote.service.AccountService;
import com.pelmetor.remote.retrofit.ApiCall;
import com.pelmetor.remote.retrofit.RetrofitManager;
import com.pelmetor.remote.retrofit.bean.EncodedPayload;

import java.util.HashMap;
import java.util.Map;

public class UserInfoClient extends BaseRemoteClient {

    static UserInfoClient instance;
    AccountService accountService = null;

    private UserInfoClient() {
        accountService = RetrofitManager.getInstance()
                .getRetrofit(RetrofitManager.TYPE_DEFAULT).create(AccountService.class);
    }

    public static UserInfoClient getInstance() {
        if (instance == null) {
            synchronized (AuthClient.class) {
                if (instance == null) {
                    instance = new UserInfoClient();
                }
            }
        }

        return instance;
    }

    public ApiCall<EncodedPayload> collectUserExt(String token,
                                        String appId,
                                        String appKey,
                                        HashMap<String, Object> params) {

        // A non-empty token selects the token-first encryptPost overload; an empty or null token
        // falls back to the same call that the tokenless methods make.
        Map<String, String> formData = request(token, MODE_DEFAULT, appId, appKey, params);
        // Code 9 is answered by AccountUrls, so the host list in ServerUrlManager does not change
        // this URL.
        return accountService.collectUserExt(ServerUrlManager.getInstance().getUrl(9), formData);
    }

    public ApiCall<EncodedPayload> findPassword(String appId,
                                                  String appKey,
                                                  HashMap<String, Object> params) {
        Map<String, String> formData = request(null, MODE_DEFAULT, appId, appKey, params);
        // Code 6 maps to findpassword; if signing fails, formData is null and is still sent.
        return accountService.findPassword(ServerUrlManager.getInstance().getUrl(6), formData);
    }

    public ApiCall<EncodedPayload> getSecurityQuestion(String appId,
                                                String appKey,
                                                HashMap<String, Object> params) {
        // One of the two methods here signed with MODE_ALTERNATE, so its fields come from
        // encryptGet; code 7 maps to the securityquestionister path.
        Map<String, String> formData = request(null, MODE_ALTERNATE, appId, appKey, params);
        return accountService.securityQuestion(ServerUrlManager.getInstance().getUrl(7), formData);
    }

    public ApiCall<EncodedPayload> answerChangePassword(String appId,
                                                 String appKey,
                                                 HashMap<String, Object> params) {
        Map<String, String> formData = request(null, MODE_DEFAULT, appId, appKey, params);
        // Code 8 maps to the answerchangepassword path.
        return accountService.answerChangePassword(ServerUrlManager.getInstance().getUrl(8), formData);
    }

    public ApiCall<EncodedPayload> register(String appId,
                                        String appKey,
                                        HashMap<String, Object> params) {
        Map<String, String> formData = request(null, MODE_DEFAULT, appId, appKey, params);
        // Code 3 maps to the register path.
        return accountService.register(ServerUrlManager.getInstance().getUrl(3), formData);
    }

    public ApiCall<EncodedPayload> registerUser(String appId,
                                            String appKey,
                                            HashMap<String, Object> params) {
        // Signs and sends exactly as register does, with the same code 3 and the same service
        // method.
        Map<String, String> formData = request(null, MODE_DEFAULT, appId, appKey, params);
        return accountService.register(ServerUrlManager.getInstance().getUrl(3), formData);
    }

    public ApiCall<EncodedPayload> registerByPhone(String appId,
                                        String appKey,
                                        HashMap<String, Object> params) {
        Map<String, String> formData = request(null, MODE_DEFAULT, appId, appKey, params);
        // Code 4 goes to phoneregister through phoneRegister.
        return accountService.phoneRegister(ServerUrlManager.getInstance().getUrl(4), formData);
    }

    public ApiCall<EncodedPayload> getVerifyCode(String appId,
                                        String appKey,
                                        HashMap<String, Object> params) {
        Map<String, String> formData = request(null, MODE_DEFAULT, appId, appKey, params);
        // Code 5 is the getcode path; getBindPhoneCode below uses a separate path and GET-style
        // signing.
        return accountService.getCode(ServerUrlManager.getInstance().getUrl(5), formData);
    }

    public ApiCall<EncodedPayload> checkIdCard(String appId,
                                                 String appKey,
                                                 HashMap<String, Object> params) {
        Map<String, String> formData = request(null, MODE_DEFAULT, appId, appKey, params);
        // Code 22 maps to idcardvalidation.
        return accountService.idCardValidation(ServerUrlManager.getInstance().getUrl(22), formData);
    }

    public ApiCall<EncodedPayload> bindPhone(String appId,
                                               String appKey,
                                               HashMap<String, Object> params) {
        Map<String, String> formData = request(null, MODE_DEFAULT, appId, appKey, params);
        // Code 24 maps to boundphone.
        return accountService.boundPhone(ServerUrlManager.getInstance().getUrl(24), formData);
    }

    public ApiCall<EncodedPayload> getBindPhoneCode(String appId,
                                             String appKey,
                                             HashMap<String, Object> params) {
        Map<String, String> formData = request(null, MODE_ALTERNATE, appId, appKey, params);
        // The other MODE_ALTERNATE call; code 25 maps to getcodeboundphone.
        return accountService.getCodeBoundPhone(ServerUrlManager.getInstance().getUrl(25), formData);
    }

    public ApiCall<EncodedPayload> registerRandom(String appId,
                                                    String appKey,
                                                    HashMap<String, Object> params) {
        Map<String, String> formData = request(null, MODE_DEFAULT, appId, appKey, params);
        // Code 38 maps to randregister.
        return accountService.randRegister(ServerUrlManager.getInstance().getUrl(38), formData);
    }

    public ApiCall<EncodedPayload> loginByCid(String appId,
                                                    String appKey,
                                                    HashMap<String, Object> params) {
        Map<String, String> formData = request(null, MODE_DEFAULT, appId, appKey, params);
        // Code 43 resolves to cidlogin on the api subdomain.
        return accountService.cidLogin(ServerUrlManager.getInstance().getUrl(43), formData);
    }
}
