/*
 * Checks init as a game calls it through SjyxSDK. A successful init reports "Success:success" and
 * caches in AppConfig the phone, QQ and agreement and exit URLs, each derived from
 * StubServer.APP_ID. A login before init only shows a toast, starting no screen and making no
 * server call.
 */
package com.pelmetor.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.config.AppConfig;
import com.pelmetor.stub.StubServer;
import com.pelmetor.stub.TestGame;
import com.pelmetor.user.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Init as a game calls it, through SjyxSDK. */
@RunWith(RobolectricTestRunner.class)
public class SjyxSdkInitTest {

    @Test
    public void initInterfaceEndsInSuccessWithTheInitDataCached() {
        TestGame game = new TestGame().init();

        assertEquals("Success:success", game.initResult);
        assertTrue(AppConfig.isInitialized);
        String id = String.valueOf(StubServer.APP_ID);
        // The phone is "020-" plus 40000000 + APP_ID. PhoneLoginFragmentTest dials 020-40000100,
        // which matches an APP_ID of 100.
        assertEquals("020-" + (40000000 + StubServer.APP_ID), AppConfig.phone);
        assertEquals("800" + id, AppConfig.qq);
        assertEquals("https://api.sdk.portal.example/agreement/" + id, AppConfig.agreementUrl);
        assertEquals("https://api.sdk.portal.example/exit/" + id, AppConfig.exitUrl);
    }

    @Test
    public void loginBeforeInitOnlyAsksForInit() {
        // init() is not called here, so the SDK stays uninitialized for the login attempt.
        TestGame game = new TestGame();
        SjyxSDK.getInstance().login(game.activity, new LoginInfo(StubServer.APP_ID, ""), new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
            }
        });

        assertEquals("请初始化游戏", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game.activity).getNextStartedActivity());
        assertTrue(game.server.calls.isEmpty());
    }
}
