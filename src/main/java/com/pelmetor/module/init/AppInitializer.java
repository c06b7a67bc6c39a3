/*
 * Starts the app's init step: the constructor reads package data into AppConfig and sets up
 * ServerUrlManager and UserManager, then startInit shows a loading dialog and sends the init
 * request. The result goes to an InitCallback, which calls back into dismissLoadingDialog,
 * showErrorDialog and the listener kept here, so those stay package-visible.
 */
package com.pelmetor.module.init;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pelmetor.common.InitListener;
import com.pelmetor.config.AppConfig;
import com.pelmetor.remote.LoginClient;
import com.pelmetor.remote.ServerUrlManager;
import com.pelmetor.remote.params.RequestParams;
import com.pelmetor.user.UserManager;
import com.pelmetor.utils.CommonUtils;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.wight.DialogBuilder;
import com.pelmetor.wight.WaitingDialog;

import java.util.HashMap;

public class AppInitializer {

    private Context context;
    private String channel;
    /**
     * Built on first use and then reused for every later startInit.
     */
    private WaitingDialog loadingDialog = null;
    private int loadType;
    InitListener listener;

    public AppInitializer(Context context, String channel, InitListener listener) {
        super();
        this.context = context;
        this.channel = channel;
        this.listener = listener;
        initAppInfo(context);
    }

    private void initAppInfo(Context context) {
        channel = CommonUtils.getAgentFromAssets(context);
        // A meta-data bundle without the markname key sets region to null rather than empty.
        String region = "";
        AppConfig.sessionId = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            AppConfig.loginType = packageInfo.versionCode;
            AppConfig.deviceId = packageInfo.versionName;

            // A manifest with no meta-data block at all keeps the empty region.
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                region = metaData.getString("markname");
            }

        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is only printed; the region stays empty and the setup below still
            // runs.
            e.printStackTrace();
        }
        // The region is set before the hosts are loaded, and UserManager is set up last, after
        // AppConfig.userName holds the channel.
        ServerUrlManager.getInstance().setRegion(AppConfig.appId, region);
        ServerUrlManager.getInstance().loadHosts(context);

        AppConfig.userName = channel;
        UserManager.getInstance().init(context);
    }

    private void requestInit(Context context, int gameId, String accessKey,
                             String channelId, int load) {
        // The game id goes into the call as text, e.g. 1024 becomes "1024"; the callback gets the
        // access key with no secret key.
        HashMap params = RequestParams.buildInitParams(context, gameId, channelId, load);
        LoginClient.getInstance()
                .login("" + gameId, accessKey, params)
                .enqueue(new InitCallback(this, accessKey, null, context));
    }

    void showErrorDialog(String message) {
        // Not cancelable, so the dialog closes only through one of its two buttons, whose
        // listeners get this initializer.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("重试一次", new RetryClickListener(this))
                .setNegativeButton("不了", new CancelClickListener(this))
                .create()
                .show();
    }

    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new DialogBuilder(context)
                    .setTheme(ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage("正在初始化...")
                    .setListener(new LoadingDialogListener(this))
                    .build();
        }

        // Any exception from show is printed, so startInit still sends the request.
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void dismissLoadingDialog() {
        // Does nothing when no dialog was built or it is already hidden, so InitCallback may call
        // it more than once.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void startInit() {
        showLoadingDialog();
        requestInit(context, AppConfig.appId, AppConfig.appKey, channel,
                loadType);
    }
}
