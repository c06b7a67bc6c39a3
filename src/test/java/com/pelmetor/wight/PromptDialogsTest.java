/*
 * Runs a login whose StubServer reply asks for prompts, then clicks through each dialog as it
 * comes up. showing waits until the top dialog is of a given type and showing, so each step
 * reaches the next prompt only after the previous one closes. One test checks the order notice,
 * hint, binding, and that a second login the same day shows only the notice. The other checks
 * phone binding against the SMS code the server records in its settings.
 */
package com.pelmetor.wight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmetor.stub.StubServer;
import com.pelmetor.stub.TestGame;
import com.pelmetor.stub.Wait;
import com.pelmetor.utils.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** The prompts a login brings (notice, hint, phone binding), queued one after another. */
@RunWith(RobolectricTestRunner.class)
public class PromptDialogsTest {

    static <T extends View> T view(Dialog dialog, String name) {
        // Resolves the view id against the dialog's own context.
        return dialog.findViewById(ResourceUtils.getViewId(dialog.getContext(), name));
    }

    /** Waits for a dialog of the given type to be the one on top, and returns it. */
    static <T extends Dialog> T showing(Class<T> type) {
        assertTrue(Wait.until(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noticeHintAndBindingShowInTurnAndASecondLoginTheSameDayKeepsToTheLimits() {
        TestGame game = new TestGame();
        StubServer.Account account = game.server.addAccount("returning", "pw123456");
        Map<String, Object> notice = new HashMap<>();
        notice.put("url", "https://api.sdk.portal.example/notice/1");
        account.loginExtras.put("notice", notice);
        // With userType 1, the userHint text is shown in the hint dialog.
        account.loginExtras.put("userType", 1);
        account.loginExtras.put("userHint", "首充双倍");
        // bund_mobile asks for phone binding. popup_times allows the mobile prompt once and the
        // idcard prompt zero times.
        account.loginExtras.put("bund_mobile", true);
        Map<String, Object> popup = new HashMap<>();
        popup.put("mobile", 1);
        popup.put("idcard", 0);
        account.loginExtras.put("popup_times", popup);
        // A returning player: the hint was last shown two days ago.
        String twoDaysAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 48 * 3600 * 1000L));
        // Both login times in "hint_record" are set 48 hours back in yyyy-MM-dd HH:mm:ss form, so
        // the hint is due on this login.
        RuntimeEnvironment.getApplication().getSharedPreferences("hint_record", Context.MODE_PRIVATE).edit()
                .putString("first_login_time", twoDaysAgo).putString("last_login_time", twoDaysAgo).commit();
        game.init().loginAs("returning", "pw123456");

        view(showing(NoticeDialog.class), "close").performClick();
        ActionDialog hint = showing(ActionDialog.class);
        assertEquals("首充双倍", ((TextView) view(hint, "tv_action_text")).getText().toString());
        // Pressing btn_action closes the hint and brings up the binding dialog; closing that
        // leaves no dialog showing.
        view(hint, "btn_action").performClick();
        view(showing(RealNameDialog.class), "btn_rn_close").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A second login the same day brings only the notice: no hint, and no binding prompt,
        // since its one allowed showing is used.
        game.loginAs("returning", "pw123456");
        view(showing(NoticeDialog.class), "close").performClick();
        // Idling lets any queued next prompt show before the check that none is showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void phoneBindingAcceptsTheSentCodeOnly() {
        TestGame game = new TestGame();
        StubServer.Account account = game.server.addAccount("binder", "pw123456");
        account.loginExtras.put("bund_mobile", true);
        game.init().loginAs("binder", "pw123456");
        RealNameDialog dialog = showing(RealNameDialog.class);
        // The phone number goes in the et_rn_name field of RealNameDialog.
        EditText phone = view(dialog, "et_rn_name");
        EditText code = view(dialog, "et_verification_code");
        TextView message = view(dialog, "tv_rn_toast");

        phone.setText("13800138000");
        view(dialog, "btn_rn_send").performClick();
        // The code sent for a phone is stored in settings under "sms:" plus the number.
        assertTrue(Wait.until(() -> game.server.settings.containsKey("sms:13800138000")));
        // Chooses a code that surely differs from the one sent, so the wrong-code message must
        // appear.
        code.setText("000000".equals(game.server.settings.get("sms:13800138000")) ? "111111" : "000000");
        view(dialog, "btn_bind_identify").performClick();
        assertTrue(Wait.until(() -> "验证码错误".equals(message.getText().toString())));

        code.setText((String) game.server.settings.get("sms:13800138000"));
        view(dialog, "btn_bind_identify").performClick();
        assertTrue(Wait.until(() -> !dialog.isShowing()));
        // The correct code closes the dialog and saves the phone on the account.
        assertEquals("13800138000", account.phone);
    }
}
