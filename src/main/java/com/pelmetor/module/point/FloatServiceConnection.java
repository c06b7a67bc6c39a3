/*
 * Hands the bound overlay service to FloatController.floatService on connect and clears it on
 * disconnect. The binder is cast to FloatViewService.FloatViewServiceBinder, so this works only
 * for a local, same-process bind.
 */
package com.pelmetor.module.point;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelmetor.component.FloatViewService;

class FloatServiceConnection implements ServiceConnection {

    private final FloatController controller;

    FloatServiceConnection(FloatController controller) {
        this.controller = controller;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        controller.floatService = ((FloatViewService.FloatViewServiceBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        controller.floatService = null;
    }
}
