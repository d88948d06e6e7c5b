/*
 * Android Service that returns a SystemCaptureBinder on bind and, through prepare, stores the
 * session and on API 26 and above moves itself to the foreground with the given notification.
 * onStartCommand returns START_NOT_STICKY, so the system does not recreate it after killing it,
 * and onDestroy takes it out of the foreground and removes the notification.
 */
package com.amazonaws.ivs.broadcast;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class SystemCaptureService extends Service {

    public static final int SERVICE_ID = 0x1000;

    private Session session;
    private int instanceCount;

    Context getContext(){
        return super.getApplicationContext();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new SystemCaptureBinder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    /**
     * Synchronized, so concurrent prepare calls cannot interleave the foreground start and the
     * session write; below API 26 the notification is ignored.
     */
    synchronized void prepare(Session session, @Nullable Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(SERVICE_ID, notification);
        }
        this.session = session;
    }
}
