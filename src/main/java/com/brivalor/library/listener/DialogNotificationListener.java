/*
 * Callback interface for showing a dialog notification, dismissing it, and learning that all
 * notifications have ended.
 */
package com.brivalor.library.listener;

import com.brivalor.library.object.DialogNotification;

public interface DialogNotificationListener {

    public void onNotification(DialogNotification notification);

    public void onDismissNotification();

    public void onAllNotificationEnded();
}
