/*
 * Handles incoming Firebase Cloud Messaging pushes and token refreshes. Each message goes first to
 * the Infobip Mobile Messaging library, and a local notification is built only for data-only
 * messages it does not take. onMessageReceived reads the payload fields and turns the action into
 * a URL to open. It then either cancels all notifications for the rollback URL or posts a text
 * notification at once. An image is then loaded asynchronously and the same builder is re-posted
 * under the returned id, with a large icon or a big picture.
 */
package com.brivalor.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.brivalor.api.base.LoginStatusProvider
import com.brivalor.kt.extensions.toPendingIntentFlags
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.image.GlideImageLoader
import com.brivalor.service.image.target.ResourceCallbackTarget
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.util.KKUrlDecorator
import com.brivalor.ui.util.NotificationHelper
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.infobip.mobile.messaging.cloud.firebase.MobileMessagingFirebaseService
import org.json.JSONObject
import org.koin.android.ext.android.get

class FCMService : FirebaseMessagingService() {

    companion object {
        private const val SENDER_ID = "YOUR_FCM_SENDER_ID"
        private const val TAG = "FCM"
        private const val BRIVALOR_SCHEME = "brivalor://"
        private const val ROLLBACK_URL = BRIVALOR_SCHEME + "rollback_notification"
        const val EXTRA_PROTOCOL_FROM = "protocol_from"
        const val EXTRA_PROTOCOL_TITLE = "protocol_title"
    }

    /**
     * Fetched on the first data-only message and reused; the image targets read it through the
     * service reference when re-posting, so it is already set before any notification is sent.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Coroutine scope on the main dispatcher in which the image loads are started.
     */
    private var scope = MainScope()

