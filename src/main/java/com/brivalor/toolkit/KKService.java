package com.brivalor.toolkit;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.utils.DoneListener;
import com.brivalor.library.utils.OrderedTaskRunner;

import java.util.ArrayList;

public abstract class KKService extends Service {

    private OrderedTaskRunner manager = new OrderedTaskRunner();
    private final DoneListener callback = new ServiceReadyListener(this);

    protected abstract void onServiceStarted(int state);
    protected abstract void registerTasks(OrderedTaskRunner manager);

    static ArrayList<KKServiceListener> listeners = new ArrayList<KKServiceListener>();
    static boolean started = false;
    static int state = -1;
    private static DialogManager helper;

    @Override
    public void onCreate() {
        super.onCreate();
        helper = new DialogManager();
        registerTasks(manager);
        manager.setListener(callback);
        manager.start();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        for (int i=0; i < listeners.size(); i++) {
            KKServiceListener listener = listeners.get(i);
            if (null != listener) {
                listener.onShutdown();
            }
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    public void restart() {
        registerTasks(manager);
        manager.start();
    }

    public static void addListener(final KKServiceListener listener) {
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
            if (started) {
                listener.onStarted(state);
            }
        }
    }

    public static void removeListener(final KKServiceListener listener) {
        if (null != listener && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public static DialogManager getHelper() {
        return helper;
    }

    public static void dispatchStateChanged(final int state) {
        for (int i=0; i < listeners.size(); i++) {
            KKServiceListener listener = listeners.get(i);
            if (null != listener) {
                listener.onStateChanged(state);
            }
        }
    }

    public static boolean isStarted() {
        return started;
    }

    public static void setState(final int state) {
        KKService.state = state;
    }
}
