/*
 * Wraps the Notification.Builder constructor that takes a context and a channel ID, returning a
 * new builder on every call.
 */
package com.amazonaws.ivs.broadcast;

import android.app.Notification;
import android.content.Context;

public final class NotificationBuilderFactory {

    public static Notification.Builder createNotificationBuilder(Context contest, String channelID) {
        return new Notification.Builder(contest, channelID);
    }
}
