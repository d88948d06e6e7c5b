/*
 * Posts notifications and checks whether the app may show them. On Android O and later each notify
 * method first creates the channel whose string id is the numeric channel id, then posts;
 * exceptions from notify are logged and swallowed. Posts to channel 4 rotate the notification id
 * through a shared static counter, so up to six successive posts get distinct ids, while
 * notifyWithId lets the caller pick the id. The permission check reads the post-notification app
 * op through reflection.
 */
package com.brivalor.ui.util;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.ResourceIds;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationHelper {

    public static class ChannelIds {
        public static final int CHANNEL_1 = 1;
        public static final int CHANNEL_2 = 2;
        public static final int CHANNEL_3 = 3;
        public static final int CHANNEL_4 = 4;
        public static final int CHANNEL_5 = 5;
    }

    /**
     * Last id handed out for channel 4 posts; it is shared by every call and reset only by
     * wrap-around.
     */
    private static int rotatingChannelId = ChannelIds.CHANNEL_4;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createChannel(Context context, NotificationManager notificationManager, int channelId) {
        // The array needs at least three entries: index 2 is read for every channel before
        // channels 1 and 2 override it.
        String[] channelNames = context.getResources().getStringArray(ResourceIds.ArrayRes.channel_name);
        String channelName = channelNames[2];
        if (channelId == ChannelIds.CHANNEL_1) {
            channelName = channelNames[0];
        } else if (channelId == ChannelIds.CHANNEL_2) {
            channelName = channelNames[1];
        }
        // The channel id string must match what deleteChannel later passes.
        NotificationChannel channel = new NotificationChannel(String.valueOf(channelId), channelName, notificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(true);
        channel.enableVibration(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // Runs on every post; re-creating an existing id updates that channel instead of adding a
        // second one.
        notificationManager.createNotificationChannel(channel);
    }

    public static boolean isNotificationEnabled(Context context) {
        try {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW,
                    Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the Integer.class argument to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, packageName) == AppOpsManager.MODE_ALLOWED;

        } catch (Exception e) {
            KKDebug.error("isNotificationEnabled exception " + Log.getStackTraceString(e));
            // Any reflection failure counts as enabled, so callers go ahead and post.
            return true;
        }
    }

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /** @noinspection UnusedReturnValue*/
    public static int notifyRotating(Context context, NotificationManager notificationManager, int channelId, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, notificationManager, channelId);
        }
        // Starting from 4, successive calls use ids 5, 6, 7, 8, 9, then wrap to 4, then 5 again.
        if (channelId == ChannelIds.CHANNEL_4) {
            rotatingChannelId++;
            if (rotatingChannelId > ChannelIds.CHANNEL_4 + 5) {
                rotatingChannelId = ChannelIds.CHANNEL_4;
            }
            channelId = rotatingChannelId;
        }
        try {
            notificationManager.notify(channelId, notification);
        } catch (Exception e) {
            KKDebug.error("notify " + Log.getStackTraceString(e));
        }
        // Returns the id actually posted with, which differs from the argument for channel 4; it
        // is returned even when notify threw.
        return channelId;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void deleteChannel(NotificationManager notificationManager, int channelId) {
        notificationManager.deleteNotificationChannel(String.valueOf(channelId));
    }

    public static void notifyWithId(Context context, NotificationManager notificationManager, int channelId, int notificationId, Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, notificationManager, channelId);
        }
        try {
            // The channel is created from channelId, but the post is keyed by notificationId.
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            KKDebug.error("notify " + Log.getStackTraceString(e));
        }
    }
}
