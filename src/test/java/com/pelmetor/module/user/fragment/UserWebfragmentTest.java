/*
 * Tests the user centre's account page: the URL UserWebfragment loads for the logged-in user, and
 * the methods its JavaScript bridge exposes to the page. The bridge is taken from the WebView
 * under the name "DordavexJSInterface". Bridge calls that post to the main thread are followed by
 * idling its looper before anything is checked. A second test checks that switchLogin clears the
 * tokens, finishes the screen, stops the float service and tells the game's user listener.
 */
package com.pelmetor.module.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.webkit.WebSettings;

import com.pelmetor.component.FloatViewService;
import com.pelmetor.component.UserActicity;
import com.pelmetor.config.AppConfig;
import com.pelmetor.controller.SjyxSDK;
import com.pelmetor.stub.StubServer;
import com.pelmetor.stub.TestGame;
import com.pelmetor.stub.Wait;
import com.pelmetor.utils.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserWebfragmentTest {

    private static UserWebfragment openAccountPage(TestGame game) {
        // Opens page "1" with an empty second argument; the page is the UserWebfragment in
        // contentFrame.
        Intent intent = UserActicity.getCreateIntent(game.activity, "1", "");
        UserActicity activity = Robolectric.buildActivity(UserActicity.class, intent).setup().get();
        return (UserWebfragment) activity.getFragmentManager()
                .findFragmentById(ResourceUtils.getViewId(activity, "contentFrame"));
    }

    private static UserWebfragment.SjJavaScriptInterface bridge(UserWebfragment page) {
        return (UserWebfragment.SjJavaScriptInterface) shadowOf(page.webView).getJavascriptInterface("DordavexJSInterface");
    }

    @Test
    public void accountPageLoadsForTheCurrentUserAndThePageBridgeWorks() {
        TestGame game = new TestGame().init();
        StubServer.Account account = game.server.addAccount("centre", "pw123456");
        game.loginAs("centre", "pw123456");
        UserWebfragment page = openAccountPage(game);
        // The URL carries the uid, app id, encrypted token, version 51, agent 49app and platform,
        // with the page number "1" as the URL fragment.
        assertEquals("https://api.sdk.portal.example/V9/Sdk/Account/uid/" + account.uid + "/app/" + StubServer.APP_ID
                        + "/tk/" + account.encryptToken + "/ver/51/agent/49app/platform/jw2#1",
                shadowOf(page.webView).getLastLoadedUrl());
        // Mixed content is never allowed in the account WebView.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.webView.getSettings().getMixedContentMode());

        UserWebfragment.SjJavaScriptInterface js = bridge(page);
        js.setTitle("我的账户");
        js.showInfo("<p>#1 100% info</p>");
        // setTitle and showInfo reach their views through the main thread, so the looper is idled
        // before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("我的账户", page.titleView.getText().toString());
        // loadData would read '#' and '%' as URL syntax; the page gets the HTML as it is
        assertEquals("<p>#1 100% info</p>", shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
        js.toast("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        js.copyOrder("SO123");
        // copyOrder puts the order number as the first item of the primary clip.
        ClipboardManager clipboard = (ClipboardManager) page.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SO123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // call takes the number from the text after its label and starts a tel: URI with it.
        js.call("客服电话 0755-12345678");
        assertEquals("tel:0755-12345678", shadowOf(page.getActivity()).getNextStartedActivity().getDataString());
        // callQQ takes the digits after the label into an mqqwpa chat link with them as uin. Text
        // without a number gives a format-error toast instead.
        js.callQQ("QQ: 800100");
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800100",
                shadowOf(page.getActivity()).getNextStartedActivity().getDataString());
        js.callQQ("none");
        assertEquals("QQ格式错误", ShadowToast.getTextOfLatestToast());

        // startWeb with false puts a new UserWebfragment into contentFrame on the given URL, in
        // place of the first page.
        js.startWeb("https://api.sdk.portal.example/news/1", false);
        shadowOf(Looper.getMainLooper()).idle();
        UserWebfragment news = (UserWebfragment) page.getFragmentManager()
                .findFragmentById(ResourceUtils.getViewId(page.getActivity(), "contentFrame"));
        assertNotSame(page, news);
        assertEquals("https://api.sdk.portal.example/news/1", shadowOf(news.webView).getLastLoadedUrl());

        // closing a landscape page opened over another landscape page leaves the screen landscape
        js.startWeb("https://api.sdk.portal.example/news/2", true);
        shadowOf(Looper.getMainLooper()).idle();
        js.startWeb("https://api.sdk.portal.example/news/3", true);
        shadowOf(Looper.getMainLooper()).idle();
        // Popping the third page returns to the second, which was also opened landscape, so the
        // requested orientation stays sensor landscape.
        page.getFragmentManager().popBackStackImmediate();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.getActivity().getRequestedOrientation());

        // with no dialer app installed, the call link does nothing
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        js.call("客服电话 0755-12345678");
    }

    @Test
    public void switchLoginClearsTheLoginStopsTheFloatAndTellsTheGame() {
        TestGame game = new TestGame().init();
        game.loginAs("switcher", "pw123456");
        final List<Object> logouts = new ArrayList<>();
        // The user listener collects what the SDK reports on logout.
        SjyxSDK.getInstance().setUserListener(logouts::add);
        UserWebfragment page = openAccountPage(game);

        bridge(page).switchLogin();
        assertTrue(Wait.until(() -> !logouts.isEmpty()));
        assertEquals("切换账号", logouts.get(0));
        assertTrue(page.getActivity().isFinishing());
        // Both tokens must be empty strings. Joining them checks both at once, and a null token
        // would fail because it joins as "null".
        assertEquals("", AppConfig.EncryptToken + AppConfig.accessToken);
        // Switching login also stops FloatViewService.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(FloatViewService.class.getName(), stopped.getComponent().getClassName());
    }
}
