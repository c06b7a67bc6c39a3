package com.pelmetor.stub;

import com.google.gson.Gson;
import com.pelmetor.remote.util.RandomUtil;
import com.pelmetor.utils.HashUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The stand-in's answers for the channel layer's own server (RH init, login, pay; plain forms, JSON
 * {Result, Msg, ...}). Setting a test may set on the server: "rhFlag" (the channel flag init answers,
 * "0" by default; "1" picks the own SDK). A channel user who logs in becomes an account of the server
 * (userName "rh_" + channel uid), whose uid is the RH uid and the cid, and whose cidToken is the SjToken
 * it is given; pay makes an unpaid order for it, kept in settings "rhOrders" (order number -> accessKey,
 * amount, uid).
 */
final class RhRoutes {

    static void install(final StubServer server) {
        final Map<String, Map<String, Object>> orders = new HashMap<>();
        server.settings.put("rhOrders", orders);
        server.rawRoute("/rh/init", (host, form) -> {
            if (!server.appKeys.containsValue(form.get("appkey"))) {
                return answer(false, "appkey错误", null, null);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("flag", SdkRoutes.setting(server, "rhFlag", "0"));
            return answer(true, "success", "Data", data);
        });
        server.rawRoute("/rh/login", (host, form) -> {
            String uid = form.get("uid");
            if (uid == null || uid.isEmpty() || form.get("token") == null || form.get("token").isEmpty()) {
                return answer(false, "渠道登录校验失败", null, null);
            }
            StubServer.Account account = server.accounts.get("rh_" + uid);
            if (account == null) {
                account = server.addAccount("rh_" + uid, RandomUtil.randomString(12));
            }
            account.cidToken = RandomUtil.randomString(24);
            Map<String, Object> data = new HashMap<>();
            data.put("", account.uid);
            data.put("SjToken", account.cidToken);
            Map<String, Object> body = body(true, "success");
            body.put("uid", account.uid);
            body.put("userName", account.userName);
            body.put("Data", data);
            return json(body);
        });
        server.rawRoute("/rh/pay", (host, form) -> {
            if (server.accountByUid(form.get("uid")) == null) {
                return answer(false, "请先登录", null, null);
            }
            Map<String, Object> order = new HashMap<>();
            String orderNumber = "RH" + form.get("rhappid") + "_" + (orders.size() + 1);
            order.put("orderNumber", orderNumber);
            order.put("accessKey", HashUtil.hash(orderNumber + form.get("amount") + form.get("appkey")));
            Map<String, Object> kept = new HashMap<>(order);
            kept.put("amount", form.get("amount"));
            kept.put("uid", form.get("uid"));
            orders.put(orderNumber, kept);
            return answer(true, "success", "", order);
        });
    }

    private static Map<String, Object> body(boolean result, String msg) {
        Map<String, Object> body = new HashMap<>();
        body.put("Result", result);
        body.put("Msg", msg);
        return body;
    }

    private static MockResponse answer(boolean result, String msg, String key, Object data) {
        Map<String, Object> body = body(result, msg);
        if (key != null) {
            body.put(key, data);
        }
        return json(body);
    }

    private static MockResponse json(Map<String, Object> body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(new Gson().toJson(body));
    }
}
