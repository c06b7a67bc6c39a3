/*
 * Issues the pay-related requests. Unlike the account clients, each method calls the signer
 * directly with the caller's token first and "" second, picks encryptGet or encryptPost per
 * endpoint, and sends the result to the URL that ServerUrlManager returns for a fixed code. Codes
 * 10, 23, 36 and 37 resolve to the fixed pay host through buildPayUrl, while 15, 26 and 39 are
 * built from the current host in the rotation list.
 */
package com.pelmetor.remote;

import com.pelmetor.remote.service.PayService;
import com.pelmetor.remote.retrofit.ApiCall;
import com.pelmetor.remote.retrofit.RetrofitManager;
import com.pelmetor.remote.retrofit.bean.EncodedPayload;

import java.util.HashMap;
import java.util.Map;

public class PayClient extends BaseRemoteClient {

    static PayClient instance;
    PayService payService = null;

    private PayClient() {
        payService = RetrofitManager.getInstance()
                .getRetrofit(RetrofitManager.TYPE_DEFAULT).create(PayService.class);
    }

    public static PayClient getInstance() {
        if (instance == null) {
            synchronized (AuthClient.class) {
                if (instance == null) {
                    instance = new PayClient();
                }
            }
        }

        return instance;
    }

    /**
     * Fetches pay config, code 10, with GET-style signing; "" + appId turns a null appId into
     * the string "null".
     */
    public ApiCall<EncodedPayload> requestPayConfig(String token,
                                        String appId,
                                        String appKey,
                                        HashMap<String, Object> params) {

        Map<String, String> formData = null;
        try {
            // A null token is passed through as it is, whereas BaseRemoteClient.request switches
            // to the overload without a token.
            formData = requestSigner.encryptGet(token, "", "" + appId, appKey, params);
        } catch (Exception e) {
            // A signing failure is only printed, so formData stays null and the request is still
            // built with it; every method below behaves the same way.
            e.printStackTrace();
        }
        return payService.requestPay(ServerUrlManager.getInstance().getUrl(10), formData);
    }

    public ApiCall<EncodedPayload> requestUnifiedPay(String token,
                                                    String appId,
                                                    String appKey,
                                                    HashMap<String, Object> params) {

        Map<String, String> formData = null;
        try {
            // Uses the same token-first signing as requestPayConfig, but through encryptPost; code
            // 36 maps to /pay/Pay/unifypay on the fixed pay host.
            formData = requestSigner.encryptPost(token, "", "" + appId, appKey, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payService.requestPay(ServerUrlManager.getInstance().getUrl(36), formData);
    }

    public ApiCall<EncodedPayload> requestPayVoucher(String token,
                                                     String appId,
                                                     String appKey,
                                                     HashMap<String, Object> params) {

        Map<String, String> formData = null;
        try {
            // GET-style signing again; code 23 maps to /pay/Pay/payVoucher on the fixed pay host.
            formData = requestSigner.encryptGet(token, "", "" + appId, appKey, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payService.requestPay(ServerUrlManager.getInstance().getUrl(23), formData);
    }

    public ApiCall<EncodedPayload> requestVoucher(String token,
                                                  String appId,
                                                  String appKey,
                                                  HashMap<String, Object> params) {

        Map<String, String> formData = null;
        try {
            formData = requestSigner.encryptPost(token, "", "" + appId, appKey, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Code 26 is built from the current rotation host with the /V9/Voucher/SJVoucher path, so
        // host switching affects this call but not the pay-host codes.
        return payService.requestPay(ServerUrlManager.getInstance().getUrl(26), formData);
    }

    public ApiCall<EncodedPayload> requestVirtualMoney(String token,
                                                  String appId,
                                                  String appKey,
                                                  HashMap<String, Object> params) {

        Map<String, String> formData = null;
        try {
            formData = requestSigner.encryptPost(token, "", "" + appId, appKey, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Goes through requestPayData instead of requestPay; code 15 maps to
        // /Common/Pay/getVirtualMoney on the rotation host.
        return payService.requestPayData(ServerUrlManager.getInstance().getUrl(15), formData);
    }

    public ApiCall<EncodedPayload> requestAnewPay(String token,
                                                       String appId,
                                                       String appKey,
                                                       HashMap<String, Object> params) {

        Map<String, String> formData = null;
        try {
            formData = requestSigner.encryptPost(token, "", "" + appId, appKey, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Code 37 uses the /Pay/pay/anewPay path on the fixed pay host.
        return payService.requestPayData(ServerUrlManager.getInstance().getUrl(37), formData);
    }

    public ApiCall<EncodedPayload> requestAndroidConfig(String token,
                                                  String appId,
                                                  String appKey,
                                                  HashMap<String, Object> params) {

        Map<String, String> formData = null;
        try {
            formData = requestSigner.encryptPost(token, "", "" + appId, appKey, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Code 39 yields /V9/Common/Pay/GetAndroidConfig on the rotation host and is sent through
        // requestPayData.
        return payService.requestPayData(ServerUrlManager.getInstance().getUrl(39), formData);
    }
}
