/*
 * Tests the saved-account login page; PhoneLoginFragmentTest reuses the static helpers here. Views
 * are found by resource name, and each click drains the main looper. loggedIn waits for the game's
 * login callback and requires a "success" result. The cases are registering on first opening,
 * picking from the popup, deleting every saved account to reach quick login, importing one or
 * several cid files, and a tap counter.
 */
package com.pelmetor.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dordavex.rh.utils.cidlogin.CidLoginHelper;
import com.dordavex.rh.utils.cidlogin.CidLoginUser;
import com.pelmetor.common.LoginMessageInfo;
import com.pelmetor.component.LoginAcivity;
import com.pelmetor.config.AppConfig;
import com.pelmetor.controller.SjyxSDK;
import com.pelmetor.stub.StubServer;
import com.pelmetor.stub.TestGame;
import com.pelmetor.stub.Wait;
import com.pelmetor.user.UserManager;
import com.pelmetor.utils.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** The saved-account page that SjyxSDK.login opens first. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginFragmentTest {

    static View view(Activity activity, String name) {
        return activity.findViewById(ResourceUtils.getViewId(activity, name));
    }

    static void click(Activity activity, String name) {
        view(activity, name).performClick();
        // Idling lets fragment switches and posted work finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment page(Activity activity) {
        // The page currently shown is whatever fragment sits in contentFrame.
        return activity.getFragmentManager().findFragmentById(ResourceUtils.getViewId(activity, "contentFrame"));
    }

    static String text(Activity activity, String name) {
        return String.valueOf(((android.widget.TextView) view(activity, name)).getText());
    }

    static LoginMessageInfo loggedIn(TestGame game) {
        assertTrue(Wait.until(() -> game.loginResult != null));
        LoginMessageInfo info = (LoginMessageInfo) game.loginResult;
        assertEquals("success", info.getResult());
        return info;
    }

    static void assertLoggedInAs(TestGame game, String user) {
        String uid = loggedIn(game).getUid();
        // The callback's uid is compared with the server's uid for that user name, so a login as
        // any other account fails.
        assertEquals(game.server.accounts.get(user).uid, uid);
    }

    /** A game whose device keeps the given accounts (registered at the server too), without auto login. */
    static TestGame saved(TestGame game, String... users) {
        // Each user is registered at the server with password user + "-pw" and saved on the device
        // with the server's uid.
        game.init();
        for (String user : users) {
            StubServer.Account account = game.server.addAccount(user, user + "-pw");
            UserManager.getInstance().saveAccount(user, account.password, account.uid);
        }
        // Clearing isFirstLaunch keeps the page from registering a new account, which the first
        // test shows happens on a first opening.
        AppConfig.isFirstLaunch = false;
        return game;
    }

    @Test
    public void firstOpeningRegistersAnAccountAndLogsIn() {
        final TestGame game = new TestGame().init();
        game.openLogin();

        LoginMessageInfo info = loggedIn(game);
        StubServer.Account account = game.server.accountByUid(info.getUid());
        assertEquals(account.userName, info.getUserName());
        // Exactly one randregister call must have been made for the first opening.
        assertEquals(1, game.server.callsTo("/accounts/users/randregister").size());
        assertEquals(1, SjyxSDK.getInstance().getLoginState(game.activity));
    }

    @Test
    public void aSavedAccountIsPickedFromThePopupAndLogsIn() {
        TestGame game = saved(new TestGame(), "alice", "bob");
        LoginAcivity screen = game.openLogin().get();
        // The field is prefilled with bob, the account saved last.
        assertEquals("bob", text(screen, "usernamedt"));

        click(screen, "sjpulldown");
        ListView list = ((AccountLoginFragment) page(screen)).accountPopup.getListView();
        assertEquals(2, list.getAdapter().getCount());
        // Index 1 picks alice, so the popup lists bob before alice.
        list.performItemClick(null, 1, 1);
        assertEquals("alice", text(screen, "usernamedt"));
        click(screen, "useelogin");

        assertLoggedInAs(game, "alice");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deletingEverySavedAccountOpensQuickLoginWhichLogsIn() {
        TestGame game = new TestGame();
        game.server.addAccount("carol", "carol-pw");
        // The quick login is expected to log in as the account named under quickAccount.
        game.server.settings.put("quickAccount", "carol");
        saved(game, "alice", "bob");
        LoginAcivity screen = game.openLogin().get();
        AccountLoginFragment accounts = (AccountLoginFragment) page(screen);

        click(screen, "sjpulldown");
        ListView list = accounts.accountPopup.getListView();
        // Deleting row 0 (bob) leaves one saved account and moves alice into the field.
        list.getAdapter().getView(0, null, list).findViewById(ResourceUtils.getViewId(screen, "user_delete_iv")).performClick();
        assertEquals(1, UserManager.getInstance().getAccounts().size());
        assertEquals("alice", text(screen, "usernamedt"));
        // Deleting the last account must switch the page to LoginFragment, and idling lets that
        // switch commit.
        list.getAdapter().getView(0, null, list).findViewById(ResourceUtils.getViewId(screen, "user_delete_iv")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page(screen) instanceof LoginFragment);
        click(screen, "btn_login");
        assertLoggedInAs(game, "carol");
    }

    @Test
    public void anAccountFileOfTheChannelLayerIsImportedAndLogsIn() throws Exception {
        TestGame game = new TestGame().init();
        StubServer.Account account = game.server.addAccount("dave", "dave-pw");
        // A single cid file must be consumed by opening the login. The checks are a cidlogin call
        // with its token, an empty directory afterwards, and dave as the current account.
        writeCidFile(account, "t-dave");
        game.openLogin();

        assertLoggedInAs(game, "dave");
        assertEquals("t-dave", game.server.callsTo("/accounts/users/cidlogin").get(0).get("cidToken"));
        assertEquals(0, cidDir().list().length);
        assertEquals("dave", UserManager.getInstance().getCurrentAccount().id);
    }

    @Test
    public void severalAccountFilesAreOfferedInAChooser() throws Exception {
        TestGame game = new TestGame().init();
        StubServer.Account dave = game.server.addAccount("dave", "dave-pw");
        StubServer.Account erin = game.server.addAccount("erin", "erin-pw");
        writeCidFile(dave, "t-dave");
        writeCidFile(erin, "t-erin");
        game.openLogin();

        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        // The second file's name is taken before choosing it. The name ends with "_" plus the uid,
        // so the choice is matched against the uid that logs in, and only that file must be
        // removed.
        String second = cidDir().list()[1];
        shadowOf(chooser).clickOnItem(1);

        String uid = loggedIn(game).getUid();
        assertTrue(second.endsWith("_" + uid));
        assertFalse(Arrays.asList(cidDir().list()).contains(second));
    }

    @Test
    public void fiveQuickTapsShowTheVersion() {
        LoginAcivity screen = saved(new TestGame(), "alice").openLogin().get();
        // Four quick taps show nothing; the fifth shows the version toast.
        for (int i = 0; i < 4; i++) {
            view(screen, "fl_tosatver").performClick();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        view(screen, "fl_tosatver").performClick();
        assertEquals("外部版本号是：8.2.3_jw2", ShadowToast.getTextOfLatestToast());
    }

    static File cidDir() {
        // The directory where cid files for APP_ID are kept, under external storage.
        return new File(Environment.getExternalStorageDirectory(), "49app/CFile/" + StubServer.APP_ID);
    }

    /** Writes the account file the channel layer leaves after a channel login. */
    static void writeCidFile(StubServer.Account account, String token) throws Exception {
        // The token is stored on the server account so a cidlogin carrying it can match.
        account.cidToken = token;
        CidLoginUser user = new CidLoginUser();
        // cid and uid are both the server uid, which the file name is checked to end with.
        user.cid = account.uid;
        user.uid = account.uid;
        user.cidToken = token;
        user.appId = String.valueOf(StubServer.APP_ID);
        user.rhAppId = "7";
        user.userName = account.userName;
        new CidLoginHelper(user.appId, user.rhAppId).login(user);
    }
}
