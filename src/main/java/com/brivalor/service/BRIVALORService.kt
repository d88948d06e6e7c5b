/*
 * Hosts the app's media playback as a media browser service that is both started and bound.
 * onCreate builds the media session and its browse manager. A coroutine on the main thread then
 * registers the notification, builds the playback controller, starts the media browser and sets
 * the shared state to RUNNING. The companion object holds process-wide state: the lazily created
 * player, the running instance and the service state, and other code drives the service through
 * its static methods. Foreground promotion takes two steps, tracked by foregroundState:
 * startForegroundService asks the system to start the service, and onStartCommand calls
 * startForeground when the player is active. Binds are split by intent action into media browser
 * clients, the app itself and token-checked external partners.
 */
package com.brivalor.service

import android.app.ActivityManager
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ServiceInfo
import android.content.res.Configuration
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brivalor.feature.mediabrowser.MediaBrowserController
import com.brivalor.feature.mediabrowser.MediaPlaybackController as MediaSessionHolder
import com.brivalor.kt.extensions.toPendingIntentFlags
import com.brivalor.library.crypto.Pandora
import com.brivalor.library.utils.CryptoUtils
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.ActivationController
import com.brivalor.service.controller.ExternalPresenterController
import com.brivalor.service.controller.MediaBrowserServiceManager
import com.brivalor.service.controller.MediaNotificationController
import com.brivalor.service.controller.MediaPlaybackController
import com.brivalor.service.controller.PlayerResumeController
import com.brivalor.service.controller.StreamQualityMeasurementController
import com.brivalor.service.controller.WidgetUpdater
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.media3.Media3ExperimentalApi
import com.brivalor.service.media3.Media3Toggle
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import com.brivalor.ui.util.UiHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import kotlin.jvm.JvmStatic

class BRIVALORService : MediaBrowserServiceCompat() {

    /**
     * Returned only to binds whose action equals the package name, which is the action
     * initController binds with; holders reach the service through LocalBinder.service.
     */
    private val binder = LocalBinder()
    private val serviceJob = SupervisorJob()
    /**
     * Main dispatcher, so the session, notification and startForeground work all run on the main
     * thread; the SupervisorJob keeps one failing child from cancelling the others.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
    /**
     * IDLE with no foreground request, LOADING between the start request and startForeground,
     * RUNNING after startForeground; separate from the companion's state, which tracks setup.
     */
    private var foregroundState = ServiceState.IDLE
    private var mediaBrowserServiceManager: MediaBrowserServiceManager? = null
    private lateinit var mediaSession: MediaSessionCompat
    private var playbackController: MediaPlaybackController? = null
    /**
     * A single binder shared by every partner that passes the token check; null when no partner is
     * bound or the last check failed.
     */
    private var partnerBinder: ExternalPresenterController? = null

    inner class LocalBinder : Binder() {
        val service: BRIVALORService
            get() = this@BRIVALORService
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so companion calls made during setup, such as the player getter, already find
        // this service.
        instance = this
        state = ServiceState.LOADING
        val launchIntent = packageManager?.getLaunchIntentForPackage(packageName)
        val sessionActivity = if (launchIntent != null) {
            // getLaunchIntentForPackage can return null, and the session then has no activity to
            // open.
            PendingIntent.getActivity(this, 0, launchIntent, 0.toPendingIntentFlags())
        } else {
            null
        }
        // The session must exist before initMediaComponent, which hands it to MediaSessionHolder
        // and the playback controller.
        createMediaSession(sessionActivity)
        initMediaComponent()
        KKDebug.info(TAG, "finish service onCreate")
    }

    override fun onDestroy() {
        KKDebug.debug(TAG, "[onDestroy]")
        // When the player state is 1, a non-fatal report with device info is sent, so teardown in
        // that state shows up in crash reports.
        if (player?.getPlayerState() == 1) {
            FirebaseCrashlytics.getInstance().log(TAG + " onDestroy \n" + KKDebug.buildDeviceInfo(this))
            FirebaseCrashlytics.getInstance().recordException(Exception("${TAG} onDestroy"))
        }
        super.onDestroy()
        state = ServiceState.IDLE
        foregroundState = ServiceState.IDLE
        partnerBinder?.release()
        partnerBinder = null
        mediaBrowserServiceManager?.release()
        KKDebug.logSystemState(this)
    }

