/*
 * Turns push messages into app actions. Fields are read per sender into an action URI, title,
 * content and image. A record-log action turns on log recording and saves its start time, and a
 * rollback action clears the app's notifications. Otherwise, when a title or content exists, it
 * builds a notification whose tap opens the action URI. That notification is shown at once through
 * showNotification, or, when an image is given on API 16 and up, left to a runnable posted on the
 * main thread.
 */
package com.brivalor.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.google.android.gms.gcm.GcmListenerService;
import com.brivalor.service.settings.RecordLogSettings;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.ui.BRIVALORApp;
import com.brivalor.ui.util.NotificationIds;
import com.tortenia.brivalor.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GCMService extends GcmListenerService {
    public final static String EXTRA_MESSAGE_ID = "MP_MESSAGE_ID",
            EXTRA_CAMPAIGN_ID = "MP_CAMPAIGN_ID";
    /**
     * Actions are matched against these prefixes and URLs after lowercasing, so the match ignores
     * case.
     */
    private static final String SCHEME_PREFIX = "musicapp://", ROLLBACK_NOTIFICATION_URL = "musicapp://rollback_notification", RECORD_LOG_URL = "musicapp://record_log";
    private NotificationManagerCompat notificationManager;
    /**
     * Created once and reused for later messages, so anything set for an earlier message stays on
     * it unless overwritten here.
     */
    NotificationCompat.Builder notificationBuilder;
    private Handler handler;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        KKDebug.debug("GCM", "onMessageReceived from:" + from + ", data:" + data);
        if (data != null) {
            String action = "",
                    image = "",
                    messageId = "",
                    campaignId = "",
                    title = "",
                    content = "";

            // A sender matching neither branch leaves every field empty, so the action falls back
            // to the bare scheme and no notification is built.
            if (from.equals("GCM_SENDER_ID_PLACEHOLDER")) {
                action = data.getString("action");
                image = data.getString("image");
                title = data.getString("title");
                content = data.getString("content");

            } else if (from.equals("MIXPANEL_SENDER_ID_PLACEHOLDER")) {
                action = data.getString("mp_cta");
                image = data.getString("mp_icnm");
                messageId = data.getString("mp_message_id");
                campaignId = data.getString("mp_campaign_id");
                title = data.getString("mp_title");
                content = data.getString("mp_message");
            }

            if (notificationManager == null) {
                notificationManager = NotificationManagerCompat.from(GCMService.this);
            }
            if (notificationBuilder == null) {
                notificationBuilder = new NotificationCompat.Builder(GCMService.this);
            }

            if (TextUtils.isEmpty(action)) {
                action = SCHEME_PREFIX;

            } else if (!action.startsWith(SCHEME_PREFIX) && !action.startsWith("http")) {
                action = SCHEME_PREFIX + action;
            }

            // Remote request to start recording debug logs
            if (RECORD_LOG_URL.equals(action.toLowerCase())) {
                BRIVALORApp.recordLogEnabled = true;
                BRIVALORService.logRecorder.setEnabled(true);
                RecordLogSettings.getInstance().setRecordLogEnabled(true);
                // The pattern yields a dash-separated timestamp with no spaces or colons.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                String cuurentTime = simpleDateFormat.format(new Date());
                RecordLogSettings.getInstance().setRecordLogStartTime(cuurentTime);
            }

            // Rollback only cancels and shows nothing. A record-log action, by contrast, still
            // falls through to the notification branch when a title or content is present.
            if (ROLLBACK_NOTIFICATION_URL.equals(action.toLowerCase())) {
                notificationManager.cancelAll();

            } else if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                // If either title or content is present, the missing one is filled with the app
                // name.
                boolean noImageInNotification = true;

                if (TextUtils.isEmpty(title)) {
                    title = "MusicApp";
                }

                if (TextUtils.isEmpty(content)) {
                    content = "MusicApp";
                }

                Intent clickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
                clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // These extras let the opened screen know it came from a push, along with its
                // title and campaign and message ids. The ids stay empty for the first sender.
                clickIntent.putExtra("protocol_from", 1);
                clickIntent.putExtra("protocol_title", title);
                clickIntent.putExtra(EXTRA_CAMPAIGN_ID, campaignId);
                clickIntent.putExtra(EXTRA_MESSAGE_ID, messageId);

                // A request code taken from the clock keeps each message's PendingIntent distinct,
                // so FLAG_UPDATE_CURRENT does not overwrite an earlier notification's intent
                // extras.
                notificationBuilder
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setContentIntent(PendingIntent.getActivity(GCMService.this, (int) System.currentTimeMillis(), clickIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .setSmallIcon(R.drawable.ic_notification_logo);

                // Below API 16, no style is set and any image is ignored, so the notification is
                // shown at once.
                if (Build.VERSION.SDK_INT >= 16) {
                    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                    style.bigText(content);
                    notificationBuilder.setStyle(style);

                    if (!TextUtils.isEmpty(image)) {
                        // The notification is shown by the runnable once the image is handled
                        noImageInNotification = false;
                        handler = new Handler(getMainLooper());
                        handler.post(new NotificationImageRunnable(GCMService.this, image));
                    }
                }

                if (noImageInNotification) {
                    showNotification(notificationBuilder.build());
                }
            }
        }
    }

    /**
     * Ids rotate so newer notifications replace older ones once the counter cycles. For example,
     * after notifying with id 10, the counter goes to 11, which is over 10, and is reset to 5, so
     * ids 5 to 10 get reused.
     */
    final void showNotification(Notification notification) {
        notificationManager.notify(NotificationIds.notificationId, notification);
        NotificationIds.notificationId = NotificationIds.notificationId + 1;
        if (NotificationIds.notificationId > 10) {
            NotificationIds.notificationId = 5;
        }
    }
}
