/*
 * Carries a dialog's id, message and callback listener; setProgressingType marks it as a progress
 * dialog, and nothing here clears that mark again.
 */
package com.brivalor.library.object;

public class DialogNotification {
    public int notificationId;
    public String message;
    public boolean isProgressNotification;
    public DialogNotificationPostExecutionListener listener;

    public DialogNotification(int notificationId, String message, DialogNotificationPostExecutionListener dialogNoificationListener) {
        this.notificationId = notificationId;
        this.message = message;
        listener = dialogNoificationListener;
    }

    public void setProgressingType() {
        isProgressNotification = true;
    }
}
