/*
 * Wires every route group into the server and adds the init and password-logon routes. The
 * issueToken call in login replaces both the account's token and the server's sessionToken, and
 * later keyed replies are encrypted with that token.
 */
package com.pelmetor.stub;

import com.pelmetor.stub.StubServer.Account;
import com.pelmetor.stub.StubServer.Call;
import com.pelmetor.stub.StubServer.Reply;

import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in's answers for init and the account calls. Settings a test may set on the server:
 * "installApp", "notice", "initFail" (with "initFailCode", default 400), "quickAccount" (the user name whose
 * account init offers for quick login), "initOmit" (a key the init reply leaves out).
 */
final class SdkRoutes {

    static void install(final StubServer server) {
        AccountRoutes.install(server);
        PayRoutes.install(server);
        GameRoutes.install(server);
        RhRoutes.install(server);
        server.route("/sdk/init/index", new StubServer.Route() {
            @Override
            public Reply answer(Call call) {
                if (server.settings.containsKey("initFail")) {
                    return Reply.fail((String) server.settings.get("initFail"),
                            Integer.parseInt(setting(server, "initFailCode", "400")));
                }
                Map<String, Object> init = new HashMap<>();
                init.put("QQ", "800" + call.appId);
                init.put("phone", "020-" + (40000000 + Integer.parseInt(call.appId)));
                init.put("installApp", setting(server, "installApp", "0"));
                init.put("upappdata", "发现新版本");
                init.put("appUrl", "https://api.sdk.portal.example/apk/" + call.get("packageName") + ".apk");
                init.put("notice", notice(setting(server, "notice", ""), "公告"));
                init.put("agreement", "https://api.sdk.portal.example/agreement/" + call.appId);
                init.put("privacy", "https://api.sdk.portal.example/privacy/" + call.appId);
                Map<String, Object> exit = new HashMap<>();
                exit.put("exitImg", "https://api.sdk.portal.example/exit/" + call.appId + ".png");
                exit.put("exitUrl", "https://api.sdk.portal.example/exit/" + call.appId);
                init.put("exitdata", exit);
                init.put("thirdShowState", 3);
                Account quick = server.accounts.get(server.settings.get("quickAccount"));
                if (quick != null) {
                    init.put("userName", quick.userName);
                    init.put("password", quick.password);
                }
                // When initOmit is unset this removes the null key, which HashMap allows and which
                // leaves the map unchanged.
                init.remove(server.settings.get("initOmit"));
                return Reply.ok(init);
            }
        });
        server.route("/accounts/users/logon", new StubServer.Route() {
            @Override
            public Reply answer(Call call) {
                Account account = server.accounts.get(call.get("userName"));
                if (account == null || !account.password.equals(call.get("password"))) {
                    return Reply.fail("用户名或密码错误");
                }
                return Reply.ok(login(server, account));
            }
        });
    }

    static String setting(StubServer server, String key, String fallback) {
        Object value = server.settings.get(key);
        return value == null ? fallback : String.valueOf(value);
    }

    static Map<String, Object> notice(String url, String title) {
        Map<String, Object> notice = new HashMap<>();
        notice.put("url", url);
        notice.put("urlTitle", title);
        return notice;
    }

    /** The LoginDao of an account: a fresh EncryptToken, plus what a test set in its loginExtras. */
    static Map<String, Object> login(StubServer server, Account account) {
        Map<String, Object> login = new HashMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        login.put("uid", account.uid);
        login.put("userName", account.userName);
        login.put("password", account.password);
        login.put("timestamp", timestamp);
        login.put("token", com.pelmetor.utils.HashUtil.hash(account.uid + timestamp));
        login.put("sign", com.pelmetor.utils.HashUtil.hash(account.uid + account.userName + timestamp));
        login.put("EncryptToken", server.issueToken(account));
        login.put("userType", 0);
        login.put("notice", notice("", ""));
        Map<String, Object> popup = new HashMap<>();
        popup.put("mobile", 0);
        popup.put("idcard", 0);
        login.put("popup_times", popup);
        Map<String, Object> off = new HashMap<>();
        off.put("isForce", false);
        off.put("isOpen", false);
        Map<String, Object> validate = new HashMap<>();
        validate.put("logOn", off);
        validate.put("pay", off);
        login.put("newValidateConfig", validate);
        login.putAll(account.loginExtras);
        return login;
    }
}
