/*
 * Runs the demo game with RH flag "1". Checks that a login with a saved account reaches the game
 * with the uid of the server account keyed "rh_" plus the player's uid, and that button4 reaches
 * the game's logout listener.
 */
package com.dordavex.rh;

import static org.junit.Assert.assertEquals;

import com.pelmetor.lpjt1.vivo.R;
import com.pelmetor.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The demo game when the RH server picks the own SDK (flag "1"). */
@RunWith(RobolectricTestRunner.class)
public class RhSdkTest {

    @Test
    public void loginOpensTheSdkLoginScreenAndReachesTheGame() {
        DemoGame game = new DemoGame().start("1");
        assertEquals("init: Success success", game.activity.lastResult);
        StubServer.Account player = game.saveAccount("player1", "secret1");

        String result = game.login();

        // The expected uid is read back from the server after login, so the check holds for
        // whatever uid the server assigns.
        StubServer.Account rhUser = game.server.accounts.get("rh_" + player.uid);
        assertEquals("login: success uid=" + rhUser.uid, result);
    }

    @Test
    public void switchUserReachesTheGamesLogoutListener() {
        DemoGame game = new DemoGame().start("1");
        assertEquals("logout: 切换账号", game.press(R.id.button4));
    }
}
