/*
 * Runs the demo game with RH flag "0", the vivo channel. VivoUnionSDK keeps the last pay info,
 * role info and exit callback it received, and the tests read those back. They cover init success
 * and the RH server refusing the app key, and login writing one cid file for APP_ID. They also
 * cover an RH order mapped onto vivo's pay info, the role fields passed to vivo, and an exit
 * cancelled through vivo's callback.
 */
package com.pelmetor.lpjt1.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.dordavex.rh.DemoGame;
import com.dordavex.rh.RhSdk;
import com.google.gson.Gson;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.stub.StubServer;
import com.pelmetor.stub.Wait;
import com.pelmetor.user.CidUser;
import com.pelmetor.user.UserFileStore;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The demo game on the vivo channel (RH flag "0"). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void initReportsSuccess() {
        assertEquals("init: Success success", new DemoGame().start("0").activity.lastResult);
    }

    @Test
    public void initReportsTheRhServersRefusal() {
        DemoGame game = new DemoGame();
        // With no app keys known to the server, init must end with the server's app-key error
        // text.
        game.server.appKeys.clear();
        assertEquals("init: fail appkey错误", game.start("0").activity.lastResult);
    }

    @Test
    public void loginThroughVivoReachesTheGameAndWritesTheCidFile() {
        DemoGame game = new DemoGame().start("0");
        String result = game.login();

        // On this channel the RH account is keyed by vivo's OPEN_ID rather than by a saved player.
        StubServer.Account rhUser = game.server.accounts.get("rh_" + VivoUnionSDK.OPEN_ID);
        assertEquals("login: success uid=" + rhUser.uid, result);
        // Exactly one cid file must exist, holding the RH uid as cid, the cid token and rhAppId
        // "1001".
        String[] files = new UserFileStore("" + StubServer.APP_ID).listUserFiles();
        assertEquals(1, files.length);
        CidUser cid = new Gson().fromJson(new UserFileStore("" + StubServer.APP_ID).readFileContent(files[0]), CidUser.class);
        assertEquals(rhUser.uid, cid.cid);
        assertEquals(rhUser.cidToken, cid.cidToken);
        assertEquals("1001", cid.rhAppId);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void payHandsTheRhOrderToVivoAndAnswersTheGame() {
        DemoGame game = new DemoGame().start("0");
        game.login();
        assertEquals("pay: close", game.press(R.id.button2));

        VivoPayInfo pay = VivoUnionSDK.lastPayInfo;
        // The server's RH order is found by vivo's transNo, and that order's accessKey must be
        // what vivo receives as its signature.
        Map<String, Object> order = ((Map<String, Map<String, Object>>) game.server.settings.get("rhOrders")).get(pay.transNo);
        assertEquals(order.get("accessKey"), pay.vivoSignature);
        // Prices reach vivo in hundredths: the case below turns 6.5 into 650, so "600" corresponds
        // to an amount of 6.
        assertEquals("600", pay.productPrice);
        assertEquals(VivoUnionSDK.OPEN_ID, pay.uid);

        // A price with cents is charged in full.
        SjyxPaymentInfo cents = new SjyxPaymentInfo();
        cents.setAmount("6.5");
        RhSdk.getInstance().pay(game.activity, cents, obj -> { });
        // The pay completes asynchronously. The wait ends when a different pay info object
        // appears, compared by reference with the first.
        Wait.until(() -> VivoUnionSDK.lastPayInfo != pay);
        assertEquals("650", VivoUnionSDK.lastPayInfo.productPrice);
    }

    @Test
    public void roleReportReachesVivo() {
        DemoGame game = new DemoGame().start("0");
        game.press(R.id.button3);

        VivoRoleInfo role = VivoUnionSDK.lastRoleInfo;
        assertEquals("10001", role.roleId);
        assertEquals("12", role.roleLevel);
        assertEquals("测试角色", role.roleName);
        assertEquals("1", role.serviceAreaId);
        assertEquals("一区", role.serviceAreaName);
    }

    @Test
    public void exitAsksThroughVivosCallback() {
        DemoGame game = new DemoGame().start("0");
        game.press(R.id.button5);

        assertNotNull(VivoUnionSDK.lastExitCallback);
        VivoUnionSDK.lastExitCallback.onExitCancel();
        assertFalse(game.activity.isFinishing());
    }
}
