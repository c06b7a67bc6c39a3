package com.pelmetor.lpjt1.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dordavex.rh.DemoGame;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README "Start"): runs the demo game under Robolectric with the stand-ins, once with the RH
 * channel flag "0" (vivo) and once with "1" (own SDK), presses each button in turn and prints what every
 * job returned. Not a test: surefire's default includes skip it; run it with -Dtest=StartDemo.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartDemo {

    /**
     * NAME_ASCENDING runs flag0 before flag1.
     */
    @Test
    public void flag0() {
        start("0");
    }

    @Test
    public void flag1() {
        start("1");
    }

    private static void start(String flag) {
        DemoGame game = new DemoGame().start(flag);
        print(flag, "init", game.activity.lastResult);
        // The account is used by the own SDK's login screen under flag "1".
        game.saveAccount("demo_player", "demo_pw");
        print(flag, "login", game.login());
        print(flag, "pay", game.press(R.id.button2) + channel(game));
        print(flag, "role", game.press(R.id.button3) + channel(game));
        print(flag, "switch user", game.press(R.id.button4));
        print(flag, "exit", game.press(R.id.button5) + channel(game));
        // Only the vivo route leaves a callback. It is cancelled so the game keeps running and the
        // printed value is true.
        if (VivoUnionSDK.lastExitCallback != null) {
            VivoUnionSDK.lastExitCallback.onExitCancel();
            print(flag, "exit", "vivo exit cancelled, game goes on: " + !game.activity.isFinishing());
        }
    }

    private static void print(String flag, String job, String result) {
        System.out.println("[flag " + flag + "] " + job + " -> " + result);
    }

    /** What the channel was handed: the vivo stand-in's last pay/role, a screen or dialog the own SDK opened. */
    private static String channel(DemoGame game) {
        StringBuilder s = new StringBuilder();
        VivoPayInfo pay = VivoUnionSDK.lastPayInfo;
        if (pay != null) {
            s.append(" | vivo pay order=").append(pay.transNo).append(" accessKey=").append(pay.vivoSignature)
                    .append(" price=").append(pay.productPrice);
            // Cleared after printing, so the next job reports only what it handed over itself.
            VivoUnionSDK.lastPayInfo = null;
        }
        VivoRoleInfo role = VivoUnionSDK.lastRoleInfo;
        if (role != null) {
            s.append(" | vivo role ").append(role.roleId).append('/').append(role.roleLevel).append('/')
                    .append(role.roleName).append('/').append(role.serviceAreaId).append('/').append(role.serviceAreaName);
            VivoUnionSDK.lastRoleInfo = null;
        }
        // Not cleared here; start reads it after the exit job.
        if (VivoUnionSDK.lastExitCallback != null) {
            s.append(" | vivo exit asks through its callback");
        }
        // getNextStartedActivity removes the intent it returns, so each opened screen is reported
        // once.
        Intent next = shadowOf(game.activity).getNextStartedActivity();
        if (next != null) {
            s.append(" | opened ").append(next.getComponent().getShortClassName());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            s.append(" | shows ").append(dialog.getClass().getSimpleName());
            // Dismissed so the next job does not report the same dialog again.
            dialog.dismiss();
        }
        return s.toString();
    }
}
