/*
 * Singleton that starts, binds and stops the overlay service and turns menu taps into actions.
 * showFloatIfPermitted checks the overlay permission from API 23 and then starts and binds the
 * service. FloatServiceConnection puts the bound service in floatService, which pauseFloat and
 * resumeFloat use to hide and show the overlay. pauseFloat, resumeFloat and showFloatIfPermitted
 * store their context in context, and handleMenuAction starts internal screens from that stored
 * context rather than its caller's, so one of them must run first. stopFloatService stops and
 * unbinds the service and clears both fields.
 */
package com.pelmetor.module.point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.pelmetor.component.FloatViewService;
import com.pelmetor.component.UserActicity;
import com.pelmetor.remote.bean.FloatConfig;
import com.pelmetor.remote.bean.FloatData;
import com.pelmetor.utils.CommonUtils;
import com.pelmetor.utils.Logger;
import com.pelmetor.utils.PVStatistics;
import com.pelmetor.utils.ResourceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FloatController {
    private Context context;
    /**
     * When false, resumeFloat still stores its context but never shows the overlay. pauseFloat
     * ignores this flag and hides the overlay either way.
     */
    private boolean floatEnabled = true;

    /**
     * Set by FloatServiceConnection when the bind completes and cleared on disconnect or by
     * stopFloatService. Until the bind completes it is null, so pause and resume leave the overlay
     * alone.
     */
    FloatViewService floatService;

    /**
     * The same connection object is used for bindService and unbindService, so the unbind in
     * stopFloatService matches the bind made in startFloatService.
     */
    private final ServiceConnection connection = new FloatServiceConnection(this);

    private static FloatController instance;

    private FloatController() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FloatController getInstance() {
        if (instance == null) {
            synchronized (FloatController.class) {
                instance = new FloatController();
            }
        }
        return instance;
    }

    /**
     * If the box package is installed and launches, this stops there. Otherwise it copies the
     * bundled APK asset into the storage directory and opens the package installer on it through a
     * file URI. It uses the stored context. A failed copy does nothing, and a failed installer
     * start is only printed.
     */
    private void downloadAndInstallBox() {

        if (CommonUtils.isPackageInstalled(context, "com.dordavex.gamebox")) {
            boolean launchSuccess = CommonUtils.launchApp(context, "com.dordavex.gamebox");
            if (launchSuccess) {
                return;
            }
        }
        File storageDir = CommonUtils.getStorageDir();
        String fileName = "49gamebox.apk";
        boolean copyResult = CommonUtils.copyAsset(context, fileName, storageDir.getAbsolutePath() + "/" + fileName);
        if (copyResult) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the stored context may not be an Activity, and
                // Android requires this flag to start an activity from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + storageDir.getAbsolutePath() + "/" + fileName), "application/vnd.android.package-archive");
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing unless getIsShow is true. The config travels to the service as a Serializable
     * extra under the key "Float". startService keeps the service alive independently of the
     * binding. bindService with BIND_AUTO_CREATE delivers the binder to connection, which then
     * sets floatService.
     */
    private void startFloatService(Context context, FloatConfig floatConfig) {
        if (floatConfig.getIsShow()) {

            Intent intent = new Intent(context, FloatViewService.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Float", floatConfig);
            intent.putExtras(bundle);
            context.startService(intent);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Builds an intent for this app's settings page. From API 9 it uses the
     * APPLICATION_DETAILS_SETTINGS action with a package URI. On API 8 and below it names the
     * InstalledAppDetails activity and passes the package name as an extra. The two branches cover
     * every level, so an action is always set.
     */
    private Intent createAppDetailsIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;

    }

    /**
     * 构建默认浮点
     */
    public FloatConfig buildDefaultFloat(Context context) {
        FloatConfig floatConfig = new FloatConfig();
        floatConfig.setShow(true);
        floatConfig.setMenuMum(1);
        floatConfig.setIsShow(true);

        List<FloatData> list = new ArrayList<>();
        FloatData data = new FloatData();
        data.setIcon("res://" + ResourceUtils.getDrawableId(context, "sj_menu_first"));
        data.setRedPiont(false);
        data.setUrl("zhanghu");
        list.add(data);

        floatConfig.setMenuList(list);
        return floatConfig;
    }

    public void pauseFloat(Activity currentContext) {
        // Stored even when no service is bound, so later menu actions still have a context to
        // start screens from.
        context = currentContext;
        Logger.logInfo("设置上下文mContext=" + context);
        if (floatService != null) {
            floatService.hideFloat();
        }
    }

    public void setFloatEnabled(boolean enabled) {
        this.floatEnabled = enabled;
    }

    public void resumeFloat(Activity currentContext) {
        // Stored before the enabled check, so a disabled overlay still leaves handleMenuAction a
        // context.
        context = currentContext;
        Logger.logInfo("设置上下文mContext=" + context);

        if (!floatEnabled) {
            return;
        }

        if (floatService != null) {
            floatService.showFloat();
        } else {
            // floatService stays null when the permission was refused, the service was never
            // started, or the bind has not completed yet.
            Logger.logInfo("mFloatViewService is null, 浮点权限未开启或浮点已屏蔽！");
        }
    }

    public void showFloatIfPermitted(Context context, FloatConfig floatConfig) {
        this.context = context;
        Logger.logInfo("设置上下文mContext=" + this.context);
        // From API 23 an overlay window needs the draw-over-apps permission. Without it, only a
        // toast is shown and the service is not started. Below API 23 the service starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context.getApplicationContext())) {
                startFloatService(context, floatConfig);
            } else {
                Toast.makeText(context, "请到设置或管家中开启浮点权限,开启可获得更多服务和内容!", Toast.LENGTH_LONG).show();
            }
        } else {
            startFloatService(context, floatConfig);
        }
    }

    /**
     * 菜单点击后的动作
     */
    public void handleMenuAction(Context callerContext, FloatData item) {
        // A url that passes CommonUtils.isValidUrl opens with ACTION_VIEW from callerContext. Any
        // other url is matched against fixed keys, which start internal screens from the stored
        // context, run the box install or launch, or end the process. A url that matches no key
        // does nothing.
        if (item == null || callerContext == null) return;
        String url = item.getUrl();
        if (CommonUtils.isValidUrl(url)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                callerContext.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if ("zixun".equals(url)) {// 资讯
            // Internal screens start from the stored controller context, not callerContext.
            if (context == null) {
                Logger.logInfo("context is null!!");
                return;
            }
            // Only the second argument differs between the zixun, zhanghu and kefu branches: "3",
            // "1" and "4".
            Intent intent = UserActicity.getCreateIntent(context, "3", "");
            if (intent == null) {
                Logger.logInfo("intent is null!!");
                return;
            }
            // NEW_TASK is required because the stored context may not be an Activity.
            // EXCLUDE_FROM_RECENTS keeps the screen out of the recents list. setFlags replaces any
            // flags the intent already carried.
            context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
            PVStatistics.getInstance().push("float_information");
        } else if ("zhanghu".equals(url)) {// 账户
            if (context == null) {
                Logger.logInfo("context is null!!");
                return;
            }
            Intent intent = UserActicity.getCreateIntent(context, "1", "");
            if (intent == null) {
                Logger.logInfo("intent is null!!");
                return;
            }
            context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
            PVStatistics.getInstance().push("float_account");
        } else if ("kefu".equals(url)) {//客服
            Intent intent = UserActicity.getCreateIntent(context, "4", "");
            context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
            PVStatistics.getInstance().push("float_kefu");
        } else if ("libao".equals(url)) {
            // The libao and 49gamebox branches run the same install-or-launch path and differ only
            // in the statistics key they push.
            downloadAndInstallBox();
            PVStatistics.getInstance().push("float_gift");
        } else if ("tuichu".equals(url)) {
            // exit never returns, so the statistics push goes first.
            PVStatistics.getInstance().push("float_exit");
            System.exit(0);
        } else if ("49gamebox".equals(url)) {
            downloadAndInstallBox();
            PVStatistics.getInstance().push("float_49_box");
        }

    }


    public void stopFloatService(Context context) {
        // Stop and unbind share one try block, so any failure is swallowed, such as unbinding a
        // connection that was never bound. The fields are cleared either way: a later resumeFloat
        // then finds no service, and the zixun and zhanghu actions return early until a context is
        // stored again.
        try {
            context.stopService(new Intent(context, FloatViewService.class));
            context.unbindService(connection);
        } catch (Exception e) {
        }
        floatService = null;
        this.context = null;
        Logger.logInfo("销毁上下文mContext=" + this.context);
    }

}
