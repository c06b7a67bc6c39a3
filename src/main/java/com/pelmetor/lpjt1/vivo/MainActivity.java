/*
 * Demo game screen that drives the RhSdk singleton. onCreate wires five buttons to this activity,
 * registers a logout listener and starts init; onClick maps the buttons to login, pay, role
 * report, account switch and exit. Every SDK callback and demo action reports through show, which
 * keeps the latest "job: result" text in lastResult and logs it. Each lifecycle callback, plus
 * onActivityResult and onNewIntent, is forwarded to the SDK after the superclass call, so the SDK
 * sees the same activity events as the game.
 */
package com.pelmetor.lpjt1.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dordavex.rh.RhSdk;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.utils.RHUtils;
import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.common.ExitListener;
import com.pelmetor.common.InitListener;
import com.pelmetor.common.LoginMessageInfo;
import com.pelmetor.common.UserApiListenerInfo;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;
import com.pelmetor.utils.Logger;

/**
 * 演示游戏：初始化融合SDK，五个按钮分别为登录、支付、上报角色、切换账号、退出
 */
public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * APP_ID and APP_KEY are passed to init, to the login request and to the payment order.
     */
    static final int APP_ID = 100;
    static final String APP_KEY = "lpjt1_demo_key";

    /** 最近一次操作的结果 */
    public String lastResult = "";

    /**
     * The SDK calls run in a fixed order: onActivityCreate, then showWelcome, then the logout
     * listener, then init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
        findViewById(R.id.button3).setOnClickListener(this);
        findViewById(R.id.button4).setOnClickListener(this);
        findViewById(R.id.button5).setOnClickListener(this);

        // Hands the activity to the SDK before any other SDK call, matching the forwarding of the
        // other lifecycle callbacks below.
        RhSdk.getInstance().onActivityCreate(this);
        RhSdk.getInstance().showWelcome(this);
        // The logout listener is registered before init, so it is in place before any login can
        // happen.
        RhSdk.getInstance().setLogoutListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object obj) {
                show("logout", obj);
            }
        });
        // The init result arrives through Success or fail, and both only go to show.
        RhSdk.getInstance().initByBlend(this, APP_ID, APP_KEY, "", true, new InitListener() {
            @Override
            public void Success(String msg) {
                show("init", "Success " + msg);
            }

            @Override
            public void fail(String msg) {
                show("init", "fail " + msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                // The login request carries APP_ID and the agent read by RHUtils from this
                // activity; the result object is cast to LoginMessageInfo, so any other type would
                // throw ClassCastException.
                RhSdk.getInstance().login(this, new LoginInfo(APP_ID, RHUtils.getAgent(this)), new ApiListenerInfo() {
                    @Override
                    public void onSuccess(Object obj) {
                        LoginMessageInfo info = (LoginMessageInfo) obj;
                        show("login", info.getResult() + " uid=" + info.getUid());
                    }
                });
                break;
            case R.id.button2:
                // Builds a fixed demo order; every field is a string except the numeric app id.
                SjyxPaymentInfo payInfo = new SjyxPaymentInfo();
                payInfo.setAppId(APP_ID);
                payInfo.setAppKey(APP_KEY);
                payInfo.setAgent(RHUtils.getAgent(this));
                // Adds the current millisecond time, so each click makes a new bill number, for
                // example "bill1700000000000".
                payInfo.setBillNo("bill" + System.currentTimeMillis());
                payInfo.setAmount("6");
                payInfo.setProductname("60元宝");
                payInfo.setProductId("1");
                payInfo.setServerId("1");
                payInfo.setRoleid("10001");
                payInfo.setRolename("测试角色");
                payInfo.setLevel("12");
                payInfo.setExtraInfo("demo");
                RhSdk.getInstance().pay(this, payInfo, new ApiListenerInfo() {
                    @Override
                    public void onSuccess(Object obj) {
                        show("pay", obj);
                    }
                });
                break;
            // Reports a fixed demo role; show runs straight after the call, so "reported" only
            // means the call returned.
            case R.id.button3:
                GameRoleInfo roleInfo = new GameRoleInfo();
                roleInfo.setRoleId("10001");
                roleInfo.setRoleLevel("12");
                roleInfo.setRoleName("测试角色");
                roleInfo.setZoneId("1");
                roleInfo.setZoneName("一区");
                RhSdk.getInstance().setGameRoleInfo(this, roleInfo);
                show("role", "reported");
                break;
            // The "requested" result is written as soon as switchUser returns; the logout listener
            // set in onCreate shows any later result.
            case R.id.button4:
                RhSdk.getInstance().switchUser(this, "1");
                show("switchUser", "requested");
                break;
            case R.id.button5:
                // Exit reports through ExitSuccess or fail, and both only go to show.
                RhSdk.getInstance().exit(this, new ExitListener() {
                    @Override
                    public void ExitSuccess(String msg) {
                        show("exit", "ExitSuccess " + msg);
                    }

                    @Override
                    public void fail(String msg) {
                        show("exit", "fail " + msg);
                    }
                });
                break;
        }
    }

    /**
     * Stores the result as "job: result" and logs it; result goes through string concatenation, so
     * a null prints as "null".
     */
    void show(String job, Object result) {
        lastResult = job + ": " + result;
        Logger.logInfo(lastResult);
    }

    @Override
    protected void onStart() {
        super.onStart();
        RhSdk.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RhSdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RhSdk.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        RhSdk.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        RhSdk.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RhSdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RhSdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike the other forwards, onNewIntent passes only the new intent and not the activity.
        RhSdk.getInstance().onNewIntent(intent);
    }
}
