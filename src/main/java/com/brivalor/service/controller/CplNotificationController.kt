/*
 * Shows a status-bar notification while playlists update and, when an update ends, can tell the
 * user it finished. Events arrive through PlayerEventAdapter callbacks: download progress posts an
 * ongoing progress notification, while onPrepared, onBuffering and onContentUpdated cancel it.
 * onCompleted sets a flag that onContentUpdated reads to decide whether to post the finished
 * notice. Both notifications use ID 2 on channel "2", so each one replaces the other.
 */
package com.brivalor.service.controller

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.brivalor.kt.extensions.toPendingIntentFlags
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.listener.AppLifecycleChecker
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.NotificationHelper
import app.audio2.AppType
import app.playback.listener.PlayerEventAdapter

class CplNotificationController(
    private val context: Context,
    private val notificationManager: NotificationManager
) : PlayerEventAdapter() {
    companion object {
        /**
         * Attaches a new instance to cplController only when KKApp.logoutReason is PRIMARY,
         * SECONDARY or TERTIARY; for any other value nothing is registered and none of these
         * notifications appear.
         */
        fun register(context: Context, cplController: CPLController) {
            if (KKApp.logoutReason == AppType.PRIMARY || KKApp.logoutReason == AppType.SECONDARY || KKApp.logoutReason == AppType.TERTIARY) {
                cplController.addListener(
                    CplNotificationController(
                        context,
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    )
                )
            }
        }
    }

    /**
     * Set by onCompleted and cleared at the end of every onContentUpdated, so the finished notice
     * is posted at most once per completion, and only if the completion came first.
     */
    private var syncCompleted = false

    private fun cancelNotification() {
        // Removes whichever notification currently holds ID 2, whether it is the progress one or
        // the finished one.
        notificationManager.cancel(2)
    }

    private fun buildUpdatingNotification(progress: Int): NotificationCompat.Builder {
        val notification = NotificationCompat.Builder(context, "2")
        val info = StringBuilder()
        info.append(context.getString(R.string.updating_playlists))
        // A zero or negative progress shows only the base text; progress 40 appends "40%" directly
        // after the updating text.
        if (progress > 0) {
            info.append(String.format("%d%%", progress))
        }
        val title = info.toString()

        notification.apply {
            setContentTitle(context.getString(R.string.brivalor_reminder))
            setContentText(title)
            setSmallIcon(R.drawable.ic_notification_logo)
            // The notification can be swiped away only once progress reaches 100 or more.
            setOngoing(progress < 100)
        }

        return notification
    }

    override fun onPrepared() {
        cancelNotification()
    }

    override fun onBuffering() {
        cancelNotification()
    }

    override fun onDownloadProgress(progress: Int) {
        val notification = buildUpdatingNotification(progress).build()

        // Reposts under ID 2, so each progress tick replaces the previous notification.
        NotificationHelper.notifyRotating(
            context, notificationManager, 2, notification
        )
    }

    override fun onCompleted() {
        syncCompleted = true
    }

    /**
     * Always cancels the progress notification first. The finished notice is posted only when
     * onCompleted ran since the last update and the app is in the background. The flag reset and
     * the root-change call happen in every case.
     */
    override fun onContentUpdated(successful: Boolean) {
        cancelNotification()
        // App進入背景才發通知
        if (syncCompleted && AppLifecycleChecker.isInBackground()) {
            // Tapping the notice opens the activity that handles the show_home action, limited to
            // this app's own package.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                Intent("com.brivalor.widget.show_home").setPackage(context.packageName),
                0.toPendingIntentFlags()
            )
            // Unlike the progress notification, this one is not set ongoing, so the user can
            // dismiss it.
            val notification = NotificationCompat.Builder(context, "2")
                .setContentTitle(context.getString(R.string.brivalor_reminder))
                .setContentText(context.getString(R.string.cpl_synced))
                .setSmallIcon(R.drawable.ic_notification_logo)
                .setContentIntent(pendingIntent)

            NotificationHelper.notifyRotating(
                context, notificationManager, 2, notification.build()
            )
        }
        syncCompleted = false
        // Runs after every content update, whatever its outcome or the app's state.
        BRIVALORService.notifyRootChanged()
    }
}
