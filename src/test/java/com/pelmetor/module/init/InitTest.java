/*
 * Drives AppInitializer.startInit against the StubServer that TestGame holds, and checks which
 * dialog or InitListener outcome each init reply leads to: a notice, an optional or forced update,
 * a plain success, a refusal, or a retry prompt after a network error code or a failed connection.
 * Each init test sets keys in game.server.settings before calling startInit. It then waits for a
 * dialog or for result to be set, because the reply arrives asynchronously. The last three tests
 * check ServerUrlManager host saving, AesCryptoUtils against the AES cipher from CipherFactory,
 * and RsaUtils public-key loading.
 */
package com.pelmetor.module.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.pelmetor.common.InitListener;
import com.pelmetor.config.AppConfig;
import com.pelmetor.remote.ServerUrlManager;
import com.pelmetor.remote.crypto.AesCryptoUtils;
import com.pelmetor.remote.crypto.CipherFactory;
import com.pelmetor.remote.crypto.CryptoCipher;
import com.pelmetor.remote.rsa.RsaUtils;
import com.pelmetor.stub.StubServer;
import com.pelmetor.stub.TestGame;
import com.pelmetor.stub.Wait;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.wight.NoticeDialog;
import com.pelmetor.wight.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.security.PublicKey;

/** Init through AppInitializer.startInit, as SjyxSDK.initInterface builds it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InitTest {
    /**
     * The init path is used twice: it builds the "disconnect:" setting key, and it is the path
     * passed to callsTo to count requests.
     */
    private static final String INIT = "/sdk/init/index";
    private TestGame game;
    /**
     * Holds the last listener outcome as "Success:" or "fail:" plus the message. Null means no
     * outcome yet, which the dialog tests assert while a dialog is still open.
     */
    private String result;

    @Before
    public void setUp() {
        game = new TestGame();
        AppConfig.appId = StubServer.APP_ID;
        AppConfig.appKey = StubServer.APP_KEY;
    }

    private void startInit() {
        // Resetting result lets the loop in replyWithoutNoticeInstallTypeOrUpdateTipEndsInSuccess
        // wait for each run's own outcome rather than the previous one.
        result = null;
        new AppInitializer(game.activity, "49app", new InitListener() {
            @Override
            public void Success(String msg) {
                result = "Success:" + msg;
            }

            @Override
            public void fail(String msg) {
                result = "fail:" + msg;
            }
        }).startInit();
    }

    private <T extends Dialog> T waitForDialog(Class<T> type) {
        // Requires the newest dialog to be both of the wanted type and showing. A type check alone
        // could match a dialog that was already dismissed.
        assertTrue(Wait.until(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static View view(Dialog dialog, String id) {
        // Views are found by resource name through ResourceUtils, resolved against the dialog's
        // own context.
        return dialog.findViewById(ResourceUtils.getViewId(dialog.getContext(), id));
    }

    @Test
    public void noticeIsShownAndClosingItEndsInSuccess() {
        String url = "https://api.sdk.portal.example/notice/1";
        game.server.settings.put("notice", url);
        startInit();

        NoticeDialog notice = waitForDialog(NoticeDialog.class);
        // The notice URL put in the settings must be the last URL the notice's WebView loaded.
        assertEquals(url, shadowOf((WebView) view(notice, "result_url")).getLastLoadedUrl());
        // Nothing is reported while the notice is open; success arrives only after close is
        // clicked.
        assertNull(result);
        view(notice, "close").performClick();
        assertEquals("Success:success", result);
        assertFalse(notice.isShowing());
    }

    @Test
    public void optionalUpdateOpensTheApkUrlOrGoesOnWhenPutOff() {
        // With installApp "1" the update dialog keeps its cancel button, unlike installApp "2" in
        // forcedUpdateHasNoWayOn.
        game.server.settings.put("installApp", "1");
        startInit();

        UpdateDialog update = waitForDialog(UpdateDialog.class);
        view(update, "btn_update").performClick();
        Intent view = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The APK link is the game's package name plus ".apk". Pressing update starts a VIEW
        // intent but leaves the dialog open and reports no outcome.
        assertEquals("https://api.sdk.portal.example/apk/" + game.activity.getPackageName() + ".apk",
                view.getDataString());
        assertNull(result);

        view(update, "btn_update_cancel").performClick();
        assertFalse(update.isShowing());
        assertEquals("Success:success", result);
    }

    @Test
    public void forcedUpdateHasNoWayOn() {
        game.server.settings.put("installApp", "2");
        startInit();

        UpdateDialog update = waitForDialog(UpdateDialog.class);
        // The cancel button is GONE, so the dialog offers no path to an outcome and result stays
        // null.
        assertEquals(View.GONE, view(update, "btn_update_cancel").getVisibility());
        assertTrue(update.isShowing());
        assertNull(result);
    }

    @Test
    public void replyWithoutNoticeInstallTypeOrUpdateTipEndsInSuccess() {
        // Each pair is an installApp value and the field name the server leaves out of its reply
        // through "initOmit". Both keys are overwritten on every pass, so each run sees only its
        // own pair, and every run must end in success.
        String[][] replies = {{"0", "notice"}, {"0", "installApp"}, {"1", "upappdata"}};
        for (String[] reply : replies) {
            game.server.settings.put("installApp", reply[0]);
            game.server.settings.put("initOmit", reply[1]);
            startInit();
            // The omitted field name is the assertion message, so a failing pass can be told
            // apart.
            assertTrue(reply[1], Wait.until(() -> result != null));
            assertEquals("Success:success", result);
        }
    }

    @Test
    public void refusedInitEndsInFail() {
        // A failure message with no error code ends straight in fail. The listener gets "fail",
        // not the server's text.
        game.server.settings.put("initFail", "应用未上线");
        startInit();

        assertTrue(Wait.until(() -> result != null));
        assertEquals("fail:fail", result);
    }

    @Test
    public void networkErrorCodeAsksToRetryWithTheServersMessage() {
        game.server.settings.put("initFail", "网络繁忙");
        // With AppConfig.ERROR_NETWORK as the code, the same kind of failure opens a retry
        // AlertDialog that shows the server's message instead.
        game.server.settings.put("initFailCode", AppConfig.ERROR_NETWORK);
        startInit();

        AlertDialog retry = waitForDialog(AlertDialog.class);
        assertEquals("网络繁忙", shadowOf(retry).getMessage().toString());
        assertNull(result);
    }

    @Test
    public void connectionFailureAsksToRetryAndRetryInitsAgain() {
        // The "disconnect:" key on the init path makes the init call fail at connection level,
        // which also leads to the retry AlertDialog.
        game.server.settings.put("disconnect:" + INIT, true);
        startInit();

        AlertDialog retry = waitForDialog(AlertDialog.class);
        assertEquals("重试一次", retry.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertNull(result);
        // The key is removed before retry is pressed, so the second attempt reaches the server.
        game.server.settings.remove("disconnect:" + INIT);
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Wait.until(() -> result != null));
        assertEquals("Success:success", result);
        // callsTo reports a single call, so the failed attempt is not recorded and the retry made
        // exactly one request.
        assertEquals(1, game.server.callsTo(INIT).size());
    }

    @Test
    public void connectionFailureGivenUpEndsInFail() {
        game.server.settings.put("disconnect:" + INIT, true);
        startInit();

        AlertDialog retry = waitForDialog(AlertDialog.class);
        assertEquals("不了", retry.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Wait.until(() -> result != null));
        assertEquals("fail:fail", result);
        // Choosing the negative button makes no further init request, so callsTo stays empty.
        assertTrue(game.server.callsTo(INIT).isEmpty());
    }

    @Test
    public void savingTheHostsKeepsTheHostInUse() throws Exception {
        // Seeds the saved host list as a JSON array under "base_url" in the "dordavex_url"
        // preferences, which loadHosts reads.
        game.activity.getSharedPreferences("dordavex_url", 0).edit()
                .putString("base_url", "[\"a.example\",\"b.example\"]").commit();
        // The instance is built through reflection, so the test gets its own ServerUrlManager with
        // no state carried over from other tests.
        Constructor<ServerUrlManager> fresh = ServerUrlManager.class.getDeclaredConstructor();
        fresh.setAccessible(true);
        ServerUrlManager urls = fresh.newInstance();
        urls.loadHosts(game.activity);
        // After advanceHost the second host, b.example, is in use, so getUrl(39) must be built on
        // it.
        urls.advanceHost();
        String inUse = "https://b.example/V9/Common/Pay/GetAndroidConfig";
        assertEquals(inUse, urls.getUrl(39));
        urls.saveHosts(game.activity);
        // Saving the hosts must not move the manager back to the first host.
        assertEquals(inUse, urls.getUrl(39));
    }

    @Test
    public void aesCryptoUtilsRoundTripsAndMatchesCipher4() throws Exception {
        // The IV argument is the SHA-256 hex digest of the nonce bytes.
        String iv = AesCryptoUtils.sha256Hex("nonce".getBytes());
        String sealed = AesCryptoUtils.encrypt("sign line", "hello", iv);
        assertEquals("hello", AesCryptoUtils.decrypt("sign line", sealed, iv));
        CryptoCipher aes = CipherFactory.getInstance().getCipher(CipherFactory.TYPE_AES);
        aes.init("nonce");
        // The CipherFactory AES cipher, initialised with the raw nonce, must give the same output
        // as encrypt with the nonce's digest as IV. This ties init to deriving the IV the same
        // way.
        assertEquals(sealed, aes.encrypt("hello", "sign line"));
    }

    @Test
    public void rsaPublicKeysLoadFromAKeyFileAndFromAString() throws Exception {
        PublicKey key = RsaUtils.generateKeyPair().getPublic();
        // Builds PEM text: a header line, base64 with line breaks (Base64.DEFAULT), a footer and
        // trailing blank lines. loadPublicKey must parse all of it.
        String file = "-----BEGIN PUBLIC KEY-----\n" + Base64.encodeToString(key.getEncoded(), Base64.DEFAULT)
                + "-----END PUBLIC KEY-----\n\n";
        assertEquals(key, RsaUtils.loadPublicKey(new ByteArrayInputStream(file.getBytes())));
        // parsePkcs8PublicKey takes the same encoded key as one unwrapped base64 line.
        assertEquals(key, RsaUtils.parsePkcs8PublicKey(Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)));
    }
}