    override fun onMessageReceived(message: RemoteMessage) {
        val from = message.from
        val data = message.data
        val notification = message.notification

        // When the Infobip library returns true the message is left to it and nothing else runs
        // here.
        if (MobileMessagingFirebaseService.onMessageReceived(this, message)) {
            return
        }

        // Messages with a notification payload are only logged; no local notification is built for
        // them.
        if (notification != null) {
            KKDebug.info(TAG, "Message from:$from, notification:$notification")
        } else {
            if (notificationManager == null) {
                notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            KKDebug.info(TAG, "Message from:$from, data:$data")

            var action: String? = ""
            var image: String? = ""
            var title: String? = ""
            var content: String? = ""
            val photoUrl: String

            // Payload fields are read only for messages from SENDER_ID; for any other sender,
            // action, title and content stay empty strings, so the URL becomes the bare scheme and
            // no notification is posted because both texts are empty.
            if (from == SENDER_ID) {
                action = getStringValue(data, "action")
                image = getStringValue(data, "image")
                title = getStringValue(data, "title")
                content = getStringValue(data, "content")
            }
            // Read for every sender; it is an empty string when photo_info is missing or cannot be
            // parsed.
            photoUrl = getPhotoUrl(data)

            // Plain actions become app deep links; web links get decorated.
            if (action != null) {
                if (!action.startsWith(BRIVALOR_SCHEME) && !action.startsWith("http")) {
                    action = BRIVALOR_SCHEME + action
                } else if (action.startsWith("http")) {
                    action = KKUrlDecorator(
                        this,
                        get<LoginStatusProvider>()
                    ).decorate(action)
                }
            }
            // A null action, from a missing or non-string "action" key, falls back to the bare
            // scheme.
            val url = action ?: BRIVALOR_SCHEME

            // A rollback message clears every notification shown so far.
            if (ROLLBACK_URL == url.lowercase(Locale.getDefault())) {
                notificationManager?.cancelAll()
                return
            }

            // A notification needs a title or content; whichever one is missing is shown as
            // "BRIVALOR".
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                title = if (TextUtils.isEmpty(title)) "BRIVALOR" else title
                content = if (TextUtils.isEmpty(content)) "BRIVALOR" else content
                KKDebug.debug(TAG, "Url = $url")
                // Tapping opens the URL with ACTION_VIEW; the extras mark the launch as coming
                // from a push (value 1) and carry its title.
                val notificationIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                notificationIntent.putExtra(EXTRA_PROTOCOL_FROM, 1)
                notificationIntent.putExtra(EXTRA_PROTOCOL_TITLE, title)

                // Auto-cancel removes the notification on tap, and each one is marked as the
                // summary of "group_message".
                val mBuilder = NotificationCompat.Builder(this, "4")
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setGroup("group_message")
                    .setGroupSummary(true)
                    .setContentIntent(PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT.toPendingIntentFlags()))
                    .setSmallIcon(R.drawable.ic_notification_logo)

                // A photo_info URL selects the big-picture style; otherwise the content is shown
                // as big text, with the optional image used as the large icon.
                if (TextUtils.isEmpty(photoUrl)) {
                    sendBigTextNotification(content, image, mBuilder)
                } else {
                    sendBigPictureNotification(photoUrl, mBuilder)
                }
            }
        }
    }

    /**
     * Stores the new token in app preferences before passing it on to the Infobip library.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        KKDebug.debug(TAG, "Token Refresh: $token")
        PreferenceManager2.getAppPreferences().setFcmToken(token)
        MobileMessagingFirebaseService.onNewToken(this, token)
    }

    /**
     * Returns null when the key is absent or its value is not a String (the ClassCastException is
     * logged), so callers treat missing and malformed fields alike.
     */
    private fun getStringValue(data: Map<String, Any>, key: String): String? {
        try {
            if (data.containsKey(key)) return data[key] as String?
        } catch (e: NullPointerException) {
            KKDebug.error(TAG, Log.getStackTraceString(e))
        } catch (e: ClassCastException) {
            KKDebug.error(TAG, Log.getStackTraceString(e))
        }
        return null
    }

    /**
     * Expects photo_info to be a JSON string such as {"url":"..."}; optString yields an empty
     * string when "url" is absent, and any parse failure is swallowed and also gives an empty
     * string.
     */
    private fun getPhotoUrl(data: Map<String, Any>): String {
        try {
            val photoInfo = getStringValue(data, "photo_info")
            if (photoInfo != null) {
                val obj = JSONObject(photoInfo)
                return obj.optString("url")
            }
        } catch (e: Exception) {
            // do nothing
        }
        return ""
    }

    private fun sendBigTextNotification(content: String?, image: String?, mBuilder: NotificationCompat.Builder) {
        val bigText = NotificationCompat.BigTextStyle()
        bigText.bigText(content)
        mBuilder.setStyle(bigText)
        // Posted first without the image so the text shows at once; the returned id lets
        // LargeIconTarget replace this same notification later.
        val notificationId = NotificationHelper.notifyRotating(this, notificationManager, 4, mBuilder.build())
        // A null or empty image skips loading, leaving the text-only notification as the final
        // one.
        image?.takeIf { it.isNotEmpty() }?.let { imageUrl ->
            scope.launch {
                GlideImageLoader.forContext(this@FCMService)
                .load(imageUrl)
                .build()
                .setCallback(LargeIconTarget(mBuilder, this@FCMService, notificationId))
            }
        }
    }

    private fun sendBigPictureNotification(photoUrl: String, mBuilder: NotificationCompat.Builder) {
        // Shown first without a picture; BigPictureTarget re-posts under the same id once the
        // bitmap arrives.
        val notificationId = NotificationHelper.notifyRotating(this, notificationManager, 4, mBuilder.build())
        scope.launch {
            GlideImageLoader.forContext(this@FCMService).load(photoUrl).build().setCallback(BigPictureTarget(mBuilder, this@FCMService, notificationId))
        }
    }

    /**
     * Receives the loaded bitmap and re-posts the shared builder with it as the large icon,
     * keeping the big-text style set earlier.
     */
    private class LargeIconTarget(
        private val builder: NotificationCompat.Builder,
        private val service: FCMService,
        private val notificationId: Int
    ) : ResourceCallbackTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap) {
            builder.setLargeIcon(resource)
            NotificationHelper.notifyWithId(service, service.notificationManager, 4, notificationId, builder.build())
        }
    }

    /**
     * Receives the loaded bitmap and switches the shared builder to big-picture style before
     * re-posting under the same id.
     */
    private class BigPictureTarget(
        private val builder: NotificationCompat.Builder,
        private val service: FCMService,
        private val notificationId: Int
    ) : ResourceCallbackTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap) {
            val bigPicture = NotificationCompat.BigPictureStyle()
            bigPicture.bigPicture(resource)
            builder.setStyle(bigPicture)
            NotificationHelper.notifyWithId(service, service.notificationManager, 4, notificationId, builder.build())
        }
    }
}
