/*
 * Tests the account-and-password form reached through imgBtn_49, plus its register and recovery
 * pages, reusing AccountLoginFragmentTest's helpers. openForm builds a game with a saved alice
 * once per test and opens a new login screen on every call. The cases are a wrong password then a
 * correct one, phone registration with a code countdown, user-name registration with the agreement
 * dialog, recovery by security question or phone, dialing the service number, and sizing a field's
 * icon.
 */
package com.pelmetor.module.account;

import static com.pelmetor.module.account.AccountLoginFragmentTest.click;
import static com.pelmetor.module.account.AccountLoginFragmentTest.assertLoggedInAs;
import static com.pelmetor.module.account.AccountLoginFragmentTest.page;
import static com.pelmetor.module.account.AccountLoginFragmentTest.saved;
import static com.pelmetor.module.account.AccountLoginFragmentTest.text;
import static com.pelmetor.module.account.AccountLoginFragmentTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelmetor.component.LoginAcivity;
import com.pelmetor.stub.StubServer;
import com.pelmetor.stub.TestGame;
import com.pelmetor.stub.Wait;
import com.pelmetor.utils.CommonUtils;
import com.pelmetor.wight.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The account + password form, and the register and recovery pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginFragmentTest {
    /**
     * JUnit makes a new instance for each test, so this starts null. It is then kept across
     * openForm calls, keeping the same server and saved accounts.
     */
    private TestGame game;
    private LoginAcivity screen;

    /**
     * Opens the login screen of a game with one saved account and goes to the account + password form.
     * (Under Robolectric a page's onBackPressed finishes the screen instead of popping the back stack.)
     */
    private void openForm() {
        if (game == null) {
            game = saved(new TestGame(), "alice");
        }
        // Every call opens a new LoginAcivity on the same game.
        screen = game.openLogin().get();
        click(screen, "imgBtn_49");
        assertTrue(page(screen) instanceof PhoneLoginFragment);
    }

    private void type(String name, String value) {
        ((EditText) view(screen, name)).setText(value);
    }

    private void logInWithTheForm(String user, String password) {
        type("et_userName", user);
        type("et_pwd", password);
        click(screen, "btn_login");
    }

    @Test
    public void theFormLogsInAndAWrongPasswordShowsTheServersMessage() {
        openForm();
        logInWithTheForm("alice", "wrong");
        assertTrue(Wait.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A failed login must report nothing to the game.
        assertNull(game.loginResult);

        logInWithTheForm("alice", "alice-pw");
        assertLoggedInAs(game, "alice");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registeringByPhoneNeedsTheSentCodeThenLogsIn() {
        openForm();
        click(screen, "tv_btn_register");
        type("et_username_phone", "1391234");
        click(screen, "tv_btn_code");
        // The short number is rejected locally with a toast and no getcode call.
        assertEquals("电话号码格式错误", ShadowToast.getTextOfLatestToast());
        assertTrue(game.server.callsTo("/accounts/users/getcode").isEmpty());

        type("et_username_phone", "13912345678");
        click(screen, "tv_btn_code");
        // After a send, the button counts down from 59S and cannot be clicked.
        assertTrue(Wait.until(() -> text(screen, "tv_btn_code").equals("59S")));
        assertFalse(view(screen, "tv_btn_code").isClickable());
        // Advancing 60 seconds ends the countdown and restores the label and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(screen, "tv_btn_code"));
        assertTrue(view(screen, "tv_btn_code").isClickable());

        click(screen, "tv_btn_code");
        // A second send must reach the server, making two getcode calls, and restart the
        // countdown.
        assertTrue(Wait.until(() -> game.server.callsTo("/accounts/users/getcode").size() == 2
                && text(screen, "tv_btn_code").endsWith("S")));
        // The server keeps the code it sent under "sms:" plus the number.
        String sms = (String) game.server.settings.get("sms:13912345678");
        // Prefixing an "x" makes the code wrong, which must be refused with a toast.
        type("et_pwd_code_phone", "x" + sms);
        click(screen, "btn_phone_reg");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type("et_pwd_code_phone", sms);
        click(screen, "btn_phone_reg");

        assertLoggedInAs(game, "13912345678");
    }

    @Test
    public void registeringAUserNameLogsInAndTheAgreementOpens() {
        openForm();
        click(screen, "tv_btn_register");
        click(screen, "tvBtn_agreement");
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        ShadowDialog.getLatestDialog().dismiss();

        click(screen, "rbtn_sj_reg");
        type("et_username_sj", "neo");
        // The first press comes before a password is typed. Only the second press, with a
        // password, must lead to the single register call checked below.
        click(screen, "btn_sj_reg");
        type("et_pwd_sj", "neo-pw");
        click(screen, "btn_sj_reg");

        assertLoggedInAs(game, "neo");
        assertEquals(1, game.server.callsTo("/accounts/users/register").size());
    }

    @Test
    public void securityQuestionsSetANewPasswordThatTheNextLoginAccepts() {
        openForm();
        StubServer.Account bob = game.server.addAccount("bob", "old-pw");
        bob.questions.put("小学名称?", "一小");
        bob.questions.put("宠物名字?", "旺财");
        click(screen, "tv_btn_find_pwd");
        click(screen, "rbtn_seurity_find");
        type("et_find_username_security", "bob");
        click(screen, "btn_find_question");
        Spinner questions = (Spinner) view(screen, "sp_find_question");
        // The spinner fills from the server asynchronously, so the test waits until both questions
        // are present before selecting index 1.
        assertTrue(Wait.until(() -> questions.getCount() == 2));
        questions.setSelection(1);
        type("et_find_answer", "旺财");
        type("et_find_newpwd", "new-pw");
        click(screen, "btn_find_security");
        assertTrue(Wait.until(() -> "success".equals(ShadowToast.getTextOfLatestToast())));

        // The login screen is reopened on the same game to check that the new password is
        // accepted.
        openForm();
        logInWithTheForm("bob", "new-pw");
        assertLoggedInAs(game, "bob");
    }

    @Test
    public void thePhoneTabSendsANewPasswordAndTheServiceTabDialsTheInitNumber() {
        openForm();
        game.server.addAccount("bob", "old-pw").phone = "13800000000";
        click(screen, "tv_btn_find_pwd");
        Fragment recover = page(screen);
        // Detaching and reattaching the recovery page rebuilds its views, so the phone tab must
        // work on a recreated view.
        screen.getFragmentManager().beginTransaction().detach(recover).commitNow();
        screen.getFragmentManager().beginTransaction().attach(recover).commitNow();
        type("et_find_username_phone", "bob");
        type("et_find_phone", "13800000000");
        click(screen, "btn_find_phone");
        assertTrue(Wait.until(() -> "success".equals(ShadowToast.getTextOfLatestToast())));

        openForm();
        click(screen, "tv_btn_find_pwd");
        click(screen, "rbtn_custom");
        click(screen, "btn_service_phone");
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialed number is the phone cached by init: "020-" plus 40000000 + APP_ID.
        assertEquals("tel:020-40000100", dial.getDataString());
    }

    @Test
    public void aFieldsIconIsSizedAndKeptOnTheGivenSide() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        Drawable icon = new ColorDrawable(Color.GRAY);
        field.setCompoundDrawables(null, null, icon, null);
        // Index 2 is the right slot of getCompoundDrawables. The same icon object must stay there
        // with bounds 0,0,50,50.
        CommonUtils.setCompoundDrawable(field, 2, 0, 0, 50, 50);
        assertSame(icon, field.getCompoundDrawables()[2]);
        assertEquals(new Rect(0, 0, 50, 50), icon.getBounds());
    }
}
