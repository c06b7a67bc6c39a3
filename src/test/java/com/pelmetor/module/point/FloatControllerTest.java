/*
 * Follows the floating ball through its whole life in one test. The system's part is done by hand:
 * FloatViewService is built with Robolectric and registered as the binder bindService returns. It
 * is then started with the intent the SDK sent after a login whose reply turns the ball on. The
 * FloatView found among the service's window views is tapped, dragged and docked, then hidden and
 * shown by the game's pause and resume. Finally it is removed when onDestroy stops the service.
 */
package com.pelmetor.module.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.pelmetor.component.FloatViewService;
import com.pelmetor.component.UserActicity;
import com.pelmetor.controller.SjyxSDK;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.stub.TestGame;
import com.pelmetor.stub.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FloatControllerTest {

    @Test
    public void floatBallAfterLoginOpensTheAccountPageAndFollowsTheGameLifecycle() {
        Application app = RuntimeEnvironment.getApplication();
        // Application-level init runs before the game's init.
        SjyxSDK.applicationInit(app);
        TestGame game = new TestGame().init();
        // Overlay permission is granted before the login that starts the float service.
        ShadowSettings.setCanDrawOverlays(true);
        // The system's part: the service that bindService reaches.
        ServiceController<FloatViewService> service = Robolectric.buildService(FloatViewService.class).create();
        // Binding to FloatViewService yields this service's own onBind binder, so the controller
        // ends up holding this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FloatViewService.class), service.get().onBind(null));
        Map<String, Object> floatPoint = new HashMap<>();
        floatPoint.put("isShow", true);
        // The login reply's floatPoint config: shown, menuMum 1 and an empty menu list.
        floatPoint.put("menuMum", 1);
        floatPoint.put("menu", Collections.emptyList());
        game.server.addAccount("floater", "pw123456").loginExtras.put("floatPoint", floatPoint);
        game.loginAs("floater", "pw123456");

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatViewService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so onStartCommand is called with
        // the intent the SDK sent.
        service.get().onStartCommand(started, 0, 1);
        // Binding completes asynchronously; the wait lasts until the controller holds this
        // service.
        assertTrue(Wait.until(() -> FloatController.getInstance().floatService == service.get()));
        FloatView ball = null;
        // Scans the views added to the service's window manager and keeps the last FloatView
        // found.
        for (View view : windowViews(service.get())) {
            if (view instanceof FloatView) {
                ball = (FloatView) view;
            }
        }
        assertNotNull(ball);

        // Tap: the menu opens; its account item opens the user centre on page "1".
        View menu = ball.findViewById(ResourceUtils.getViewId(app, "sj_ll_menu"));
        // A click on the first child opens the menu; its first item then opens UserActicity with
        // page "1".
        ball.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        ball.findViewById(ResourceUtils.getViewId(app, "sj_float_menu_img_first")).performClick();
        Intent account = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(UserActicity.class.getName(), account.getComponent().getClassName());
        assertEquals("1", account.getStringExtra("page"));

        // A slow level drag moves the ball with the finger (and opens no menu); lifting docks it.
        View logo = ball.getChildAt(0);
        // In each touch, the raw and local coordinates are set separately. After the moves x is 6,
        // which matches the last raw x (16) minus the local x at the down event (10). y is
        // unchanged because raw y never moves.
        int y = ball.layoutParams.y;
        touch(logo, MotionEvent.ACTION_DOWN, 10, y + 10, 10, 10);
        touch(logo, MotionEvent.ACTION_MOVE, 12, y + 10, 12, 10);
        touch(logo, MotionEvent.ACTION_MOVE, 14, y + 10, 14, 10);
        touch(logo, MotionEvent.ACTION_MOVE, 16, y + 10, 12, 10);
        assertEquals(6, ball.layoutParams.x);
        assertEquals(y, ball.layoutParams.y);
        // Lifting the finger docks the ball at x 0, and the drag leaves the menu closed.
        touch(logo, MotionEvent.ACTION_UP, 16, y + 10, 12, 10);
        assertEquals(0, ball.layoutParams.x);
        assertEquals(View.GONE, menu.getVisibility());

        // The game's pause hides it and saves the hosts; an SDK screen's pause is skipped; resume shows it.
        SjyxSDK sdk = SjyxSDK.getInstance();
        sdk.onPause(game.activity);
        assertEquals(View.GONE, ball.getVisibility());
        // Pausing the game also saves the hosts, and the saved list must contain "sdkhost".
        assertTrue(app.getSharedPreferences("dordavex_url", 0).getString("base_url", "").contains("sdkhost"));
        sdk.onResume(game.activity);
        assertEquals(View.VISIBLE, ball.getVisibility());
        UserActicity user = Robolectric.buildActivity(UserActicity.class, account).setup().get();
        // Pausing one of the SDK's own activities leaves the ball visible.
        sdk.onPause(user);
        assertEquals(View.VISIBLE, ball.getVisibility());

        // Destroy stops the service.
        sdk.onDestroy(game.activity);
        // onDestroy stops the service and clears the controller's reference. Destroying the
        // service must then remove the ball from its window.
        assertEquals(FloatViewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(FloatController.getInstance().floatService);
        service.destroy();
        assertTrue(!windowViews(service.get()).contains(ball));
    }

    private static void touch(View view, int action, int rawX, int rawY, int x, int y) {
        // offsetLocation shifts only the local coordinates, so the event keeps rawX and rawY while
        // getX and getY become x and y.
        MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
        event.offsetLocation(x - rawX, y - rawY);
        view.dispatchTouchEvent(event);
        // Runs work posted to the main looper so layout updates land before the next step is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static java.util.List<View> windowViews(FloatViewService service) {
        // Reads the views added through the service's WindowManager from Robolectric's shadow of
        // it.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }
}
