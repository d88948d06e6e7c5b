/*
 * Runs the floating lyrics window as a foreground service. onCreate promotes the service to the
 * foreground with a low-priority notification. Each start creates the FloatLyricsViewController
 * once, reports the enabled state unless the start was automatic, and registers a receiver for the
 * stop broadcast. That broadcast stops the service, and onDestroy tears the window down. The
 * static running flag is shared with callers through isRunning, and bound clients reach the
 * service through ServiceBinder.
 */
package com.brivalor.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.FloatLyricsController
import com.brivalor.ui.viewcontroller.FloatLyricsViewController
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

class FloatLyricsService : Service() {

    companion object {
        private const val TAG = "FloatLyricsService"
        /**
         * Set by the first onStartCommand and cleared in onDestroy; it keeps repeated starts from
         * creating a second view controller.
         */
        private var running = false

        @JvmStatic
        val isRunning: Boolean
            get() = running
    }

    /**
     * Handles the app-internal "STOP_FLOAT_LYRICS_SERVICE_REQUEST" broadcast. Only a
     * user-requested stop (auto_stop_float_lyrics false or absent) reports the feature as
     * disabled; an automatic stop leaves the enabled state untouched.
     */
    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val isAutoStop = intent.getBooleanExtra("auto_stop_float_lyrics", false)
            KKDebug.debug(TAG, "userStopServiceReceiver isAutoStop = $isAutoStop")
            if (!isAutoStop) {
                FloatLyricsController.notifyEnabledChanged(false)
            }
            stopFloatLyricsService()
        }
    }
    private var binder: IBinder? = null
    private var floatLyricsView: FloatLyricsViewController? = null

    private fun startForegroundWithNotification() {
        // Below Android O no channel is created and the service is not made foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KKDebug.info(TAG, "startForegroundWithNotification")
            val channel = NotificationChannel(
                "5",
                    getString(R.string.float_lyrics),
                NotificationManager.IMPORTANCE_LOW
            )
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)

            val notification = NotificationCompat.Builder(applicationContext, "5")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentTitle(getString(R.string.float_lyrics))
                .setSmallIcon(R.drawable.ic_notification_logo)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build()

            // From Android S the media-playback foreground type is passed along with notification
            // id 5.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                startForeground(
                    5,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                )
            } else {
                startForeground(
                    5,
                    notification
                )
            }
        }
    }

    private fun stopFloatLyricsService() {
        // Leaves foreground state and removes its notification, then stops the service, which
        // leads to onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        stopSelf()
    }

    /**
     * On Android M and later, opens the system overlay-permission screen for this package unless
     * the permission is already granted; NEW_TASK is required because the activity is started from
     * a service context. Older versions do nothing.
     */
    fun requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) return
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        KKDebug.info(TAG, "onBind")
        // Created lazily once, and the same binder is returned to every client.
        if (binder == null) {
            binder = ServiceBinder(this)
        }
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        KKDebug.info(TAG, "onCreate")
        startForegroundWithNotification()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        KKDebug.debug(TAG, "onStartCommand isRunning = $running")
        if (!running) {
            floatLyricsView = FloatLyricsViewController(this)
            running = true
        }
        // A start without auto_start_float_lyrics is treated as user-initiated and reports the
        // feature as enabled.
        val isAutoStart = intent.getBooleanExtra("auto_start_float_lyrics", false)
        KKDebug.debug(TAG, "isAutoStart = $isAutoStart")
        if (!isAutoStart) {
            FloatLyricsController.notifyEnabledChanged(true)
        }
        // Registered on every start with RECEIVER_NOT_EXPORTED, so only broadcasts from within the
        // app reach it.
        ContextCompat.registerReceiver(
            this,
            stopReceiver,
            IntentFilter("STOP_FLOAT_LYRICS_SERVICE_REQUEST"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Not recreated by the system after being killed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        KKDebug.info(TAG, "onDestroy")
        running = false
        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, for example when the service is destroyed without onStartCommand having run;
        // that case is only logged.
        try {
            unregisterReceiver(stopReceiver)
        } catch (e: IllegalArgumentException) {
            KKDebug.error(Log.getStackTraceString(e))
        }
        floatLyricsView?.destroy()
        floatLyricsView = null
        super.onDestroy()
    }

    class ServiceBinder(service: FloatLyricsService) : Binder() {
        /**
         * Held weakly so a client keeping the binder does not keep a destroyed service alive;
         * getService returns null once the service has been collected.
         */
        private val serviceRef: WeakReference<FloatLyricsService> = WeakReference(service)

        fun getService(): FloatLyricsService? = serviceRef.get()
    }
}
