/*
 * Decides what follows init from the update type: "0" shows only the notice, "1" and "2" show the
 * update dialog with "2" passed as forced, and anything else, null included, reports success at
 * once. Results go to the ResultCallback stored by checkUpdate, directly or through the dialog and
 * notice listeners, so checkUpdate must run before showNotice or showUpdateDialog.
 */
package com.pelmetor.module.init;

import android.content.Context;
import android.text.TextUtils;

import com.pelmetor.remote.bean.UpdateDao;
import com.pelmetor.utils.ResourceUtils;
import com.pelmetor.wight.NoticeDialog;
import com.pelmetor.wight.UpdateDialog;

/**
 * 版本更新检查器
 */
public class UpdateChecker {

    private static final String TYPE_ALERT = "0";
    private static final String TYPE_CONFIRM = "1";
    private static final String TYPE_FORCE = "2";
    public Context context;
    /**
     * Created on the first showUpdateDialog call and reused after, keeping its first tip and URL.
     */
    public UpdateDialog dialog;
    public UpdateDialog updateDialog;
    ResultCallback callback;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * An empty or missing tip or URL skips the dialog and counts as success.
     */
    private void showUpdateDialog(String tip, final String updateUrl, boolean forceInstall, final ConfirmCallback callback) {

        // The skip reports through the stored ResultCallback, not the ConfirmCallback argument.
        if (TextUtils.isEmpty(tip) || TextUtils.isEmpty(updateUrl)) {
            this.callback.onResult("success");
            return;
        }

        if (null == dialog) {
            dialog = new UpdateDialog(context, ResourceUtils.getResourceId(context, "Sj_MyDialog", "style"), tip, forceInstall, new UpdateButtonListener(this, updateUrl, callback));

        }

        if (!dialog.isShowing()) {
            dialog.setCancelable(false);
            dialog.show();
        }

    }


    /**
     * reportSuccess is handed to the notice dialog's listener; an empty notice reports success at
     * once whatever its value.
     */
    final void showNotice(String notice, boolean reportSuccess) {
        if (TextUtils.isEmpty(notice)) {
            callback.onResult("success");
            return;
        }
        new NoticeDialog(context, notice, new NoticeDialogListener(this, reportSuccess)).show();
    }

    public void checkUpdate(Context context, UpdateDao updateInfo, ResultCallback callback) {
        // With a null callback nothing is shown or reported.
        if (callback != null) {
            this.callback = callback;
            try {
                if (TYPE_ALERT.equals(updateInfo.getType())) { // 公告显示弹窗，跳过app更新
                    showNotice(updateInfo.getNotice(), true);

                } else if (TYPE_FORCE.equals(updateInfo.getType()) || TYPE_CONFIRM.equals(updateInfo.getType())) {
                    // 更新提示，类型 2 为强制更新
                    boolean isForce = updateInfo.getType().equals(TYPE_FORCE);
                    showUpdateDialog(updateInfo.getUpdateTip(), updateInfo.getUrl(),
                            isForce, new UpdateConfirmCallback(this, updateInfo)
                    );

                } else {
                    callback.onResult("success");
                }
            } catch (Exception e) {
                // An exception is printed and no result is reported.
                e.printStackTrace();
            }

        }
    }


}
