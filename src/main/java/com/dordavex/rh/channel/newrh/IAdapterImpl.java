/*
 * Default channel adapter that maps IAdapter calls onto VivoUnionSDK. Login registers an account
 * callback and then starts the vivo login. setGameRoleInfo reports role data after a delay, pay
 * builds a VivoPayInfo, and exit runs the vivo exit dialog. State moves between calls through
 * fields: init reads vivoAppId from the manifest, the login callback stores openId, and pay sends
 * both, so init and a successful login have to come before pay. The map hooks return their input
 * unchanged, and most lifecycle hooks only log.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.pelmetor.common.ApiListenerInfo;
import com.pelmetor.common.ExitListener;
import com.pelmetor.common.InitListener;
import com.pelmetor.common.UserApiListenerInfo;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IAdapterImpl implements IAdapter {
    /**
     * Last role passed to setGameRoleInfo, returned by getGameRoleInfo; it is null until the first
     * report.
     */
    GameRoleInfo info = null;
    UserApiListenerInfo rhLogoutListener = null;
    /**
     * Set by the login success callback and sent with each payment; it stays null until a login
     * succeeds.
     */
    private String openId = null;
    /**
     * Filled by init from manifest meta-data and sent with each payment.
     */
    String vivoAppId = null;

    /**
     * getIdentifier returns 0 when no resource has that name and type.
     */
    public int resourceId(Context ctx, String name, String type) {
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }

    @Override
    public void login(final android.app.Activity activity, final ApiListenerInfo listener) {
        Log.i("blend", "login");
        // The callback is registered before VivoUnionSDK.login is called, so the result of this
        // login reaches it.
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openid, String authToken) {
                // Kept for pay, which sends it as the payer's id.
                IAdapterImpl.this.openId = openid;
                RHUserInfo rhUserInfo = new RHUserInfo();
                rhUserInfo.setMessage("");
                rhUserInfo.setResult(true);
                rhUserInfo.setToken(authToken);
                rhUserInfo.setUid(openid);
                listener.onSuccess(rhUserInfo);
            }

            @Override
            public void onVivoAccountLogout(int requestCode) {
                RHUserInfo rhUserInfo = new RHUserInfo();
                // Logout and cancel also come back through onSuccess, with result false, so
                // callers must check getResult and not rely on which method fired.
                rhUserInfo.setResult(false);
                rhUserInfo.setMessage("");
                listener.onSuccess(rhUserInfo);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                RHUserInfo rhUserInfo = new RHUserInfo();
                rhUserInfo.setResult(false);
                rhUserInfo.setMessage("");
                listener.onSuccess(rhUserInfo);
            }
        });

        VivoUnionSDK.login(activity);
    }

    @Override
    public void setLogoutLisenter(UserApiListenerInfo listener) {
        Log.i("blend", "setLogoutLisenter");
        this.rhLogoutListener = listener;
    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
        Log.i("blend", "setGameRoleInfo");
        this.info = gameRoleInfo;
        String roleId;
        String level;
        String zoneId;
        String roleName;
        String zoneName;
        // Empty role id, level, zone id and zone name each become "1", while an empty role name
        // stays empty. The getters must return non-null strings because equals is called on them.
        if (gameRoleInfo.getRoleId().equals("")) {
            roleId = "1";
        } else {
            roleId = gameRoleInfo.getRoleId();
        }
        if (gameRoleInfo.getRoleLevel().equals("")) {
            level = "1";
        } else {
            level = gameRoleInfo.getRoleLevel();
        }
        if (gameRoleInfo.getZoneId().equals("")) {
            zoneId = "1";
        } else {
            zoneId = gameRoleInfo.getZoneId();
        }
        if (gameRoleInfo.getRoleName().equals("")) {
            roleName = "";
        } else {
            roleName = gameRoleInfo.getRoleName();
        }
        if (gameRoleInfo.getZoneName().equals("")) {
            zoneName = "1";
        } else {
            zoneName = gameRoleInfo.getZoneName();
        }
        try {
            Log.i("kk", "setData 2 +" + roleId + "\\" + level + "\\" + zoneId + "\\" + roleName + "\\" + activity + "\\" + zoneName);
            // new Handler() binds to the calling thread's looper, so this must be called on a
            // thread that has one. The report runs 1000 ms later, outside this try, so the catch
            // only covers scheduling.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(roleId, level, roleName, zoneId, zoneName));
                }
            }, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public GameRoleInfo getGameRoleInfo() {
        return this.info;
    }

    @Override
    public boolean loginResult(int typeId, String resultCode, JSONObject resultContent) {
        // Returns false for every input.
        return false;
    }

    @Override
    public void init(android.app.Activity activity, String userId, org.json.JSONObject config, java.util.HashMap<String, Object> params, final InitListener listener) {
        Log.i("blend", "jw init");
        ApplicationInfo appInfo = null;
        try {
            appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // Bundle.getString returns null when the value is not a string. A numeric meta-data
            // value such as 123456 is stored as an Integer, so this yields null and the fallback
            // below produces "123456". A missing key ends up as "0".
            vivoAppId = appInfo.metaData.getString("appId");
        } catch (Exception e) {

        } finally {

            if (TextUtils.isEmpty(vivoAppId)) {
                vivoAppId = String.valueOf(appInfo.metaData.getInt("appId"));
            }
        }
        // Success is reported unconditionally once the app id has been read; no VivoUnionSDK call
        // is made here.
        listener.Success("success");
    }

    @Override
    public boolean exit(final Activity activity, final ExitListener exitListener) {
        Log.i("blend", "exit");
        // Returns true at once, while the dialog result arrives later. Confirm finishes the
        // Activity and ends the process with System.exit(0); cancel only logs. exitListener is
        // never called.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {

            // 游戏退出
            @Override
            public void onExitConfirm() {
                // 关闭游戏
                Log.i("kk", "88");
                activity.finish();
                System.exit(0);
            }

            // 继续游戏
            @Override
            public void onExitCancel() {

                Log.i("kk", "881");
            }
        });

        return true;
    }

    @Override
    public void onApplicationInit(Context context) {
        Log.i("blend", "onApplicationInit");
    }

    @Override
    public void applicationDestroy(Context context) {
        Log.i("blend", "applicationDestroy");
    }

    @Override
    public boolean startWelcomanie(Activity activity) {
        Log.i("blend", "startWelcomanie");
        // Looks up "sjcomeon", a different name from RhSdk's fallback "sj_comeon". The return
        // value tells RhSdk whether to try its own splash.
        int resourceId = activity.getResources().getIdentifier("sjcomeon", "drawable", activity.getPackageName());
        if (resourceId != 0) {
            final ImageView imageView = new ImageView(activity.getApplicationContext());
            final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(resourceId);
            rootView.addView(imageView);
            // Opacity stays at 1.0, so this only times a 2000 ms display; onAnimationEnd then
            // removes the image from the root view.
            AlphaAnimation alpha = new AlphaAnimation(1.0F, 1.0F);
            alpha.setDuration(2000);
            alpha.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rootView.clearAnimation();
                    rootView.removeView(imageView);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            imageView.startAnimation(alpha);
        }
        return resourceId != 0;
    }

    @Override
    public void pay(final android.app.Activity activity, JSONObject order, final SjyxPaymentInfo payInfo, GameRoleInfo extensionInfo, final ApiListenerInfo listener) {
        Log.i("blend", "pay");
        JSONObject json = null;
        String accessKey = null;
        String orderNumber = null;
        try {
            Log.i("blend", "JSONObject " + order.toString());
            // Any JSON failure is caught and printed; a VivoPayInfo is only built when the nested
            // object was found.
            json = order.getJSONObject("");

            accessKey = json.getString("accessKey");
            orderNumber = json.getString("orderNumber");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) {
            Log.i("blend", "");
        } else {
            // The amount string is scaled by 100 and rounded; for example, "6.5" gives 650 and
            // "0.01" gives 1. A value that does not parse throws NumberFormatException, which is
            // not caught here.
            Log.i("blend", "pay" + Math.round(Double.parseDouble(payInfo.getAmount()) * 100));
            VivoPayInfo vivoPayInfo = new VivoPayInfo(payInfo.getProductname(), payInfo.getProductname(), Math.round(Double.parseDouble(payInfo.getAmount()
            ) * 100) + "", accessKey, vivoAppId, orderNumber, this.openId);

            VivoUnionSDK.pay(activity, vivoPayInfo, new VivoPayCallback() {
                @Override
                public void onVivoPayResult(String transNo, boolean isSuccessful, String errorMsg) {
                    Log.i("kk", transNo + "----" + isSuccessful + "----" + errorMsg);
                    // The listener gets "close" whether or not the payment succeeded; the outcome
                    // appears only in the log.
                    if (isSuccessful) {
                        listener.onSuccess("close");
                    } else {
                        listener.onSuccess("close");
                    }
                }
            });
        }
    }

    @Override
    public java.util.HashMap<String, Object> getInitMap(java.util.HashMap<String, Object> params) {
        // Returns the same map, so RhSdk's apply methods keep the caller's map.
        return params;
    }

    @Override
    public java.util.HashMap<String, Object> getLoginMap(java.util.HashMap<String, Object> params) {
        return params;
    }

    @Override
    public java.util.HashMap<String, Object> getPayMap(java.util.HashMap<String, Object> params) {
        return params;
    }

    @Override
    public void onNewIntent(android.content.Intent intent) {
        Log.i("blend", "onNewIntent");
    }

    @Override
    public void onActivityResult(android.app.Activity activity, int requestCode, int resultCode, android.content.Intent data) {
        Log.i("blend", "onActivityResult");
    }

    @Override
    public void onCreate(android.app.Activity activity) {
        Log.i("blend", "onApplicationCreate");
    }

    @Override
    public void onStart(android.app.Activity activity) {
        Log.i("blend", "onStart");
    }

    @Override
    public void onResume(android.app.Activity activity) {
        Log.i("blend", "onResume");
    }

    @Override
    public void onPause(android.app.Activity activity) {
        Log.i("blend", "onPause");
    }

    @Override
    public void onStop(android.app.Activity activity) {
        Log.i("blend", "onStop");
    }

    @Override
    public void onDestroy(android.app.Activity activity) {
        Log.i("blend", "onDestroy");
    }

    @Override
    public void onRestart(android.app.Activity activity) {
        Log.i("blend", "onRestart");
    }

    @Override
    public void switchUser(Activity activity, String rebootlevel) {

    }
}
