package com.pelmetor.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.common.InitListener;
import com.pelmetor.common.LoginMessageInfo;
import com.pelmetor.component.LoginAcivity;
import com.pelmetor.config.AppConfig;
import com.pelmetor.controller.SjyxSDK;
import com.pelmetor.user.LoginInfo;
import com.pelmetor.user.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A plain host activity that calls SjyxSDK the way a game does, for tests.
 */
public final class TestGame {
    public final StubServer server = StubServer.get();
    public final Activity activity;
    public String initResult;
    public Object loginResult;

    public TestGame() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppConfig.isInitialized = false;
        AppConfig.isFirstLaunch = true;
        AppConfig.EncryptToken = "";
        resetSdk();
        UserManager.getInstance().load(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A fresh SjyxSDK (its dialog queue and current activity are per game, not per JVM). */
    private static void resetSdk() {
        try {
            java.lang.reflect.Field field = SjyxSDK.class.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** SjyxSDK.initInterface with the stand-in's app; waits for the InitListener. */
    public TestGame init() {
        SjyxSDK.getInstance().initInterface(activity, StubServer.APP_ID, StubServer.APP_KEY, "49app", false, new InitListener() {
            @Override
            public void Success(String msg) {
                initResult = "Success:" + msg;
            }

            @Override
            public void fail(String msg) {
                initResult = "fail:" + msg;
            }
        });
        assertTrue(Wait.until(() -> initResult != null));
        return this;
    }

    /** SjyxSDK.login; returns the login screen it started. */
    public ActivityController<LoginAcivity> openLogin() {
        loginResult = null;
        SjyxSDK.getInstance().login(activity, new LoginInfo(StubServer.APP_ID, ""), new ApiListenerInfo() {
            @Override
            public void onSuccess(Object obj) {
                loginResult = obj;
            }
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginAcivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginAcivity.class, intent).setup();
    }

    /** Registers an account at the stand-in (if new), saves it on the device and lets the login screen log in with it. */
    public LoginMessageInfo loginAs(String user, String password) {
        StubServer.Account account = server.accounts.get(user);
        if (account == null) {
            account = server.addAccount(user, password);
        }
        UserManager.getInstance().saveAccount(user, password, account.uid);
        AppConfig.isFirstLaunch = true; // the login screen logs the saved account in by itself, as at a game start
        openLogin();
        assertTrue(Wait.until(() -> loginResult != null));
        LoginMessageInfo info = (LoginMessageInfo) loginResult;
        assertEquals("success", info.getResult());
        return info;
    }
}
