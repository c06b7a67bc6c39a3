/*
 * Obtains storage read and write permission before SDK start-up. checkPermissions answers at once
 * when both are granted. Otherwise it stores the callback in a static field and starts this
 * activity, which requests both on creation. When the system returns any answer, the activity
 * finishes and calls the stored callback.
 */
package com.dordavex.rh.component;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 透明的运行时权限申请界面（API 23 及以上）
 */
public class PermissionActivity extends Activity {

    static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Static so the newly started activity can reach the caller's callback; a later
     * checkPermissions call replaces it.
     */
    static Callback callback;

    public interface Callback {
        void onPermissionsDone();
    }

    /**
     * 权限已全部授予时立即回调，否则启动本界面申请权限，申请结束后回调
     */
    public static void checkPermissions(Context context, Callback cb) {
        boolean granted = true;
        // Every entry is checked, and one missing permission is enough to open the request screen.
        for (String permission : PERMISSIONS) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            cb.onPermissionsDone();
            return;
        }
        callback = cb;
        Intent intent = new Intent(context, PermissionActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(PERMISSIONS, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode and grantResults are not examined, so start-up continues even after a
        // denial.
        finish();
        callback.onPermissionsDone();
    }
}
