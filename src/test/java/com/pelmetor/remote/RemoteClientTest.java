package com.pelmetor.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.pelmetor.remote.bean.InitDao;
import com.pelmetor.remote.bean.LoginDao;
import com.pelmetor.remote.params.RequestParams;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.stub.StubServer;
import com.pelmetor.stub.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteClientTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.get();
    }

    static class Result<T> extends ApiCallback<T> {
        BaseData<T> data;
        Throwable error;
        boolean done;

        Result(String appKey) {
            super(appKey, null);
        }

        @Override
        public void onComplete() {
            done = true;
        }

        @Override
        public void onSuccess(BaseData<T> data) {
            this.data = data;
        }

        @Override
        public void onError(Throwable t) {
            error = t;
        }
    }

    @Test
    public void initReachesTheServerAndDecodesTheInitDao() {
        server.settings.put("installApp", "2");
        final Result<InitDao> result = new Result<InitDao>(StubServer.APP_KEY) {
        };
        LoginClient.getInstance().login("" + StubServer.APP_ID, StubServer.APP_KEY,
                RequestParams.buildInitParams(RuntimeEnvironment.getApplication(), StubServer.APP_ID, "49app", 0))
                .enqueue(result);

        assertTrue(Wait.until(() -> result.done));
        assertTrue(result.data.isResult());
        InitDao init = result.data.getData();
        assertEquals("2", init.getInstallApp());
        assertEquals("020-" + (40000000 + StubServer.APP_ID), init.getPhone());
        assertNotNull(init.getNotice());
        assertEquals("49app", server.callsTo("/sdk/init/index").get(0).get("agent"));
    }

    @Test
    public void logonAcceptsTheRightPasswordAndRefusesAWrongOne() {
        StubServer.Account account = server.addAccount("player1", "secret1");
        final Result<LoginDao> ok = new Result<LoginDao>(StubServer.APP_KEY) {
        };
        AuthClient.getInstance().requestAuth("" + StubServer.APP_ID, StubServer.APP_KEY,
                RequestParams.buildAuthParams(null, StubServer.APP_ID, "player1", "secret1", "49app")).enqueue(ok);
        assertTrue(Wait.until(() -> ok.done));
        assertTrue(ok.data.isResult());
        assertEquals(account.uid, ok.data.getData().getUid());
        assertEquals(account.encryptToken, ok.data.getData().getEncryptToken());

        final Result<LoginDao> wrong = new Result<LoginDao>(StubServer.APP_KEY) {
        };
        AuthClient.getInstance().requestAuth("" + StubServer.APP_ID, StubServer.APP_KEY,
                RequestParams.buildAuthParams(null, StubServer.APP_ID, "player1", "nope", "49app")).enqueue(wrong);
        assertTrue(Wait.until(() -> wrong.done));
        assertFalse(wrong.data.isResult());
        assertEquals("用户名或密码错误", wrong.data.getMsg());
    }
}
