/*
 * Main-thread singleton that a game calls for initialization, login, payment, exit, role data and
 * Activity lifecycle events. Most public entry points first forward the call to SdkManager and
 * then do this SDK's own work: they store IDs in AppConfig, start LoginAcivity or PaymentActivity,
 * or show dialogs. Listeners live in static fields, so the latest registration wins.
 * handleLoginResult turns a server login reply into global state plus messages posted to
 * mainHandler, an SdkMessageHandler on the main looper, which carries the rest of the work.
 */
package com.pelmetor.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.common.ExitListener;
import com.pelmetor.common.InitListener;
import com.pelmetor.common.LoginMessageInfo;
import com.pelmetor.common.PaymentInfo;
import com.pelmetor.common.UserApiListenerInfo;
import com.pelmetor.component.LoginAcivity;
import com.pelmetor.component.PaymentActivity;
import com.pelmetor.component.UserActicity;
import com.pelmetor.config.AppConfig;
import com.pelmetor.config.SdkVersion;
import com.pelmetor.module.point.FloatController;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.remote.ServerUrlManager;
import com.pelmetor.remote.UserInfoClient;
import com.pelmetor.remote.bean.LoginDao;
import com.pelmetor.remote.params.RequestParams;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.user.AccountRecord;
import com.pelmetor.user.LoginInfo;
import com.pelmetor.user.UserManager;
import com.pelmetor.utils.AccountStore;
import com.pelmetor.utils.CommonUtils;
import com.pelmetor.utils.DeviceInitializer;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.PVStatistics;
import com.pelmetor.wight.ExitDialog;

import java.util.HashMap;

public class SjyxSDK {

    // ══════════════════════════════════════════════════
    //  [常量定义] 业务常量与消息定义
    // ══════════════════════════════════════════════════

    // 登录结果状态码
    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGIN_FAILED = 2;
    public static final int LOGIN_CANCEL = 3;

    // 消息类别
    public static final int MSG_LOGIN_RESULT = 49001;
    public static final int MSG_COUPON = 491001;
    public static final int MSG_PAY_INFO = 491002;
    public static final int MSG_LOGIN_STATE = 491003;

    /**
     * Static and replaced by each login or payment call that takes a listener; onActivityResult
     * invokes whichever listener was set last.
     */
    static ApiListenerInfo apiListener;
    static UserApiListenerInfo userApiListener;

    // ══════════════════════════════════════════════════
    //  [实例引用] 当前 Activity 与单例引用
    // ══════════════════════════════════════════════════

    Activity currentActivity;
    static SjyxSDK instance = null;

    public Handler mainHandler;

    /**
     * Set only in initInterface, so saveLoginTimes needs initInterface to have run first.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;
    /**
     * Static, so the welcome overlay appears at most once per process, whichever instance calls
     * it.
     */
    private static boolean firstWelcome = true;

    DialogQueue dialogQueue = null;
    private ExitDialog exitDialog;

    // ══════════════════════════════════════════════════
    //  [核心方法] 单例获取与构造
    // ══════════════════════════════════════════════════

    private SjyxSDK() {
        mainHandler = new SdkMessageHandler(this, Looper.getMainLooper());
        dialogQueue = new DialogQueue();
    }

    /**
     * Off the main thread this only prints a stack trace and still returns the instance; creation
     * uses a lock on the class with a second null check.
     */
    public static SjyxSDK getInstance() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                throw new Exception("The SDK must use in the main thread");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (instance == null) {
            synchronized (SjyxSDK.class) {
                if (instance == null) {
                    instance = new SjyxSDK();
                }
            }
        }

