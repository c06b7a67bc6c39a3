/*
 * Singleton facade that a game calls for init, login, pay, exit, role reporting and Activity or
 * Application lifecycle events. Server calls go through an SdkDispatcher, whose listener is set
 * once in the constructor. Channel-specific work and lifecycle events go to whichever IAdapter is
 * currentAdapter; that starts as the newrh adapter and is changed by selectChannel. State such as
 * rhAppId, agent, the params map and gameRoleInfo is filled by initByBlend and setGameRoleInfo and
 * read later by initSdk, cidLogin and pay, so initByBlend must run first for them to see real
 * values. Listener callbacks reach the main thread through runOnMainThread.
 */
package com.dordavex.rh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.channel.newrh.IAdapterImpl;
import com.dordavex.rh.component.PermissionActivity;
import com.dordavex.rh.config.Constants;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.login.LoginResult;
import com.dordavex.rh.utils.RHUtils;
import com.dordavex.rh.utils.RhLog;
import com.dordavex.rh.utils.cidlogin.CidLoginHelper;
import com.dordavex.rh.utils.cidlogin.CidLoginUser;
import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.common.ExitListener;
import com.pelmetor.common.InitListener;
import com.pelmetor.common.UserApiListenerInfo;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class RhSdk {
    InitListener initListener;
    ApiListenerInfo apiListener;
    UserApiListenerInfo userApiListener;
    String agent = "";
    int rhAppId;
    /**
     * Time in milliseconds of the last accepted login call. Zero means no call has been accepted
     * yet; login uses it to drop repeated calls.
     */
    private long lastLoginTime = 0;
    GameRoleInfo gameRoleInfo = new GameRoleInfo();
    /**
     * All three channel adapters are built eagerly, and selectChannel only changes which one
     * currentAdapter points at.
     */
    IAdapter defaultAdapter = new IAdapterImpl();//默认渠道实现类
    com.dordavex.rh.channel.sj.IAdapterImpl sjAdapter = new com.dordavex.rh.channel.sj.IAdapterImpl();
    IAdapter jwAdapter = new com.dordavex.rh.channel.jw.IAdapterImpl();
    IAdapter currentAdapter;//当前使用的渠道实现
    /**
     * Holds rhappid, appid and appkey, all stored as strings by initByBlend. cidLogin and initSdk
     * read them back through String.valueOf, so a key that was never put comes out as the text
     * "null".
     */
    HashMap<String, Object> params = new HashMap<>();
    SdkDispatcher dispatcher = null;
    /**
     * Bound to the main looper so runOnMainThread can post work from any thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private SdkListener sdkListener = new SdkListenerImpl(this);
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    static volatile RhSdk instance;

    private RhSdk() {
        if (dispatcher == null) {
            dispatcher = new SdkDispatcher();
        }
        // Server results come back into this instance through sdkListener, which is registered on
        // the dispatcher here and only here.
        currentAdapter = defaultAdapter;
        dispatcher.setListener(sdkListener);
    }

    public static RhSdk getInstance() {
        // Checked once without the lock for speed, then again inside it, so two racing threads
        // still create only one instance.
        if (instance == null)
            synchronized (RhSdk.class) {
                if (instance == null) {
                    instance = new RhSdk();
                }
            }
        return instance;
    }

    /**
     * 如果是我们自己的登录结果 交给cid
     */
    void cidLogin(Context context, LoginResult result) {
        // Only the default newrh adapter passes the login result on to CidLoginHelper; for other
        // channels this method does nothing.
        if (currentAdapter instanceof com.dordavex.rh.channel.newrh.IAdapterImpl) {

            CidLoginUser loginUser = new CidLoginUser();
            loginUser.appId = String.valueOf(params.get("appid"));
            JSONObject jsonObject = result.getJson();
            if (jsonObject != null) {

                JSONObject jsonData = null;

                try {
                    // getJSONObject throws when "Data" is absent; the catch below then skips the
                    // helper login entirely.
                    jsonData = jsonObject.getJSONObject("Data");
                    if (jsonData.has(""))
                        loginUser.cid = jsonData.optString("");
                    if (jsonData.has("SjToken"))
                        loginUser.cidToken = jsonData.optString("SjToken");

                    // The uid and user name come from the login result, while the app ids come
                    // from state set during initByBlend.
                    loginUser.rhAppId = String.valueOf(rhAppId);
                    loginUser.uid = result.getUid();
                    loginUser.userName = result.getUserName();

                    new CidLoginHelper(loginUser.appId, loginUser.rhAppId)
                            .login(loginUser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }

    }

    /**
     * 由自己的登录接口去登录服务器
     */
    void doLogin(Context context, LoginInfo loginInfo, RHUserInfo currentUser) {
        try {
            dispatcher.login(context, rhAppId, currentUser, loginInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将msg存储到SharedPreferences
     */
    void saveData(Context context, String msg) {
        // With a null context nothing is stored, but the message is still logged.
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("", msg);
            // apply writes to disk asynchronously, so the call returns before the value is
            // persisted.
            edit.apply();
        }
        RhLog.info(msg+"");
    }

    /**
     * 选择渠道
     *
     * @param channelFlag 渠道类型
     */
    void selectChannel(String channelFlag) {
        // Flag "1" chooses between the jw and sj adapters according to Constants.platform. Any
        // other value, including null, falls back to the default adapter.
        if ("1".equals(channelFlag)) {
            if(Constants.platform == "") {
                currentAdapter = jwAdapter;
            }
            else {
                currentAdapter = sjAdapter;
            }
        } else {
            currentAdapter = defaultAdapter;
        }
    }

    /**
     * 初始化Sdk
     */
    void initSdk(Context context) {
        try {
            // The app key is read back from params, so initByBlend must already have stored it.
            dispatcher.init(context, rhAppId, agent, String.valueOf(params.get("appkey")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知登录结果
     */
    void notifyLogin(final String loginType, final ApiListenerInfo apiListener) {

        // Forwards with empty result data.
        notifyLoginResult(loginType, "", apiListener);
    }

    void notifyLoginResult(final String loginType, String data, final ApiListenerInfo apiListener) {//通知登录结果
        RhLog.debug(loginType + ":" + data);
        // The adapter is told about the login first, with type 0 and no content. The game's
        // listener is handled afterwards through LoginNotifyRunnable on the main thread.
        currentAdapter.loginResult(0, loginType, null);
        runOnMainThread(new LoginNotifyRunnable(this, loginType, apiListener));
    }

    void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once, inside the caller's stack. From other
        // threads it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    HashMap<String, Object> applyInitMap(HashMap<String, Object> params) {
        // An adapter may substitute its own map; a null answer keeps the caller's map. The newrh
        // adapter returns its input unchanged.
        return currentAdapter.getInitMap(params) != null ? currentAdapter.getInitMap(params) : params;
    }

    HashMap<String, Object> applyLoginMap(HashMap<String, Object> params) {
        return currentAdapter.getLoginMap(params) != null ? currentAdapter.getLoginMap(params) : params;
    }

    HashMap<String, Object> applyPayMap(HashMap<String, Object> params) {
        HashMap<String, Object> map = currentAdapter.getPayMap(params);
        map = map != null ? map : params;
        return map;
    }

    //----------------------------------------------------生命周期调用-----------------------------------------------------------------

    //注册Activity生命周期函数
    public void onActivityCreate(Activity activity) {
        // From here on, lifecycle calls go unchanged to whichever adapter is current.
        // selectChannel therefore has to run before the first of them if a non-default channel is
        // wanted.
        if (currentAdapter != null) {
            currentAdapter.onCreate(activity);
        } else {
            RhLog.error(currentAdapter + " has not Iactivity");
        }
    }

    public void onStart(Activity activity) {
        currentAdapter.onStart(activity);
    }

    public void onResume(Activity activity) {
        currentAdapter.onResume(activity);
    }

    public void onPause(Activity activity) {
        currentAdapter.onPause(activity);
    }

    public void onStop(Activity activity) {
        currentAdapter.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        currentAdapter.onDestroy(activity);
    }

    public void onRestart(Activity activity) {
        currentAdapter.onRestart(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        RhLog.debug("onActivityResult");
        currentAdapter.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        currentAdapter.onNewIntent(intent);
    }


    //注册Application生命周期函数
    public void onApplicationInit(Context context) {
        RhLog.debug("applicationInit");
        currentAdapter.onApplicationInit(context);
    }

    public void onApplicationDestroy(Context context) {
        RhLog.debug("applicationDestroy");
        currentAdapter.applicationDestroy(context);
    }

    //----------------------------------------------------生命周期调用-----------------------------------------------------------------


    /**
     * 进行初始化
     */
    public void initByBlend(Context context,int appId,String appKey,String extra,Boolean showSplash,InitListener initListener){
        RhLog.debug("--initByBlend:" + appId + "|" + "***" + "|" + extra);
        this.initListener = initListener;
        // rhAppId comes from the manifest meta-data key "rhappid" and defaults to 0, which the
        // check below reports.
        loadRhAppId(context);
        // A non-Activity context only prints a warning, and initialisation carries on.
        if (!(context instanceof Activity)) {
            System.out.println("context must be Activity");
        }
        // A zero rhAppId shows a toast but does not stop initialisation.
        if (this.rhAppId == 0) {
            Toast.makeText(context, "异常:初始化获取rhappid为0", Toast.LENGTH_SHORT).show();
            RhLog.info("");
        }
        this.agent = RHUtils.getAgent(context);
        if (this.params == null) {
            this.params = new HashMap<>();
        }

        // Each value is concatenated with "" to store it as a string; for example, appId 1001 is
        // stored as "1001".
        this.params.put("rhappid", this.rhAppId+"");
        this.params.put("appid",appId+"");
        this.params.put("appkey",appKey+"");
        RhLog.info("rhappid= "+this.rhAppId);
        RhLog.info("appid= "+appId);
        RhLog.info("appkey= ***");
        // On API 23 and up, initSdk is not called here; control passes to
        // PermissionActivity.checkPermissions with a PermissionCallback. If that call throws, or
        // on older APIs, initSdk runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PermissionActivity.checkPermissions(context, new PermissionCallback(this, context));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                initSdk(context);
                return;
            }
        } else {
            initSdk(context);
            return;
        }
    }


    /**
     * Deprecated stub that returns a fixed value whatever the Activity.
     */
    @Deprecated
    public String getLegacyName(Activity activity) {
        return "";
    }

    @Deprecated
    public int getLegacyMode(Activity activity) {
        return 1;
    }

    public void exit(Activity activity, ExitListener exitListener) {
        RhLog.debug("exit");
        // With a null exitListener the adapter is never asked to exit.
        if (exitListener != null) {
            currentAdapter.exit(activity, exitListener);
        }

    }

    public void pay(Activity activity, SjyxPaymentInfo payInfo, ApiListenerInfo apiListener) {
        RhLog.debug("pay");
        this.apiListener = apiListener;
        try {
            // The uid comes from gameRoleInfo's SJ uid, which setGameRoleInfo does not copy. Any
            // exception from here on is caught and only printed.
            payInfo.setUid(this.gameRoleInfo.getSJ_uid());
            dispatcher.pay(activity, rhAppId, payInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void login(final Activity activity, LoginInfo loginInfo, ApiListenerInfo apiListener) {
        // Calls less than 2000 ms apart are dropped, and dropped calls do not move lastLoginTime.
        // For example, calls at t=10000, 11500 and 12000 lead to the first and third being
        // accepted. A null listener still updates the time but starts no login.
        if (lastLoginTime == 0 || System.currentTimeMillis() - lastLoginTime >= 2000) {
            lastLoginTime = System.currentTimeMillis();
            RhLog.debug("login");
            this.apiListener = apiListener;
            if (this.apiListener != null) {
                runOnMainThread(new LoginRunnable(this, activity, apiListener, loginInfo));
            }
        }
    }

    public void switchUser(Activity activity, String rebootlevel) {
        currentAdapter.switchUser(activity, rebootlevel);
        RhLog.info(rebootlevel+"");
    }

    public void loadRhAppId(Context context) {
        // A missing key yields 0.
        this.rhAppId = RHUtils.getMetaData(context, "rhappid",0);
    }

    //上报角色信息
    public void setGameRoleInfo(Context context, GameRoleInfo roleInfo) {
        // Fields are copied into the existing gameRoleInfo instead of replacing it, so values this
        // method does not copy, such as the SJ uid, survive. A null roleInfo is ignored.
        if (roleInfo != null){
            this.gameRoleInfo.setAgent(roleInfo.getAgent());
            this.gameRoleInfo.setBalance(roleInfo.getBalance());
            this.gameRoleInfo.setPartyName(roleInfo.getPartyName());
            this.gameRoleInfo.setRoleId(roleInfo.getRoleId());
            this.gameRoleInfo.setRoleLevel(roleInfo.getRoleLevel());
            this.gameRoleInfo.setRoleName(roleInfo.getRoleName());
            this.gameRoleInfo.setScene_Id(roleInfo.getScene_Id());
            this.gameRoleInfo.setVip(roleInfo.getVip());
            this.gameRoleInfo.setZoneId(roleInfo.getZoneId());
            this.gameRoleInfo.setZoneName(roleInfo.getZoneName());
            this.gameRoleInfo.setAgent(roleInfo.getAgent());
            // context is cast to Activity, so callers must pass an Activity.
            currentAdapter.setGameRoleInfo((Activity)context,roleInfo);
        }

    }

    //-----------------------------------------被动式接口--------------------------------------------------

    public void setLogoutListener(UserApiListenerInfo listener) {
        RhLog.debug("init UserListener");
        this.userApiListener = listener;
        // The field is updated even when null is passed, but the adapter only receives a non-null
        // listener.
        if (currentAdapter != null && this.userApiListener != null)
            currentAdapter.setLogoutLisenter(this.userApiListener);
    }

    /**
     * 显示欢迎界面
     */
    public void showWelcome(final Activity activity) {
        RhLog.debug("startWelcomanie");
        boolean isOk = false;
        if (currentAdapter != null) {
            isOk = currentAdapter.startWelcomanie(activity);
        }
        // The adapter reports whether it showed its own splash. If it did not, this method falls
        // back to the drawable "sj_comeon", and nothing is shown when that resource is missing.
        if (!isOk) {
            int resourceId = activity.getResources().getIdentifier("sj_comeon", "drawable", activity.getPackageName());
            if (resourceId != 0) {
                ImageView imageView = new ImageView(activity.getApplicationContext());
                final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setBackgroundResource(resourceId);

                rootView.addView(imageView);
                // Opacity stays at 1.0 throughout, so the animation only works as a 2000 ms
                // display timer. Its end is handled by WelcomeAnimationListener, which is given
                // the root view and the image.
                AlphaAnimation alpha = new AlphaAnimation(1.0f, 1.0f);
                alpha.setDuration(2000);
                alpha.setAnimationListener(new WelcomeAnimationListener(this, rootView, imageView));
                imageView.startAnimation(alpha);
            }
        }
    }

    @Deprecated
    public String getLegacyId() {
        return "";
    }
}
