/*
 * Tests payment from the game's call to SjyxSDK.payment through PaymentActivity, with TestGame's
 * StubServer answering. The pay helper starts a payment, builds the launched activity from its
 * intent with Robolectric, and waits for three channels. orderLoadedIn then waits for the server's
 * single order and for the pay WebView to load that order's payUrl. The tests cover choosing a
 * channel and the close report that reaches the game's callback, reopening an order from the user
 * centre's JavaScript bridge, and the real-name check that must pass before an order is placed.
 */
package com.pelmetor.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelmetor.common.LoginMessageInfo;
import com.pelmetor.component.PaymentActivity;
import com.pelmetor.component.UserActicity;
import com.pelmetor.config.AppConfig;
import com.pelmetor.controller.SjyxSDK;
import com.pelmetor.module.user.fragment.UserWebfragment;
import com.pelmetor.module.user.fragment.UserWebfragment.SjJavaScriptInterface;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.remote.bean.PayChannelDao;
import com.pelmetor.stub.StubServer;
import com.pelmetor.stub.StubServer.Order;
import com.pelmetor.stub.TestGame;
import com.pelmetor.stub.Wait;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.wight.RealNameDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    /**
     * Collects what the SDK reports through the payment callback; the first test requires exactly
     * one entry.
     */
    private final List<Object> outcomes = new ArrayList<>();
    private TestGame game;
    /**
     * Keeps the intent and request code that SjyxSDK.payment launched. The result can then be
     * handed back to onActivityResult with the matching request code.
     */
    private ShadowActivity.IntentForResult started;

    static <T extends View> T view(Context context, View root, String name) {
        // Searches under any root view with the given context for resources, so dialog decor views
        // can be searched using the activity.
        return root.findViewById(ResourceUtils.getViewId(context, name));
    }

    static <T extends View> T view(Activity activity, String name) {
        return view(activity, activity.getWindow().getDecorView(), name);
    }

    /** The game pays 6 yuan through SjyxSDK; returns the pay screen with its channels loaded. */
    private PaymentActivity pay(LoginMessageInfo login) {
        SjyxPaymentInfo info = new SjyxPaymentInfo();
        info.setAppId(StubServer.APP_ID);
        info.setAppKey(StubServer.APP_KEY);
        info.setUid(login.getUid());
        info.setAmount("6");
        info.setProductname("60钻石");
        SjyxSDK.getInstance().payment(game.activity, info, outcomes::add);
        // Robolectric does not launch the activity by itself. The pending intent-for-result is
        // taken off the game activity and built by hand.
        started = shadowOf(game.activity).getNextStartedActivityForResult();
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
        GridView grid = view(activity, "grid");
        // Channels load asynchronously, so the helper waits until the grid adapter holds three of
        // them.
        assertTrue(Wait.until(() -> grid.getAdapter().getCount() == 3));
        return activity;
    }

    private Order orderLoadedIn(Activity activity) {
        // Waits for exactly one order on the server and takes it, so each test may place only one
        // order.
        assertTrue(Wait.until(() -> game.server.orders.size() == 1));
        Order order = game.server.orders.values().iterator().next();
        WebView web = view(activity, "wv_pay");
        // The order counts as loaded only once the pay WebView's last URL equals its payUrl.
        assertTrue(Wait.until(() -> order.payUrl.equals(shadowOf(web).getLastLoadedUrl())));
        return order;
    }

    @Test
    public void payLoadsTheChosenChannelsPageAndClosingReportsOnce() {
        game = new TestGame().init();
        PaymentActivity activity = pay(game.loginAs("payer1", "pw123456"));
        GridView grid = view(activity, "grid");
        assertEquals("微信支付", ((PayChannelDao) grid.getAdapter().getItem(1)).payName);

        // Picks the channel at position 1 and presses paybase_record. The resulting order must
        // carry payClass "wechat".
        shadowOf(grid).performItemClick(1);
        view(activity, "paybase_record").performClick();
        Order order = orderLoadedIn(activity);
        assertEquals("wechat", order.payClass);

        // Going back opens a confirmation dialog (tv_msg), and accepting it finishes the activity.
        view(activity, "paybase_goback").performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("支付完成？", ((TextView) view(activity, dialog, "tv_msg")).getText().toString());
        view(activity, dialog, "btn_accept").performClick();
        assertTrue(activity.isFinishing());

        // The game forwards its onActivityResult to the SDK, as the SDK asks.
        SjyxSDK.getInstance().onActivityResult(game.activity, started.requestCode,
                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // After the result is forwarded, exactly one outcome, the string "close", must have
        // reached the callback.
        assertEquals(1, outcomes.size());
        assertEquals("close", outcomes.get(0));
    }

    @Test
    public void userCentreReChargeOpensTheOrderScreenOnItsPayUrl() {
        game = new TestGame().init();
        LoginMessageInfo login = game.loginAs("payer2", "pw123456");
        // The order is created directly on the server for this uid, so reCharge can find it by
        // billNo.
        Order order = game.server.addOrder(login.getUid(), "alipay", "6.0");
        UserActicity centre = Robolectric.buildActivity(UserActicity.class,
                UserActicity.getCreateIntent(game.activity, "1", null)).setup().get();
        UserWebfragment fragment = (UserWebfragment) centre.getFragmentManager()
                .findFragmentById(ResourceUtils.getViewId(centre, "contentFrame"));
        // The bridge is built directly on the fragment instead of being taken from its WebView.
        SjJavaScriptInterface js = new SjJavaScriptInterface(fragment);

        js.reCharge(order.billNo);
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        assertEquals(order, orderLoadedIn(activity));

        // An unknown bill number still opens PaymentActivity. The activity then finishes and shows
        // a toast once the server has no such order.
        js.reCharge("SJ0");
        PaymentActivity unknown = Robolectric.buildActivity(PaymentActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        assertTrue(Wait.until(unknown::isFinishing));
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameGateComesBeforePayAndAValidIdLetsThePayGoOn() {
        game = new TestGame();
        StubServer.Account account = game.server.addAccount("payer3", "pw123456");
        Map<String, Object> open = new HashMap<>();
        open.put("isOpen", true);
        open.put("isForce", false);
        Map<String, Object> validate = new HashMap<>();
        validate.put("logOn", new HashMap<>());
        validate.put("pay", open);
        // The login reply carries a validation config with an empty logOn entry and a pay entry
        // that is open but not forced.
        account.loginExtras.put("newValidateConfig", validate);
        game.init();
        // The extras are set on the account before init and login, so the login reply includes
        // them.
        PaymentActivity activity = pay(game.loginAs("payer3", "pw123456"));

        // With the pay check open, pressing pay shows RealNameDialog instead of placing an order.
        view(activity, "paybase_record").performClick();
        RealNameDialog dialog = (RealNameDialog) ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        EditText name = view(activity, form, "et_rn_name");
        EditText id = view(activity, form, "et_rn_id");
        TextView message = view(activity, form, "tv_rn_toast");
        // With both fields empty, the format check fails and its message appears in tv_rn_toast.
        view(activity, form, "btn_bind_identify").performClick();
        assertEquals("名字或者证件号码格式错误", message.getText().toString());

        name.setText("张三");
        // This id passes the format check, but the server rejects it. The dialog stays open and no
        // unifypay call is made.
        id.setText("110105194912310021");
        view(activity, form, "btn_bind_identify").performClick();
        assertTrue(Wait.until(() -> "姓名或身份证号码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(dialog.isShowing());
        assertTrue(game.server.callsTo("/pay/Pay/unifypay").isEmpty());

        // The same id with X as its last character is accepted, and the payment goes on to its
        // order.
        id.setText("11010519491231002X");
        view(activity, form, "btn_bind_identify").performClick();
        orderLoadedIn(activity);
        assertFalse(dialog.isShowing());
        // A passed check switches pay validation off in AppConfig and stores the id on the
        // account.
        assertFalse(AppConfig.validateConfig.pay.isOpen);
        assertEquals("11010519491231002X", account.idCard);
    }
}