        return instance;
    }

    /**
     * SDK 全局初始化接口
     */
    public static void applicationInit(Context context) {
        com.pelmetor.utils.SdkManager.getInstance().applicationInit(context);
        PVStatistics.getInstance(context).init();
    }

    public static void applicationDestroy(Context context) {
        com.pelmetor.utils.SdkManager.getInstance().applicationDestroy(context);
    }

    // ══════════════════════════════════════════════════
    //  [初始化方法] SDK 初始化、登录与支付入口
    // ══════════════════════════════════════════════════

    public void initInterface(Context context, int appId, String appKey, String gameId, Boolean isDebug, InitListener info) {
        com.pelmetor.utils.SdkManager.getInstance().initInterface(context, appId, appKey, gameId, isDebug, info);

        currentActivity = (Activity) context;
        prefs = currentActivity.getSharedPreferences("saveShowDialogTimes", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        AppConfig.appId = appId;
        AppConfig.appKey = appKey;

        com.pelmetor.module.init.AppInitializer initializer = new com.pelmetor.module.init.AppInitializer(context, gameId, info);
        DeviceInitializer deviceInitializer = new DeviceInitializer(context);
        deviceInitializer.initialize();
        initializer.startInit();
    }

    /**
     * 弹出登录界面，获取用户身份信息
     */
    public void login(Activity context, LoginInfo loginInfo) {
        Toast.makeText(context, "此接口已经不可用...", Toast.LENGTH_SHORT).show();
    }

    /**
     * 弹出登录界面，获取用户身份信息
     */
    public void login(Activity context, LoginInfo loginInfo, ApiListenerInfo listener) {
        com.pelmetor.utils.SdkManager.getInstance().login(context, loginInfo, listener);
        currentActivity = context;

        if (!AppConfig.isInitialized) {
            Toast.makeText(context, "请初始化游戏", Toast.LENGTH_SHORT).show();
        } else {
            loginInfo.setAgent(CommonUtils.getAgentFromAssets(context));
            Intent intent = new Intent(context, LoginAcivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("jw_login_info", loginInfo);
            apiListener = listener;
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 支付接口，所有支付逻辑通过此方法完成
     */
    public void payment(Activity context, PaymentInfo paymentInfo) {
        if (context != null) {
            currentActivity = context;
            AppConfig.appId = paymentInfo.getAppId();
            AppConfig.appKey = paymentInfo.getAppKey();
            Intent intent = new Intent(context, PaymentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("jw_pay_info", paymentInfo);
            intent.setExtrasClassLoader(PaymentInfo.class.getClassLoader());
            intent.putExtras(bundle);
            context.startActivityForResult(intent, MSG_LOGIN_RESULT);
        }
    }

    /**
     * 支付接口，并设置支付结果回调
     */
    public void payment(Activity context, SjyxPaymentInfo paymentInfo, ApiListenerInfo listener) {
        com.pelmetor.utils.SdkManager.getInstance().payment(context, paymentInfo, listener);
        // The listener is stored before delegating, so it is in place when the pay screen closes.
        SjyxSDK.apiListener = listener;

        payment(context, PaymentInfo.create(paymentInfo));
    }

    /**
     * 设置多用户之间切换的回调接口
     */
    public void setUserListener(UserApiListenerInfo listener) {
        com.pelmetor.utils.SdkManager.getInstance().setUserListener(listener);

        userApiListener = listener;
    }

    /**
     * 退出游戏，显示游戏的退出窗口
     */
    public void exit(Activity context, ExitListener listener) {
        com.pelmetor.utils.SdkManager.getInstance().exit(context, listener);

        exitDialog = new ExitDialog(context, new ExitDialogListener(this, listener, context));
        exitDialog.show();
    }

    /**
     * Lifecycle hooks called from these three SDK screens skip SdkManager, PVStatistics and
     * FloatController.
     */
    private boolean isSdkActivity(Activity context) {
        return (context instanceof UserActicity || context instanceof LoginAcivity || context instanceof PaymentActivity);
    }

    /**
     * 显示游戏启动logo
     */
    public static void startWelcomanie(Activity context) {
        com.pelmetor.utils.SdkManager.getInstance().startWelcome(context);
        if (firstWelcome) {
            if (!"gs".equals(AppConfig.PROJECT_CODE) && !"jbg".equals(AppConfig.PROJECT_CODE)) {
                CommonUtils.showOverlayLayout(context, "sjwecome", 3000);
            }
            firstWelcome = false;
        }
    }

    /**
     * 发送信息
     */
    public void send(int what) {
        Message msg = mainHandler.obtainMessage();
        msg.what = what;

        mainHandler.sendMessage(msg);
    }

    /**
     * 发送信息
     */
    public void send(int what, Object obj) {
        Message msg = mainHandler.obtainMessage();
        msg.what = what;
        msg.obj = obj;

        mainHandler.sendMessage(msg);
    }

    public void send(int what, Object obj, int delayMs) {
        Message msg = mainHandler.obtainMessage();
        msg.what = what;
        msg.obj = obj;

        mainHandler.sendMessageDelayed(msg, delayMs);
    }

    public String getAgent(Activity activity) {
        return CommonUtils.getAgentFromAssets(activity);
    }

    /**
     * 获取版本号
     */
    public String getVersion() {
        return SdkVersion.SDK_VERSION_CODE;
    }

    /**
     * 提交当前游戏角色与区服数据
     */
    public static void setExtData(Context context, String roleID, String roleName, String roleLevel, String serverID, String serverName, String userVipLevle, String userVipBalance, String roleGender, String userRank, String unionName) {
        com.pelmetor.utils.SdkManager.getInstance().setExtData(context, roleID, roleName, roleLevel, serverID, serverName, userVipLevle, userVipBalance, roleGender, userRank, unionName);

        // The condition compares two empty strings, so the agent is always read from the app's
        // assets.
        String agent = "".equals("") ? CommonUtils.getAgentFromAssets(context) : "";

        submitLoginRequest(context, agent, roleName, roleLevel, serverID, serverName, userVipLevle, userVipBalance, roleGender, userRank, unionName);
    }

    /**
     * Does nothing when no current account is loaded; otherwise it sends the account key and appId
     * as a string, logging the reply through LoggingApiCallback.
     */
    private static void submitLoginRequest(Context context, String agent, String roleName, String roleLevel, String serverID, String serverName, String userVipLevle, String userVipBalance, String roleGender, String userRank, String unionName) {
        AccountRecord account = UserManager.getInstance().getCurrentAccount();
        if (account != null) {
            String key = account.key;

            HashMap map = RequestParams.buildRoleParams(context, AppConfig.appId, key, agent, roleName, roleLevel, serverID, serverName, userVipLevle, userVipBalance, roleGender, userRank, unionName);

            UserInfoClient.getInstance().collectUserExt(key, AppConfig.appId + "", AppConfig.appKey, map)
                    .enqueue(new LoggingApiCallback(AppConfig.appKey, AppConfig.EncryptToken));
        }
    }

    // ══════════════════════════════════════════════════
    //  [生命周期] Activity 生命周期与登录状态
    // ══════════════════════════════════════════════════

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        com.pelmetor.utils.SdkManager.getInstance().onActivityResult(context, requestCode, resultCode, data);
        // The pay screen was started for MSG_LOGIN_RESULT; its closing is the pay outcome.
        if (requestCode == MSG_LOGIN_RESULT) {
            apiListener.onSuccess("close");
        }
    }

    public void onNewIntent(Intent intent) {
        com.pelmetor.utils.SdkManager.getInstance().onNewIntent(intent);
    }

    public void onCreate(Activity context) {
        if (!isSdkActivity(context)) {
            com.pelmetor.utils.SdkManager.getInstance().onCreate(context);
        }
    }

    public void onResume(Activity context) {
        if (!isSdkActivity(context)) {
            com.pelmetor.utils.SdkManager.getInstance().onResume(context);
            PVStatistics.getInstance(context).onResume(context);
            FloatController.getInstance().resumeFloat(context);
        }
    }

    public void onRestart(Activity context) {
        if (!isSdkActivity(context)) {
            com.pelmetor.utils.SdkManager.getInstance().onRestart(context);
        }
    }

    public void onPause(Activity context) {
        if (!isSdkActivity(context)) {
            com.pelmetor.utils.SdkManager.getInstance().onPause(context);
            PVStatistics.getInstance(context).onPause(context);
            ServerUrlManager.getInstance().saveHosts(context);
            FloatController.getInstance().pauseFloat(context);
        }
    }

    public void onDestroy(Activity context) {
        if (!isSdkActivity(context)) {
            com.pelmetor.utils.SdkManager.getInstance().onDestroy(context);
            FloatController.getInstance().stopFloatService(context);
        }
    }

    /**
     * Unlike the other hooks, this one is forwarded even for the SDK's own screens.
     */
    public void onstop(Activity context) {
        com.pelmetor.utils.SdkManager.getInstance().onStop(context);
    }

    /**
     * Reloads accounts from storage on each call; it returns 1 only when a current account exists
     * and is marked local.
     */
    public int getLoginState(Activity context) {
        UserManager.getInstance().load(context);
        AccountRecord account = UserManager.getInstance().getCurrentAccount();
        return (account != null && account.local) ? 1 : 0;
    }

    /**
     * Empties the tokens and turns off the open flags on whichever validateConfig object is
     * current, along with isLoggedIn.
     */
    final void clearLoginState() {
        AppConfig.accessToken = "";
        AppConfig.EncryptToken = "";
        AppConfig.validateConfig.logOn.isOpen = false;
        AppConfig.validateConfig.pay.isOpen = false;
        AppConfig.isLoggedIn = false;
    }

    // ══════════════════════════════════════════════════
    //  [网络通信] 登录回调处理与状态同步
    // ══════════════════════════════════════════════════

    void handleLoginResult(BaseData<LoginDao> result) {
        LoginDao loginData = null;

        if (result.isResult()) {
            loginData = result.getData();
        } else {
            LoginMessageInfo msgInfo = new LoginMessageInfo();
            msgInfo.setResult("fail");
            msgInfo.setMessage(result.getMsg());
            send(MSG_LOGIN_RESULT, msgInfo);
        }

        if (loginData != null) {
            UserManager.getInstance().onLoginSuccess();

            LoginMessageInfo msgInfo = new LoginMessageInfo();
            // loginData is non-null only when isResult() is true, so this always sets "success".
            msgInfo.setResult(result.isResult() ? "success" : "fail");
            msgInfo.setMessage(result.getMsg());

            Logger.logWarn("dispatchKeyLogin uid is=" + loginData.getUid());

            msgInfo.setUid(loginData.getUid());
            msgInfo.setSign(loginData.getSign());
            msgInfo.setUserName(loginData.getUserName());
            msgInfo.setToken(loginData.getToken());
            msgInfo.setUserType(loginData.getUserType());
            msgInfo.setTimestamp(loginData.getTimestamp());

            AppConfig.accessToken = loginData.getToken();
            AppConfig.EncryptToken = loginData.getEncryptToken();
            AppConfig.isLoggedIn = loginData.isBundMobileSet();
            // The reply's object replaces the old one, so DialogQueue's force checks follow this
            // login from now on.
            AppConfig.validateConfig = loginData.validateConfig;

            UserManager.getInstance().updateAccount(loginData.getRawValue());

            send(LOGIN_SUCCESS, msgInfo);

            com.pelmetor.remote.bean.FloatConfig floatData = loginData.getFloatPoint();
            if (floatData != null) {
                FloatController.getInstance().showFloatIfPermitted(currentActivity, floatData);
            }

            // A reply with no notice object shows no notice.
            if (loginData.getNotice() != null && loginData.getNotice().getUrl() != null && !"".equals(loginData.getNotice().getUrl())) {
                send(MSG_COUPON, loginData.getNotice());
            }

            // The code is 2 when the login check is open and 1 for the bind-mobile flag; both
            // together (3) fold to 2. For example, isOpen false with isBundMobile true gives 1,
            // and 0 posts nothing. These match the 1 and 2 prompt codes DialogQueue reads.
            int noticeType = 0;
            if (loginData.validateConfig.logOn.isOpen) {
                noticeType = 2;
            }
            if (loginData.isBundMobile()) {
                noticeType += 1;
            }
            if (noticeType == 3) {
                noticeType = 2;
            }

            // The popup limits are stored before the messages below are handled, so DialogQueue
            // reads this login's limits.
            AccountStore store = new AccountStore(currentActivity);
            store.putPrefInt("jw_account_file_name", "pupuptime_mobile", loginData.popupTimes.mobile);
            store.putPrefInt("jw_account_file_name", "pupuptime_idcard", loginData.popupTimes.idcard);

            // Only user type 1 receives the hint message.
            if (loginData.getUserType() == 1) {
                send(MSG_PAY_INFO, loginData.getUserHint());
            }

            if (noticeType != 0) {
                send(MSG_LOGIN_STATE, noticeType);
            }
        }
    }

    // ══════════════════════════════════════════════════
    //  [工具方法] 辅助功能与工具方法
    // ══════════════════════════════════════════════════

    private void saveLoginTimes(String key, String loginTime, int loginCount) {
        prefsEditor.putString(key + "_loginTime", loginTime);
        prefsEditor.putInt(key + "_times", loginCount);
        prefsEditor.commit();
    }
}
