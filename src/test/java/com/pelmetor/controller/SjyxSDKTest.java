/*
 * Exercises SjyxSDK under Robolectric: the exit dialog, the one-time welcome overlay, role reports
 * gated on login state, the dialog queue and delayed sends. Most tests start a TestGame whose
 * StubServer records calls and stored account data. The tests then assert on dialogs, views and
 * those server records. Wait.until polls for results that arrive asynchronously.
 */
package com.pelmetor.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmetor.common.ExitListener;
import com.pelmetor.remote.bean.NoticeDao;
import com.pelmetor.stub.StubServer;
import com.pelmetor.stub.TestGame;
import com.pelmetor.stub.Wait;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.wight.NoticeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SjyxSDKTest {

    @Test
    public void exitShowsTheInitImageAndLinkAndConfirmOrCancelReachTheGame() throws Exception {
        TestGame game = new TestGame().init();
        final List<String> results = new ArrayList<>();
        ExitListener listener = new ExitListener() {
            @Override
            public void ExitSuccess(String msg) {
                results.add("ExitSuccess");
            }

            @Override
            public void fail(String msg) {
                results.add("fail");
            }
        };

        // The first exit pass checks three things: the dialog's image loads, tapping the image
        // opens the exit URL built from APP_ID, and "continue" closes the dialog without finishing
        // the activity.
        SjyxSDK.getInstance().exit(game.activity, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(id("iv_exit_image"));
        assertTrue(Wait.until(() -> image.getDrawable() != null));
        image.performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://api.sdk.portal.example/exit/" + StubServer.APP_ID, link.getDataString());
        dialog.findViewById(id("btn_continue")).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.activity.isFinishing());

        // A second exit call opens a new dialog, and pressing exit finishes the activity. The
        // listener log "[fail, ExitSuccess]" shows that continuing reported fail and exiting
        // reported ExitSuccess, in that order.
        SjyxSDK.getInstance().exit(game.activity, listener);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(id("btn_exit")).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(game.activity.isFinishing());
        assertEquals("[fail, ExitSuccess]", results.toString());
    }

    @Test
    public void welcomeOverlayCoversTheGameForThreeSecondsTheFirstTimeOnly() throws Exception {
        Field first = SjyxSDK.class.getDeclaredField("firstWelcome");
        first.setAccessible(true);
        // firstWelcome is static, so the target object is null. Setting it to true makes the test
        // independent of whether an earlier call already cleared it.
        first.set(null, true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The child count is kept so the overlay can be found at that index and its later removal
        // detected.
        int before = decor.getChildCount();

        SjyxSDK.startWelcomanie(activity);
        View overlay = decor.getChildAt(before);
        assertEquals(ResourceUtils.getDrawableId(activity, "sjcomeon"), shadowOf(overlay.getBackground()).getCreatedFromResId());
        // The overlay is shown for the 3000 ms length of its animation.
        assertEquals(3000, overlay.getAnimation().getDuration());
        // The overlay must be removed from the decor view once its time is up, so the child count
        // returns to the earlier value.
        assertTrue(Wait.until(() -> decor.getChildCount() == before));
        // The first call cleared the flag, so a second call adds nothing.
        SjyxSDK.startWelcomanie(activity);
        assertEquals(before, decor.getChildCount());
    }

    @Test
    public void roleReportAndLoginStateFollowTheStoredAccount() throws Exception {
        TestGame game = new TestGame().init();
        SjyxSDK sdk = SjyxSDK.getInstance();
        // Before login the state is 0, and this setExtData must not reach the server. The final
        // check expects exactly one collectuserext call, made by the setExtData after login.
        assertEquals(0, sdk.getLoginState(game.activity));
        SjyxSDK.setExtData(game.activity, "r1", "Hero", "10", "s1", "Server 1", "2", "100", "m", "1", "Guild");

        StubServer.Account account = game.server.addAccount("roler", "pw123456");
        game.loginAs("roler", "pw123456");
        assertEquals(1, sdk.getLoginState(game.activity));
        SjyxSDK.setExtData(game.activity, "r1", "Hero", "10", "s1", "Server 1", "2", "100", "m", "1", "Guild");
        assertTrue(Wait.until(() -> account.role != null));
        Map<String, String> role = account.role;
        // The fields are joined with "|" so one assertion covers them all. agent is not a
        // setExtData argument; the test expects the value 49app to be added on the way.
        assertEquals("Hero|10|s1|Server 1|2|100|Guild|49app", role.get("roleName") + "|" + role.get("roleLevel") + "|"
                + role.get("serverId") + "|" + role.get("serverName") + "|" + role.get("vipLevel") + "|"
                + role.get("vipBalance") + "|" + role.get("unionName") + "|" + role.get("agent"));
        assertEquals(1, game.server.callsTo("/games/games/collectuserext").size());
    }

    @Test
    public void loginReplyWithoutNoticeLogsInAndANoticeQueuedAsNoticeIsShown() {
        TestGame game = new TestGame().init();
        // A login reply whose "notice" entry is null must still complete the login.
        game.server.addAccount("plain", "pw123456").loginExtras.put("notice", null);
        game.loginAs("plain", "pw123456");

        NoticeDao notice = new NoticeDao();
        notice.setUrl("https://api.sdk.portal.example/notice/1");
        // Enqueueing a TYPE_NOTICE entry directly must show a NoticeDialog at once.
        SjyxSDK.getInstance().dialogQueue.enqueue(game.activity, "notice", DialogQueue.TYPE_NOTICE, notice);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
    }

    @Test
    public void delayedSendArrivesAfterItsDelay() {
        List<Object> got = new ArrayList<>();
        SjyxSDK.apiListener = got::add;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The send is delayed by 1000 ms. After 900 ms nothing has arrived; after 1100 ms in total
        // the value has been delivered exactly once.
        SjyxSDK.getInstance().send(SjyxSDK.LOGIN_SUCCESS, "late", 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("[late]", got.toString());
    }

    /**
     * Views are looked up by resource name through ResourceUtils, in the same way the SDK's
     * layouts are resolved.
     */
    private static int id(String name) {
        return ResourceUtils.getViewId(RuntimeEnvironment.getApplication(), name);
    }
}
