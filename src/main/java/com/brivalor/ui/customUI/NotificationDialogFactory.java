package com.brivalor.ui.customUI;

import android.content.Context;

import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;

/**
 * Makes the dialog of a notification id (R.id.notification_*): a progress dialog for the
 * notification_progressing_* ids, otherwise the alert KKDialogFragment shows for the id.
 */
public class NotificationDialogFactory {

    public static KKDialogFragment create(Context context, int notificationId, DialogNotificationPostExecutionListener listener) {
        DialogNotification notification = new DialogNotification(notificationId, null, listener);
        if (context.getResources().getResourceEntryName(notificationId).startsWith("notification_progressing_")) {
            notification.setProgressingType();
        }
        return new KKDialogFragment(notification);
    }
}
