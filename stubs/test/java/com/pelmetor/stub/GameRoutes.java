package com.pelmetor.stub;

import com.pelmetor.stub.StubServer.Account;
import com.pelmetor.stub.StubServer.Call;
import com.pelmetor.stub.StubServer.Reply;

/**
 * The stand-in's answers for the role report: the role is kept on the account whose token signed
 * the request, so a test can read it back (Account.role).
 */
final class GameRoutes {

    static void install(final StubServer server) {
        server.route("/games/games/collectuserext", new StubServer.Route() {
            @Override
            public Reply answer(Call call) {
                Account account = server.accountByUid(call.uid);
                if (account == null) {
                    return Reply.fail("请先登录");
                }
                account.role = call.params;
                return Reply.okKeyed(call.params);
            }
        });
    }
}
