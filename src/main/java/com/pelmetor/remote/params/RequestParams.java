/*
 * Builds the plain key-value maps sent as each request's parameters; every builder hands a flat
 * list of names and values to one helper that pairs them into a HashMap. Many builders take a
 * Context they never read; only the init builder uses it, for the package name. The key names are
 * what goes to the server, so renaming one changes the request.
 */
package com.pelmetor.remote.params;

import android.content.Context;

import com.pelmetor.common.PaymentInfo;

import java.util.HashMap;

/**
 * The inner parameters of each request, before AppRequestSigner signs and encrypts them into "d".
 */
public class RequestParams {

    /**
     * Reads two at a time: even positions are keys cast to String, odd positions their values,
     * e.g. params("appId", 7, "uid", "u1") gives {appId=7, uid=u1}. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, a non-String key throws ClassCastException,
     * and a repeated key keeps the later value.
     */
    private static HashMap<String, Object> params(Object... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    public static HashMap<String, Object> buildInitParams(Context context, int gameId, String agent, int loadType) {
        // Sends gameId under the key appId, together with the app's own package name.
        return params("appId", gameId, "agent", agent, "loadType", loadType, "packageName", context.getPackageName());
    }

    public static HashMap<String, Object> buildAuthParams(Context context, int appId, String userName, String password, String agent) {
        return params("appId", appId, "userName", userName, "password", password, "agent", agent);
    }

    public static HashMap<String, Object> buildUserInfoParams(Context context, int appId, String agent) {
        return params("appId", appId, "agent", agent);
    }

    /**
     * The only builder without an appId: just the two cid values.
     */
    public static HashMap<String, Object> buildCidLoginParams(String cid, String cidToken) {
        return params("cid", cid, "cidToken", cidToken);
    }

    public static HashMap<String, Object> buildPhoneParams(Context context, int appId, String userName) {
        return params("appId", appId, "userName", userName);
    }

    public static HashMap<String, Object> buildLoginParams(Context context, int appId, String userName, String code) {
        return params("appId", appId, "userName", userName, "code", code);
    }

    public static HashMap<String, Object> buildRegisterParams(Context context, int appId, String userName, String password, String question, String answer) {
        return params("appId", appId, "userName", userName, "password", password, "question", question, "answer", answer);
    }

    public static HashMap<String, Object> buildVerifyParams(Context context, int appId, String phone, String agent) {
        return params("appId", appId, "phone", phone, "agent", agent);
    }

    public static HashMap<String, Object> buildPhoneRegisterParams(Context context, int appId, String userName, String password, String agent) {
        return params("appId", appId, "userName", userName, "password", password, "agent", agent);
    }

    public static HashMap<String, Object> buildRegisterCodeParams(Context context, int appId, String phone, String code, String agent) {
        return params("appId", appId, "phone", phone, "code", code, "agent", agent);
    }

    public static HashMap<String, Object> buildSmsCodeParams(Context context, int appId, String uid, String phone) {
        return params("appId", appId, "uid", uid, "phone", phone);
    }

    /**
     * The argument order differs from the order of the pairs; a HashMap keeps no order, so only
     * the names matter.
     */
    public static HashMap<String, Object> buildBindPhoneParams(Context context, String uid, String code, String phone, int appId) {
        return params("appId", appId, "uid", uid, "code", code, "phone", phone);
    }

    /**
     * appId arrives as a String here, unlike the int in the other builders, and is stored as
     * given.
     */
    public static HashMap<String, Object> buildIdCardParams(Context context, String appId, String agent, String uid, String realName, String idCard) {
        return params("appId", appId, "agent", agent, "uid", uid, "realName", realName, "idCard", idCard);
    }

    public static HashMap<String, Object> buildRoleParams(Context context, int appId, String uid, String agent, String roleName, String roleLevel,
                                                          String serverId, String serverName, String vipLevel, String vipBalance,
                                                          String roleGender, String userRank, String unionName) {
        // Twelve entries in all; every role field is passed through as given, nulls included,
        // since HashMap accepts null values.
        return params("appId", appId, "uid", uid, "agent", agent, "roleName", roleName, "roleLevel", roleLevel,
                "serverId", serverId, "serverName", serverName, "vipLevel", vipLevel, "vipBalance", vipBalance,
                "roleGender", roleGender, "userRank", userRank, "unionName", unionName);
    }

    public static HashMap<String, Object> createOrderParams(int appId, String billNo, String uid) {
        return params("appId", appId, "billNo", billNo, "uid", uid);
    }

    public static HashMap<String, Object> createChannelParams(Context context, int appId, String uid, String agent) {
        return params("appId", appId, "uid", uid, "agent", agent);
    }

    public static HashMap<String, Object> createPayParams(int retryCount, PaymentInfo info, float amount, String channelData) {
        // Most values come from the PaymentInfo, but amount is the separate float argument, boxed
        // as Float; nData carries channelData and retryCount the caller's count as given.
        return params("appId", info.getAppId(), "uid", info.getUid(), "agent", info.getAgent(), "amount", amount,
                "serverId", info.getServerId(), "roleId", info.getRoleid(), "productName", info.getProductname(),
                "extraInfo", info.getExtraInfo(), "nData", channelData, "retryCount", retryCount);
    }

    public static HashMap<String, Object> createConfigParams(Context context, int appId, String amount, String channelId, String channelName, String uid) {
        // Here amount is a String, unlike the float in createPayParams.
        return params("appId", appId, "amount", amount, "channelId", channelId, "channelName", channelName, "uid", uid);
    }
}
