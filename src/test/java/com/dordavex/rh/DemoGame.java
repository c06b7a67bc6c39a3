package com.dordavex.rh;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.pelmetor.component.LoginAcivity;
import com.pelmetor.config.AppConfig;
import com.pelmetor.lpjt1.vivo.MainActivity;
import com.pelmetor.lpjt1.vivo.R;
import com.pelmetor.stub.StubServer;
import com.pelmetor.stub.Wait;
import com.pelmetor.user.UserManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the demo game (MainActivity) against the stand-ins, for the tests and StartDemo: resets the
 * static state it depends on, starts the activity and presses its buttons.
 */
public final class DemoGame {
    public final StubServer server = StubServer.get();
    public MainActivity activity;

    /** Fresh state: storage granted, SjyxSDK not initialised, a new RhSdk (channel, listeners, login debounce), vivo stand-in cleared. */
    public DemoGame() {
        // Granted before MainActivity starts, so reads and writes on external storage are not
        // refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Static fields outlive a test in the same JVM. They are reset so that every DemoGame
        // starts uninitialised, as a first launch, with no token.
        AppConfig.isInitialized = false;
        AppConfig.isFirstLaunch = true;
        AppConfig.EncryptToken = "";
        // Reloads the account list from this application, so no list from an earlier test carries
        // over.
        UserManager.getInstance().load(RuntimeEnvironment.getApplication());
        RhSdk.instance = null;
        VivoUnionSDK.lastPayInfo = null;
        VivoUnionSDK.lastRoleInfo = null;
        VivoUnionSDK.lastExitCallback = null;
        VivoUnionSDK.setPaid(false);
    }

    /** Starts MainActivity with the RH server answering this channel flag; returns once its InitListener answered. */
    public DemoGame start(String flag) {
        // Must be set before start, because MainActivity inits during setup.
        server.settings.put("rhFlag", flag);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Init answers asynchronously. This waits for the "init:" prefix rather than the whole
        // text, so a failure returns as well.
        Wait.until(() -> activity.lastResult.startsWith("init:"));
        return this;
    }

    /** An account of the SDK's server, saved on the device so that its login screen logs in with it. */
    public StubServer.Account saveAccount(String user, String password) {
        StubServer.Account account = server.addAccount(user, password);
        UserManager.getInstance().saveAccount(user, password, account.uid);
        return account;
    }

    /** Presses login; opens the SDK's login screen if the channel started it; returns the game's login result. */
    public String login() {
        // Cleared first, so an earlier result with the same prefix is not taken for this one.
        activity.lastResult = "";
        activity.findViewById(R.id.button1).performClick();
        // Robolectric only records started activities, so the SDK's login screen is built here
        // from the same intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && LoginAcivity.class.getName().equals(next.getComponent().getClassName())) {
            Robolectric.buildActivity(LoginAcivity.class, next).setup();
        }
        Wait.until(() -> activity.lastResult.startsWith("login:"));
        return activity.lastResult;
    }

    /** Presses a button, waits for the RH server's answer and lets delayed work (1 s role report) run; returns lastResult. */
    public String press(int button) {
        activity.lastResult = "";
        activity.findViewById(button).performClick();
        // Waits until the HTTP client has no running calls. It then idles 1100 ms, just past the
        // 1000 ms delay of the role report.
        Wait.until(() -> RhSdk.getInstance().dispatcher.client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return activity.lastResult;
    }
}
