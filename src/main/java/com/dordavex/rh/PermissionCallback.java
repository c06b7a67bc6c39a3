/*
 * Links the permission step to SDK start-up. When PermissionActivity reports that the request has
 * finished, it calls RhSdk.initSdk with the context captured at construction, whether or not the
 * permissions were granted.
 */
package com.dordavex.rh;

import android.content.Context;

import com.dordavex.rh.component.PermissionActivity;

/**
 * 权限申请结束后初始化
 */
class PermissionCallback implements PermissionActivity.Callback {
    final RhSdk rhSdk;
    final Context context;

    PermissionCallback(RhSdk rhSdk, Context context) {
        this.rhSdk = rhSdk;
        this.context = context;
    }

    @Override
    public void onPermissionsDone() {
        rhSdk.initSdk(context);
    }
}
