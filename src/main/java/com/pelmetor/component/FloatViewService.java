package com.pelmetor.component;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.pelmetor.module.point.FloatView;
import com.pelmetor.remote.bean.FloatConfig;

/**
 * Owns the float ball. FloatController starts it with the extra "Float" and binds to it to show
 * and hide the ball.
 */
public class FloatViewService extends Service {

    private FloatView floatView;
    private final IBinder binder = new FloatViewServiceBinder();

    public class FloatViewServiceBinder extends Binder {
        public FloatViewService getService() {
            return FloatViewService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The float is started after every login; a running service keeps its one view.
        if (floatView == null) {
            // START_NOT_STICKY means the system never restarts the service with a null intent, so
            // the extra is present here.
            FloatConfig floatConfig = (FloatConfig) intent.getSerializableExtra("Float");
            floatView = new FloatView(this, floatConfig);
        }
        return START_NOT_STICKY;
    }

    /**
     * Only valid after onStartCommand has made the view, because floatView is null until then.
     */
    public void showFloat() {
        floatView.showFloat();
    }

    public void hideFloat() {
        floatView.hideFloat();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes the service was started; a service that was only bound has no view to destroy.
        floatView.destroy();
    }
}
