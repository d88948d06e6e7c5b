package com.brivalor.ui.util;

/**
 * The id of the next message notification; GCMService counts it up from 5 and wraps back to 5
 * after 10.
 */
public final class NotificationIds {
    public static int notificationId = 5;

    private NotificationIds() {
    }
}
