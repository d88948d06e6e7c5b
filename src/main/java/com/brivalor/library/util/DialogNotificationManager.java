package com.brivalor.library.util;

import android.os.Handler;
import android.os.Looper;

import android.content.Context;

import com.brivalor.library.listener.DialogNotificationListener;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.ui.customUI.KKDialogFragment;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Queues dialog notifications and hands them one at a time to the single listener (the activity
 * in front), which shows each as a dialog. The next one is handed over when the shown one is
 * dismissed or cancelled; onAllNotificationEnded tells the listener the queue ran empty. Listener
 * calls run on the main thread, since the listener builds dialog fragments.
 */
public class DialogNotificationManager {

    private final ArrayList<DialogNotification> pendingNotifications = new ArrayList<DialogNotification>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DialogNotificationListener listener;
    private DialogNotification currentNotification;

    /**
     * Queues the notification; it is shown at once when no other is on screen and a listener is
     * set, otherwise when its turn comes.
     */
    public synchronized void addNotification(DialogNotification notification) {
        pendingNotifications.add(notification);
        showNextIfIdle();
    }

    /**
     * Drops every queued notification with this id. If the one on screen has this id, its dialog is
     * dismissed and the next one is shown.
     */
    public synchronized void cancelNotification(int notificationId) {
        Iterator<DialogNotification> iterator = pendingNotifications.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().notificationId == notificationId) {
                iterator.remove();
            }
        }
        if (currentNotification != null && currentNotification.notificationId == notificationId) {
            final DialogNotificationListener target = listener;
            if (target != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        target.onDismissNotification();
                    }
                });
            }
            endCurrentNotification();
        }
    }

    /**
     * Called by the dialog once the user closed it. Only the notification on screen is ended, so a
     * late call for an older id changes nothing.
     */
    public synchronized void dismissCurrentNotification(int notificationId) {
        if (currentNotification != null && currentNotification.notificationId == notificationId) {
            endCurrentNotification();
        }
    }

    /**
     * The older screens' form: queues the notification that the dialog shows.
     */
    public void showDialog(KKDialogFragment dialog) {
        addNotification(dialog.getNotification());
    }

    /**
     * Closes the dialog on screen (a progress dialog, when a request ends).
     */
    public synchronized void dismissDialog() {
        if (currentNotification != null) {
            cancelNotification(currentNotification.notificationId);
        }
    }

    /**
     * Tells the user that a request (tag) failed: the connection lost (-101), the sign-in expired
     * (-105), else the server's error.
     */
    public void showErrorDialog(Context context, int errorCode, String tag) {
        KKDebug.error("request " + tag + " failed: " + errorCode);
        int notificationId = R.id.notification_unknown_server_error;
        if (errorCode == -101) {
            notificationId = R.id.notification_network_connection_lost;
        } else if (errorCode == -105) {
            notificationId = R.id.notification_sid_invalid;
        }
        addNotification(new DialogNotification(notificationId, null, null));
    }

    public synchronized boolean isDialogOnShown() {
        return currentNotification != null;
    }

    /**
     * The new listener replaces the previous one. Notifications queued while no listener was set
     * are shown now.
     */
    public synchronized void setListener(DialogNotificationListener listener) {
        this.listener = listener;
        showNextIfIdle();
    }

    public synchronized void removeListener(DialogNotificationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    private void endCurrentNotification() {
        currentNotification = null;
        if (pendingNotifications.isEmpty()) {
            final DialogNotificationListener target = listener;
            if (target != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        target.onAllNotificationEnded();
                    }
                });
            }
        } else {
            showNextIfIdle();
        }
    }

    private void showNextIfIdle() {
        if (currentNotification != null || listener == null || pendingNotifications.isEmpty()) {
            return;
        }
        final DialogNotification notification = pendingNotifications.remove(0);
        final DialogNotificationListener target = listener;
        currentNotification = notification;
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                target.onNotification(notification);
            }
        });
    }

    private void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
