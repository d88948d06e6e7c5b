/*
 * Base media browser service that runs session setup built by the subclass through an ordered task
 * runner, then announces readiness to static listeners. onCreate and restartSession let the
 * subclass attach its tasks and then start the runner. When the runner finishes, the ready
 * callback marks the state ready, calls each listener's onServiceReady with the stored status
 * code, and then calls onSessionReady. The listeners, flags, status code and dialog registry are
 * static, so all instances share them and they outlive any one service.
 */
package com.brivalor.library;

import android.content.Intent;

import androidx.media.MediaBrowserServiceCompat;

import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.utils.DoneListener;
import com.brivalor.library.utils.OrderedTaskRunner;

import java.util.ArrayList;

public abstract class KKService extends MediaBrowserServiceCompat {

    private static ArrayList<ServiceStateListener> listeners = new ArrayList<ServiceStateListener>();
    private static DialogManager registry;
    private static boolean ready = false;
    /**
     * ready stays true once set, while pending is true from a session start until its runner
     * finishes, so late listeners get an immediate callback only between runs.
     */
    private static boolean pending = false;
    /**
     * Status code passed to ready callbacks; it is -1 until setStatusCode is called.
     */
    private static int statusCode = -1;

    private OrderedTaskRunner session = new OrderedTaskRunner();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not recreate this service after killing it unless a start is pending.
        return START_NOT_STICKY;
    }

    /**
     * Ignores null and duplicate listeners. A listener added after setup has finished, with no
     * restart pending, gets onServiceReady at once with the current status code.
     */
    public static void addListener(ServiceStateListener listener) {
        if(listener != null) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
                if (ready && !pending) {
                    // 如果連線已原地建立, 則立即回呼
                    listener.onServiceReady(statusCode);
                }
            }
        }
    }

    public static void removeListener(ServiceStateListener listener) {
        if(listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public static DialogManager getRegistry() {
        return registry;
    }

    public static void notifyStatus(int statusCode) {
        // The index loop reads the size on each pass, so listeners added during a callback are
        // notified too.
        for (int i = 0; i < listeners.size(); i++) {
            ServiceStateListener listener = listeners.get(i);
            if(listener != null) {
                listener.onStatusChanged(statusCode);
            }
        }
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setStatusCode(int code) {
        statusCode = code;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registry = new DialogManager();
        // 標記為建立中
        pending = true;
        // The subclass adds its tasks before the runner starts, and the listener is set before
        // start so that the finish is reported.
        attachSession(session);
        session.setListener(readyCallback);
        session.start();
    }

    @Override
    public void onDestroy() {
        // Only notifies listeners; the static ready flag and listener list are left as they are.
        for (int i = 0; i < listeners.size(); i++) {
            ServiceStateListener listener = listeners.get(i);
            if(listener != null) {
                listener.onServiceDestroyed();
            }
        }
    }

    /**
     * Reuses the same runner and the listener set in onCreate. ready stays true while pending is
     * set, so new listeners wait for the next finish.
     */
    public void restartSession() {
        // 標記為建立中
        pending = true;
        attachSession(session);
        session.start();
    }

    protected abstract void attachSession(OrderedTaskRunner session);

    protected abstract void onSessionReady(int statusCode);

    /**
     * The flags change before any listener runs, so isReady is already true inside onServiceReady;
     * the subclass hook onSessionReady runs last.
     */
    private final DoneListener readyCallback = new DoneListener() {
        @Override
        public void onDone() {
            // 標記為建立完成
            ready = true;
            // 標記為無建立中
            pending = false;
            // 通知所有監聽者
            for (int i = 0; i < listeners.size(); i++) {
                ServiceStateListener listener = listeners.get(i);
                if (listener != null) {
                    listener.onServiceReady(statusCode);
                }
            }
            onSessionReady(statusCode);
        }
    };
}
