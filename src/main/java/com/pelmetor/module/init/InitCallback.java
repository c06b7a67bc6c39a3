/*
 * Handles the init response for AppInitializer: a good response is cached, its domain list is
 * handed to ServerUrlManager as hosts, and its update fields are copied into an UpdateDao for
 * UpdateChecker, which reports the outcome through InitResultCallback. Error code 10001 and I/O,
 * HTTP and server failures open the initializer's error dialog instead.
 */
package com.pelmetor.module.init;

import android.content.Context;

import com.pelmetor.config.AppConfig;
import com.pelmetor.remote.ServerUrlManager;
import com.pelmetor.remote.bean.InitDao;
import com.pelmetor.remote.bean.UpdateDao;
import com.pelmetor.remote.retrofit.ApiCallback;
import com.pelmetor.remote.retrofit.bean.BaseData;
import com.pelmetor.utils.Logger;

import java.io.IOException;

import retrofit2.Response;

class InitCallback extends ApiCallback<InitDao> {

    final AppInitializer outer;
    final Context context;

    InitCallback(AppInitializer outer, String accessKey, String secretKey, Context context) {
        super(accessKey, secretKey);
        this.outer = outer;
        this.context = context;
    }

    @Override
    public void onComplete() {
        // dismissLoadingDialog ignores an already hidden dialog, so this and onSuccess may both
        // run it.
        outer.dismissLoadingDialog();
        Logger.logWarn("onCompleted");
    }

    @Override
    public void onSuccess(BaseData<InitDao> baseData) {

        Logger.logError(baseData);

        outer.dismissLoadingDialog();

        // A 10001 code shows the server's message in the error dialog and skips caching and the
        // update check.
        if (baseData.getErrorCode() == 10001) {
            outer.showErrorDialog(baseData.getMsg());
        } else {
            InitDao initDao = baseData.getData();
            if (initDao != null) {
                // 缓存init信息
                AppConfig.cachingInitData(context, initDao);
                // 缓存sdk地址
                ServerUrlManager.getInstance().setHosts(initDao.getDomain());

                UpdateChecker updateChecker = new UpdateChecker(context);
                UpdateDao updateInfo = new UpdateDao();
                updateInfo.setType(initDao.getInstallApp());
                updateInfo.setUpdateTip(initDao.getUpappdata());
                updateInfo.setUrl(initDao.getAppUrl());
                // A response with no notice object leaves the notice empty.
                if (initDao.getNotice() != null) {
                    updateInfo.setNotice(initDao.getNotice().getUrl());
                }

                updateChecker.checkUpdate(context, updateInfo, new InitResultCallback(this));
            } else if (outer.listener != null) {
                outer.listener.fail("fail");
            }
        }
    }

    @Override
    public void onIoError(IOException e) {
        super.onIoError(e);
        // The dialog text is the exception message, which may be null.
        outer.showErrorDialog(e.getMessage());
    }

    @Override
    public void onError(Throwable throwable) {
        // Only logs: no dialog is shown and the listener is not told.
        Logger.logWarn(throwable);
    }

    @Override
    public void onHttpError(Response<?> response) {
        int code = response.code();
        // The retry dialog, as for a server error, so the user retries or the listener hears of the failure.
        outer.showErrorDialog("请检查网络:"+code);
    }

    @Override
    public void onServerError(Response<?> response) {
        super.onServerError(response);
        // The status code is appended to the message, so a 503 response reads "服务器异常:503".
        int code = response.code();
        outer.showErrorDialog("服务器异常:"+code);
    }


}