    fun isForegroundServiceRunning(): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // On current Android versions this lists only the caller's own services, which is all this
        // check needs.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            // Compares against the class of instance, so instance must already be set.
            if (instance.javaClass.name == service.service.className) {
                if (service.foreground) {
                    return true
                }
            }
        }
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Broadcasts only when there is a current track; setPackage keeps the broadcast inside
        // this app.
        player?.getCurrentTrack()?.let {
            val intent = Intent("com.brivalor.widget.orientation_changed")
            intent.putExtra("data", it)
            intent.setPackage(packageName)
            sendBroadcast(intent)
        }
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? {
        KKDebug.info(TAG, "[onGetRoot] clientPackageName = ${clientPackageName}:${clientUid}")
        // A null root refuses the browser connection, which is what happens while the manager is
        // absent.
        return mediaBrowserServiceManager?.getRoot(clientPackageName, clientUid)
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        mediaBrowserServiceManager?.loadChildren(parentId, result)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        KKDebug.debug(TAG, "[onLowMemory]")
        KKDebug.logSystemState(this)
    }

    override fun onSearch(query: String, extras: Bundle?, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        mediaBrowserServiceManager?.search(query, result)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        KKDebug.info(TAG, "[onStartCommand] intent = ${UiHelper.intentToString(intent)}")
        val currentPlayer = player
        // && binds tighter than ||, so this reads (state != 0 and status != 1) or a LISTEN_WITH
        // type or a playing channel. For example, state 0 with a channel playing still promotes,
        // and state 2 with status 1 and another type does not.
        val startForeground = currentPlayer != null &&
                (currentPlayer.getPlayerState() != 0 && currentPlayer.getPlaybackStatus() != 1 ||
                        currentPlayer.getPlaybackType() == PlaybackType.LISTEN_WITH ||
                        KKApp.getChannelController().isChannelPlaying())
        // Without a built notification there is no foreground start, even when the condition
        // holds.
        MediaNotificationController.notification?.let {
            if (startForeground) {
                startForegroundNotification(it)
            }
        }
        // Passes media button key events to sessionCallback; intents without a media button event
        // are ignored.
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(intent: Intent?) {
        super.onTaskRemoved(intent)
        KKDebug.info(TAG, "[onTaskRemoved] rootIntent = ${UiHelper.intentToString(intent)}")
        KKDebug.logSystemState(this)
        // Removing the app's task drops foreground status and its notification before the
        // app-level hook runs.
        stopForegroundIfRunning()
        KKApp.onServiceTaskRemoved()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        KKDebug.debug(TAG, "[onTrimMemory] level = $level")
        KKDebug.logSystemState(this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        KKDebug.info(TAG, "[onBind] intent = ${UiHelper.intentToString(intent)}")
        // Three kinds of bind, chosen by action: media browser clients get the compat browser
        // binder, the app itself gets LocalBinder, and anything else is treated as a partner.
        return if ("android.media.browse.MediaBrowserService" == intent?.action) {
            KKDebug.info(TAG, "[onBind] isMediaBrowserService")
            super.onBind(intent)
        } else if (packageName == intent?.action) {
            KKDebug.info(TAG, "[onBind] isBRIVALORApplication")
            binder
        } else {
            KKDebug.info(TAG, "[onBind] Partner bind by AIDL")
            intent?.let {
                if (isValidPartner(it.getStringExtra("partner_id"), it.getStringExtra("partner_token"))) {
                    // Valid partners reuse the existing binder instead of getting one each.
                    if (partnerBinder == null) {
                        partnerBinder = ExternalPresenterController()
                    }
                } else {
                    // A failed check also releases and drops any existing partner binder, so null
                    // is returned and the bind fails.
                    partnerBinder?.release()
                    partnerBinder = null
                }
                partnerBinder
            }
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        KKDebug.info(TAG, "[onUnbind] intent = ${UiHelper.intentToString(intent)}")
        // Uses the same split as onBind, so only partner unbinds release the partner binder.
        val isMediaBrowserService = MediaBrowserServiceCompat.SERVICE_INTERFACE == intent?.action
        val isBRIVALORApplication = packageName == intent?.action
        if (!isMediaBrowserService && !isBRIVALORApplication) {
            partnerBinder?.let {
                it.release()
                partnerBinder = null
            }
        }
        return super.onUnbind(intent)
    }

    private fun initMediaComponent() {
        KKDebug.info(TAG, "initMediaComponent")
        // Launched, so it runs after onCreate returns; until it finishes, state stays LOADING and
        // initController will not build the playback controller.
        serviceScope.launch {
            MediaNotificationController.register()
            MediaBrowserController.disconnect()
            // A RemoteException skips the playback controller, yet the media browser still starts
            // and the state still becomes RUNNING.
            try {
                MediaNotificationController.init()
                createPlaybackController()
            } catch (e: RemoteException) {
                KKDebug.error(TAG, "Init MediaNotificationController failed")
            }
            MediaBrowserController.start(this@BRIVALORService)
            MediaSessionHolder.setMediaSession(mediaSession)
            state = ServiceState.RUNNING
        }
    }

    private fun createMediaSession(sessionActivity: PendingIntent?) {
        mediaSession = MediaSessionCompat(this@BRIVALORService, TAG).apply {
            setSessionActivity(sessionActivity)
            setCallback(sessionCallback)
        }
        // The token is set here in onCreate, once; MediaBrowserServiceCompat throws if a session
        // token is set a second time.
        sessionToken = mediaSession.sessionToken
        mediaBrowserServiceManager = MediaBrowserServiceManager(this, mediaSession)
    }

    /**
     * Goes through instance rather than this, which is the same object once onCreate has run.
     */
    fun notifyRootChildrenChanged() {
        instance.mediaBrowserServiceManager?.let {
            instance.notifyChildrenChanged(it.getRootId())
        }
    }

    fun setSessionActivity(pendingIntent: PendingIntent) {
        mediaSession.setSessionActivity(pendingIntent)
    }

    /**
     * Reached from initMediaComponent and, once RUNNING, from initController; each call replaces
     * the controller with one built on the current player and calls WidgetUpdater.register again.
     */
    fun createPlaybackController() {
        playbackController = MediaPlaybackController(this, mediaSession, player, KKApp.getChannelController())
        WidgetUpdater.register()
    }

    /**
     * What the session's controllers ask (the lock screen, a headset's buttons through
     * MediaButtonReceiver, a watch or a car) goes to the player.
     */
    private val sessionCallback = object : MediaSessionCompat.Callback() {
        override fun onPlay() {
            player?.play()
        }

        override fun onPause() {
            player?.pause()
        }

        override fun onStop() {
            player?.stop()
        }

        override fun onSkipToNext() {
            player?.skipToNext(true)
        }

        override fun onSkipToPrevious() {
            player?.playPrevious()
        }

        override fun onSeekTo(pos: Long) {
            player?.seekToPosition(pos)
        }

        override fun onSetRepeatMode(repeatMode: Int) {
            player?.setRepeatMode(
                when (repeatMode) {
                    // Maps session repeat modes onto the player's codes: REPEAT_MODE_ONE gives 1,
                    // ALL or GROUP gives 2, and NONE or an unknown value gives 0.
                    PlaybackStateCompat.REPEAT_MODE_ONE -> 1
                    PlaybackStateCompat.REPEAT_MODE_ALL, PlaybackStateCompat.REPEAT_MODE_GROUP -> 2
                    else -> 0
                }
            )
        }

        override fun onSetShuffleMode(shuffleMode: Int) {
            // Both SHUFFLE_MODE_ALL and SHUFFLE_MODE_GROUP switch shuffle on.
            player?.setShuffleMode(shuffleMode != PlaybackStateCompat.SHUFFLE_MODE_NONE)
        }

        // What a media browser client (a car, a watch) picked from the browse tree.
        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            mediaId?.let { mediaBrowserServiceManager?.playFromMediaId(it) }
        }
    }

    private fun startForegroundNotification(notification: Notification) {
        // Runs later on the main thread; foregroundState becomes RUNNING before startForeground is
        // attempted.
        serviceScope.launch {
            KKDebug.info(TAG, "[StartForeground]")
            // Any start moves to RUNNING, so stopForegroundIfRunning can later stop it.
            if (foregroundState != ServiceState.RUNNING) {
                foregroundState = ServiceState.RUNNING
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    // Notification id 1 on every call, so a later start replaces the same
                    // notification.
                    startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                } catch (e: ForegroundServiceStartNotAllowedException) {
                    KKDebug.info(TAG, notification.toString())
                    KKDebug.error(TAG, e)
                    foregroundState = ServiceState.IDLE
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The service type argument exists only from Android Q on.
                startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            } else {
                startForeground(1, notification)
            }
        }
    }

    private fun stopForegroundIfRunning() {
        if (foregroundState  == ServiceState.RUNNING) {
            KKDebug.info(TAG, "[tryToStopForegroundService]")
            // true also removes the notification.
            stopForeground(true)
            foregroundState = ServiceState.IDLE
        }
    }

    private fun isValidPartner(partnerId: String?, partnerToken: String?): Boolean {
        // Missing ids or tokens and blocked ids are refused before any hashing.
        if (partnerId.isNullOrEmpty() || partnerToken.isNullOrEmpty() || isBlockedPartner(partnerId)) {
            return false
        }
        val pandora = Pandora()
        // With no partner-token format set (Pandora's settings), every partner is refused.
        if (pandora.AIDLPartnerToken.isEmpty()) return false
        // The expected token is the MD5 of the format string with its placeholder filled by
        // partnerId; the string comparison is case-sensitive, so the token must match md5Hash's
        // output exactly.
        val disappearingUsers = String.format(pandora.AIDLPartnerToken, partnerId)
        val realPartnerKey = CryptoUtils.md5Hash(disappearingUsers)
        return realPartnerKey == partnerToken
    }

    // Partners refused even when their token is valid.
    private fun isBlockedPartner(partnerId: String): Boolean =
            listOf("sixnology", "foxconn_speaker", "jarvish").contains(partnerId)

    enum class ServiceState {
        IDLE, LOADING, RUNNING
    }

    companion object {

        const val TAG  = "BRIVALORService"

        /**
         * The profile of the user's Facebook sign-in, which the sign-up screens start from.
         */
        @JvmField
        val facebookController = com.brivalor.service.controller.FacebookController()
        /**
         * Process-wide setup state: onCreate sets LOADING, initMediaComponent sets RUNNING,
         * onDestroy sets IDLE, and updateState lets the media3 host set it.
         */
        private var state = ServiceState.IDLE

        /**
         * False until the first onCreate; reading instance before then throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun isInstanceSet() = ::instance.isInitialized

        /**
         * The signed-in user that the older API classes send their requests for.
         */
        @JvmStatic
        val user: com.brivalor.service.`object`.UserInfo
            get() = KoinJavaComponent.get(com.brivalor.service.`object`.UserInfo::class.java)

        /**
         * The older screens' dialog queue: the legacy service's, whose dialogs are KKDialogFragments.
         */
        @JvmStatic
        fun getDialogManager(): com.brivalor.library.util.DialogNotificationManager? =
            com.brivalor.library.BrivaLorService.dialogNotificationManager

        /**
         * Java callers see this getter as playerOrCreate(), since reading it can create the
         * player.
         */
        @JvmStatic
        @get:JvmName("playerOrCreate")
        var player: KKPlayerMiddle? = null
            get() {
                // Created only when PreferenceManager2.msno is positive; otherwise the getter
                // stays null. Once created, the same object is returned on every later read.
                if (field == null && PreferenceManager2.msno > 0) {
                    field = KKPlayerMiddle(PreferenceManager2.getUserScopedStoreN())
                    // Hooks the new player to the service: builds the playback controller when
                    // RUNNING, or binds the service so its setup does.
                    initController()
                    PlayerResumeController.registerPlayerListener()
                    StreamQualityMeasurementController.start()
                }
                return field
            }

        // Callers name the player getter in these ways; each returns the lazily created player.
        @JvmStatic
        fun getPlayer(): KKPlayerMiddle? = player

        @JvmStatic
        fun getOrCreatePlayer(): KKPlayerMiddle? = player

        @JvmStatic
        fun getCurrentPlayer(): KKPlayerMiddle? = player

        @JvmStatic
        fun initController() {
            // Once RUNNING, the service and session exist, so only a new playback controller is
            // needed.
            if (isRunningState()) {
                instance.createPlaybackController()
            } else {
                // The player plays in this service: binding creates it, and its start
                // (initMediaComponent) builds the media session, the notification and the media
                // browser around the player. With Media3 switched on (debug tools) the media3
                // service hosts it instead.
                val context = KKApp.get()
                // BIND_AUTO_CREATE creates the service if needed, and its onCreate and
                // initMediaComponent then build the controller; Media3Toggle chooses which service
                // component is bound.
                context.bindService(
                    Intent().setComponent(KoinJavaComponent.get<Media3Toggle>(Media3Toggle::class.java).resolveMediaService(context))
                        .setAction(context.packageName),
                    connection,
                    Context.BIND_AUTO_CREATE
                )
            }
        }

        /**
         * The app's own binding; the player reaches the service through instance.
         */
        private val connection = object : ServiceConnection {
            // Both callbacks do nothing; the binding exists only to create the service and keep it
            // alive while bound.
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) = Unit

            override fun onServiceDisconnected(name: ComponentName?) = Unit
        }

        @Media3ExperimentalApi
        fun updateState(status: ServiceState) {
            state = status
        }

        /**
         * Set in onCreate; every companion method that touches it checks isInstanceSet first,
         * except the player path, which relies on state being RUNNING.
         */
        lateinit var instance: BRIVALORService

        @JvmField
        val activationController = ActivationController()

        @JvmStatic
        fun isRunningState(): Boolean {
            return state == ServiceState.RUNNING
        }

        @JvmStatic
        fun notifyParent(parentId: String) {
            // Silently does nothing when no service has been created.
            if (isInstanceSet()) {
                instance.notifyChildrenChanged(parentId)
            }
        }

        @JvmStatic
        fun notifyRootChanged() {
            if (isInstanceSet()) {
                instance.notifyRootChildrenChanged()
            }
        }

        @JvmStatic
        fun stopService() {
            if (isInstanceSet()) {
                // A service that clients are still bound to keeps running until they unbind.
                instance.stopSelf()
            }
        }

        fun startForegroundService(context: Context, notification: Notification) {
            // LOADING blocks repeat requests until onStartCommand promotes the state or a failure
            // resets it.
            if (isInstanceSet() && instance.foregroundState == ServiceState.IDLE) {
                KKDebug.info(TAG, "[tryToStartForegroundService]")
                // Set to LOADING before the start request, so repeated calls made before
                // onStartCommand runs do nothing.
                instance.foregroundState = ServiceState.LOADING
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    try {
                        ContextCompat.startForegroundService(context, Intent(context, BRIVALORService::class.java))
                    } catch (e: ForegroundServiceStartNotAllowedException) {
                        KKDebug.info(TAG, notification.toString())
                        KKDebug.error(TAG, e)
                        // Starting from the background on Android 12 and later throws here, and
                        // the reset lets a later call try again.
                        instance.foregroundState = ServiceState.IDLE
                    }
                } else {
                    ContextCompat.startForegroundService(context, Intent(context, BRIVALORService::class.java))
                }
            }
        }

        fun stopForegroundIfRunning() {
            if (isInstanceSet()) {
                instance.stopForegroundIfRunning()
            }
        }

        @JvmStatic
        fun activateSession() {
            // The session is made active only when a player exists and its state is 1; nothing
            // here deactivates it.
            if (isInstanceSet() && player?.getPlayerState() == 1) {
                instance.mediaSession.isActive = true
            }
        }
    }
}
