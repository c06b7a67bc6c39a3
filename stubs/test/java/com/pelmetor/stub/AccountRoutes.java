package com.pelmetor.stub;

import com.pelmetor.remote.util.RandomUtil;
import com.pelmetor.stub.StubServer.Account;
import com.pelmetor.stub.StubServer.Reply;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in's answers for the account screens' calls (registration, CID import, SMS codes, password recovery).
 * The SMS the server "sends" to a phone is kept in settings under "sms:" + phone; an account's cid is its uid.
 */
final class AccountRoutes {
    private static final String BASE = "/accounts/users/";
    private static final Random RANDOM = new Random();

    static void install(final StubServer server) {
        server.route(BASE + "randregister", call -> {
            Account account = server.addAccount("sj" + digits(), RandomUtil.randomString(8));
            return Reply.ok(map("uid", account.uid, "username", account.userName, "pwd", account.password,
                    "cid", Long.parseLong(account.uid)));
        });
        server.route(BASE + "cidlogin", call -> {
            Account account = server.accountByUid(call.get("cid"));
            if (account == null || account.cidToken.isEmpty() || !account.cidToken.equals(call.get("cidToken"))) {
                return Reply.fail("CID无效");
            }
            return Reply.okKeyed(map("Uid", account.uid, "username", account.userName, "pwd", account.password,
                    "Timestamp", String.valueOf(System.currentTimeMillis() / 1000), "UserType", 0,
                    "EncryptToken", server.sessionToken, "is_bund_mobile", !account.phone.isEmpty()));
        });
        server.route(BASE + "getcode", call -> {
            String code = digits();
            server.settings.put("sms:" + call.get("phone"), code);
            return Reply.ok(map("phone", call.get("phone"), "code", code));
        });
        server.route(BASE + "phoneregister", call -> {
            String phone = call.get("phone");
            if (!String.valueOf(call.get("code")).equals(server.settings.get("sms:" + phone))) {
                return Reply.fail("验证码错误");
            }
            if (server.accounts.containsKey(phone)) {
                return Reply.fail("该手机号已注册");
            }
            server.addAccount(phone, call.get("code")).phone = phone;
            return Reply.ok(map("userName", phone));
        });
        server.route(BASE + "register", call -> {
            if (server.accounts.containsKey(call.get("userName"))) {
                return Reply.fail("用户名已存在");
            }
            server.addAccount(call.get("userName"), call.get("password"));
            return Reply.ok(map("userName", call.get("userName")));
        });
        server.route(BASE + "securityquestionister", call -> {
            Account account = server.accounts.get(call.get("userName"));
            if (account == null || account.questions.isEmpty()) {
                return Reply.fail("该账号未设置密保");
            }
            return Reply.ok(map("data", new ArrayList<>(account.questions.keySet())));
        });
        server.route(BASE + "answerchangepassword", call -> {
            Account account = server.accounts.get(call.get("userName"));
            if (account == null || !String.valueOf(call.get("answer")).equals(account.questions.get(call.get("question")))) {
                return Reply.fail("密保答案错误");
            }
            account.password = call.get("password");
            return Reply.ok(map("userName", account.userName));
        });
        server.route(BASE + "findpassword", call -> {
            Account account = server.accounts.get(call.get("userName"));
            if (account == null || account.phone.isEmpty() || !account.phone.equals(call.get("code"))) {
                return Reply.fail("手机号与账号不符");
            }
            account.password = digits();
            server.settings.put("sms:" + account.phone, account.password);
            return Reply.ok("新密码已发送到手机");
        });
    }

    /**
     * Always six digits, zero-padded: if nextInt gives 4521, this returns "004521".
     */
    private static String digits() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
