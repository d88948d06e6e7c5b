/*
 * Connects the app's local player to a Cast receiver session and keeps the two in step. init
 * checks Play Services and the cast-disabled setting, then sets up the shared CastContext, the
 * MediaRouter and a route controller; session callbacks lead to onApplicationConnected or
 * onApplicationDisconnected, which attach or detach the remote-media callback, the
 * custom-namespace message callback and the player listener. Each receiver status update is queued
 * through delayedTaskQueue into syncPlaybackStatus, which copies the remote queue, current index
 * and repeat mode into the player, and which holds off while pendingLoadCount shows a queueLoad
 * still in flight. In the other direction, collectTracks picks up to MAX_QUEUE_SIZE playable
 * tracks, buildQueueItems turns a track list into queue items, and loadQueue sends them with
 * buildCustomData attached. Registered LoadEventAdapter listeners hear of session starts, stops
 * and route or mode changes through notifyListeners and its four action codes.
 */
package com.brivalor.service.controller

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.images.WebImage
import com.brivalor.api.implementation.track.SongApi
import com.brivalor.domain.usecase.EpisodeUseCase
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.media.PlaybackEngine
import com.brivalor.library.utils.KKDebug
import com.brivalor.library.utils.OrderedTaskRunner
import com.brivalor.service.BRIVALORService
import com.brivalor.service.R
import com.brivalor.service.cast.CastDevice2
import com.brivalor.service.cast.CastSessionListener
import com.brivalor.service.cast.GoogleCastConnection
import com.brivalor.service.media.PlayParams
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.DeviceInfo2
import com.brivalor.service.util.JNITools
import com.brivalor.service.util.SessionErrorHelper
import com.brivalor.ui.KKApp
import app.audio2.AppType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.playback.listener.AppEventAdapter
import app.playback.listener.LoadEventAdapter
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.media.Song1Result

/**
 * A single process-wide instance; coroutines launched from it run on MainScope, so launched jobs
 * run on the main thread.
 */
object CastController : KoinComponent, CoroutineScope by MainScope() {
    const val TAG: String = "CastController"
    const val HLS_MIME_TYPE = "application/x-mpegURL"
    const val LIVE_STREAM_URL: String = "http://stream-relay-1.example/live/smil:multiStream.smil/playlist.m3u8"

    /**
     * collectTracks stops adding once this many tracks are collected, and shows a reminder dialog
     * when the player's list is longer than this.
     */
    private const val MAX_QUEUE_SIZE = 200
    /**
     * The same namespace is used to register the incoming message callback, to remove it, and to
     * send custom messages, so the receiver must listen on it too.
     */
    private const val CAST_NAMESPACE = "urn:x-cast:com.brivalor.cast.custom"
    private var castContext: CastContext? = null
    private var mediaRouter: MediaRouter? = null
    private var mediaRouteController: GoogleCastConnection? = null
    /**
     * Set true by initCastContext and back to false when that fails or when checkCastEnabled finds
     * casting disabled; most public methods return early while it is false.
     */
    private var isCastAvailable = false
    /**
     * Set when a session connected but the service was not running or no remote client was
     * available; appLifecycleListener then retries the connection when the running state becomes
     * 2.
     */
    private var isCasting = false
    private val user: UserInfo by inject()
    private val trackListUseCase: EpisodeUseCase by inject()
    /**
     * Filled by init and sent as "ver" in buildCustomData; it is null until init has run past the
     * cast-disabled check.
     */
    private var appVersion: String? = null
    /**
     * addCastListener keeps entries unique; notifyListeners walks this list for every action.
     */
    private val castListeners = ArrayList<LoadEventAdapter>()
    /**
     * Raised by loadQueue and lowered by QueueLoadCallback; while it is above zero
     * syncPlaybackStatus returns at once, so a status reported mid-load is not copied into the
     * player.
     */
    internal var pendingLoadCount = 0
    /**
     * Reset at the start of every collectTracks call and counts the tracks it placed in front;
     * when newTrackList starts empty, the first track collected from the base index onward sits at
     * index prependedCount.
     */
    internal var prependedCount = 0
    /**
     * Created in init only when casting is available; while it is null, scheduleStatusSync does
     * nothing.
     */
    internal var delayedTaskQueue: OrderedTaskRunner? = null

    const val CAST_APP_ID = "YOUR_CAST_APP_ID"
    const val RETRY_LIMIT = 11

    /**
     * Action codes that notifyListeners maps onto LoadEventAdapter callbacks: 0 to onLoadStart, 1
     * to onLoadEnd, 3 to onSeekStart and 4 to onSeekEnd.
     */
    object CastConstants {
        const val ACTION_NOTIFY_ALL = 0
        const val ACTION_NOTIFY_ONE = 1
        const val ACTION_START = 3
        const val ACTION_STOP = 4
    }

    /**
     * Registered on the session manager in initCastContext. Started and resumed sessions both go
     * through onApplicationConnected; ended, start-failed and resume-failed sessions all go
     * through onApplicationDisconnected; the other transitions are ignored.
     */
    private val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            if (session != null) {
                onApplicationConnected(session)
            }
        }

        override fun onSessionSuspended(session: CastSession, reason: Int) {

        }

        override fun onSessionResuming(session: CastSession, sessionID: String) {

        }

        override fun onSessionEnding(session: CastSession) {

        }

        override fun onSessionEnded(session: CastSession, error: Int) {
            KKDebug.info(TAG, "onSessionEnded: errorCode $error, ${CastStatusCodes.getStatusCodeString(error)}")
            onApplicationDisconnected()
        }

        override fun onSessionStarted(session: CastSession, sessionID: String) {
            if (session != null) {
                onApplicationConnected(session)
            }
        }

        override fun onSessionStarting(session: CastSession) {

        }

        override fun onSessionResumeFailed(session: CastSession, errorCode: Int) {
            KKDebug.info(TAG, "onSessionResumeFailed: errorCode $errorCode, ${CastStatusCodes.getStatusCodeString(errorCode)}")

            onApplicationDisconnected()
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            KKDebug.info(TAG, "onSessionStartFailed: errorCode $error, ${CastStatusCodes.getStatusCodeString(error)}")
            onApplicationDisconnected()
        }
    }

    /**
     * Set on the route controller in setupMediaRouter; a cast start fires ACTION_NOTIFY_ALL and a
     * cast stop fires ACTION_NOTIFY_ONE, while device list, error and state changes are ignored.
     */
    private val routeListener = object : CastSessionListener {
        override fun onDevicesUpdated(deviceList: List<CastDevice2>?, selectedDevices: List<CastDevice2>?) {
        }

        override fun onCastStopped() {
            notifySecondListeners()
        }

        override fun onCastStarted() {
            notifyDefaultListeners()
        }

        override fun onCastError() {
        }

        override fun onCastStateChanged(castState: Int) {
        }
    }

    /**
     * Added to the player in addCastListener; podcast mode sends ACTION_NOTIFY_ONE and every other
     * mode sends ACTION_NOTIFY_ALL.
     */
    private val playerModeListener = object : PlaybackListenerAdapter() {
        override fun onPlayerModeChanged(playerMode: PlaybackType) {
            if (playerMode == PlaybackType.PODCAST) {
                notifySecondListeners()
            } else {
                notifyDefaultListeners()
            }
        }
    }

    /**
     * Added to the player when a session is set up and removed again in onApplicationDisconnected.
     */
    private val playerListener = PlayerListener()

    /**
     * Registered on the remote media client in applicationConnectedJob and unregistered in
     * onApplicationDisconnected.
     */
    private val remoteCallback = RemoteCallback()

    /**
     * Forwards every message arriving on CAST_NAMESPACE to onMessageReceived.
     */
    private val messageCallback = Cast.MessageReceivedCallback { castDevice, namespace, message ->
        onMessageReceived(castDevice, namespace, message)
    }

    /**
     * Mode 0 sends ACTION_NOTIFY_ALL only when more than one route exists; any other mode sends
     * ACTION_NOTIFY_ONE unconditionally.
     */
    private val connectionListener = object : AppEventAdapter() {
        override fun onLanriVexModeChanged(mode: Int) {
            if (mode == 0) {
                if (hasMultipleRoutes()) {
                    notifyDefaultListeners()
                }
            } else {
                notifySecondListeners()
            }
        }
    }

    /**
     * Session start notifies all listeners only when hasMultipleRoutes is true; session end always
     * sends ACTION_NOTIFY_ONE.
     */
    private val castStateListener = object : AppEventAdapter() {
        override fun onSessionStart() {
            if (hasMultipleRoutes()) {
                notifyDefaultListeners()
            }
        }

        override fun onSessionEnd() {
            notifySecondListeners()
        }
    }

    private val appLifecycleListener = object : KKApp.AppStateListener {
        override fun onFlagChanged(flag: Int) {
        }

        override fun onRunningStateChanged(state: Int) {
            // Retries a connection that onApplicationConnected put off: only in running state 2,
            // with casting available and isCasting set, and only for a session that is currently
            // connected.
            if (state == 2 && isCastAvailable && isCasting) {
                try {
                    castContext?.sessionManager?.currentCastSession?.takeIf { it.isConnected }?.let {
                        onApplicationConnected(it)
                    }
                } catch(e: IllegalStateException) {
                    KKDebug.warning(Log.getStackTraceString(e))
                }
            }
        }

        override fun onDestroy() {
        }
    }

    /**
     * Setup runs only when the service is running and a remote client exists; otherwise isCasting
     * is set so the lifecycle listener can retry later.
     */
    private fun onApplicationConnected(castSession: CastSession) {
        KKDebug.info(TAG, "onApplicationConnected")
        val remoteClient = getRemoteMediaClient()
        if (BRIVALORService.isRunningState() && remoteClient != null) {
            // The job runs on the object's MainScope context, so the registrations happen on the
            // main thread after this call has returned.
            CoroutineScope(coroutineContext).launch {
                applicationConnectedJob(remoteClient, castSession)
            }
            // Returning here leaves isCasting untouched on the path where setup was launched.
            return
        }
        isCasting = true
    }

    /**
     * The counterpart of onApplicationDisconnected: the receiver's status, its messages and the
     * player's events are followed, listeners hear of the start, and the receiver's state is synced
     * into the player.
     */
    private fun applicationConnectedJob(remoteClient: RemoteMediaClient, castSession: CastSession) {
        remoteClient.registerCallback(remoteCallback)
        try {
            // A failure to register the message callback is only logged; the remaining setup steps
            // still run.
            castSession.setMessageReceivedCallbacks(CAST_NAMESPACE, messageCallback)
        } catch (e: Exception) {
            KKDebug.error(TAG, "setMessageReceivedCallbacks ${Log.getStackTraceString(e)}")
        }
        BRIVALORService.getOrCreatePlayer()?.addListener(playerListener)
        notifyListeners(CastConstants.ACTION_START)
        syncJob()
    }

    /**
     * Brings the player in line with what the receiver holds now.
     */
    private fun syncJob() {
        syncPlaybackStatus()
    }

    /**
     * Undoes the connection: a player on the CAST engine is switched back to EXOMUSIC or NORMAL
     * according to the user's ExoPlayer setting, the callbacks are dropped, and listeners get
     * ACTION_STOP. Nothing happens while casting is unavailable.
     */
    private fun onApplicationDisconnected() {
        KKDebug.info(TAG, "onApplicationDisconnected")
        if (!isCastAvailable) {
            return
        }
        BRIVALORService.getOrCreatePlayer()?.takeIf { it.getPlaybackCode() == PlaybackEngine.PlaybackType.CAST }?.let {
            val playbackType = if ( PreferenceManager2.getUserScopedStoreN().isExoPlayerEnabled() ) {
                PlaybackEngine.PlaybackType.EXOMUSIC
            } else {
                PlaybackEngine.PlaybackType.NORMAL
            }
            BRIVALORService.getOrCreatePlayer()?.setPlayerStore(playbackType, true)

        }

        // The callbacks are removed only when getRemoteMediaClient still returns a client, which
        // requires a connected session.
        getRemoteMediaClient()?.let {
            it.unregisterCallback(remoteCallback)
            try {
                castContext?.sessionManager?.currentCastSession?.removeMessageReceivedCallbacks(CAST_NAMESPACE)
            } catch (e: Exception) {
                KKDebug.error(TAG, "removeMessageReceivedCallbacks ${Log.getStackTraceString(e)}")
            }
        }
        BRIVALORService.getOrCreatePlayer()?.removeListener(playerListener)
        notifyListeners(CastConstants.ACTION_STOP)
    }

    /**
     * Sends one buffered MediaInfo with the login sid and UI language in customData. Given
     * castM3u8's arguments, the MIME type arrives as title and goes into setContentType, and the
     * fixed id string arrives as artist and goes into content_id.
     */
    private fun loadMedia(context: Context, contentId: String, title: String, artist: String, metaData: MediaMetadata) {
        if (isCastSessionConnected()) {
            val jsonObj = org.json.JSONObject()
            jsonObj.put("content_id", artist)
            jsonObj.put("sid", PreferenceManager2.getUserScopedStoreN().latestLoginSid)
            jsonObj.put("ui_lang", DeviceInfo2.getUiLanguage())
            val info = MediaInfo.Builder(contentId)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType(title)
                    .setMetadata(metaData)
                    .setCustomData(jsonObj)
                    .build()

            // LoadResultCallback shows a toast with the receiver's status message when the load is
            // refused.
            getRemoteMediaClient()?.load(info, MediaLoadOptions.Builder().build())?.setResultCallback(LoadResultCallback(context))
        } else {
            // Without a connected session nothing is sent and the user only sees this toast.
            Toast.makeText(context, "You need to connect chromecast first!", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Handles custom messages from the receiver; empty messages are ignored, and the JSONObject
     * constructor throws JSONException for text that is not a JSON object.
     */
    private fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        KKDebug.info(TAG, "onMessageReceived: castDevice=$castDevice, namespace=$namespace, message=$message")
        if (message.isNotEmpty()) {
            val json = JSONObject(message)
            // optInt gives 0 when requestId is absent; the value is echoed back unchanged in the
            // reply.
            val requestId = json.optInt("requestId")
            val type = json.optString("type", "")
            // SID_UPDATE triggers a relogin; on success the new sid is sent back under the same
            // type and requestId, and on failure the player is re-synced from the receiver through
            // restoreSession.
            if ("SID_UPDATE" == type) {
                LoginController.reloginWithCallback(object : LoginController.LoginCallback {
                    override fun onSuccess() {
                        sendSidUpdate(type, requestId)
                    }

                    override fun onFailure(errorType: Int, message: String) {
                        refreshSessionCallback()
                    }
                })
            }
            if ("SID_SYNC" == type) {
                // SID_SYNC stores the receiver's sid as both the latest and the last login sid.
                PreferenceManager2.getUserScopedStoreN().latestLoginSid = json.optString("sid")
                PreferenceManager2.getUserScopedStoreN().lastLoginSid = json.optString("sid")
            }
        }
    }

    /**
     * Reply shape sent on CAST_NAMESPACE: type, the current latest login sid, and the requestId
     * taken from the request.
     */
    private fun sendSidUpdate(type: String, requestId: Int) {
        val json = JSONObject()
        json.put("type", type)
        json.put("sid", PreferenceManager2.getUserScopedStoreN().latestLoginSid)
        json.put("requestId", requestId)
        val body = json.toString()
        sendCustomMessage(body)
    }

    private fun refreshSessionCallback() {
        restoreSession()
    }

    /**
     * Replaces each placeholder track with the server's full track that has the same id, and marks
     * tracks missing from the response with status 2; for example, with list A, B, C and a
     * response holding A and C, B gets status 2. The index is re-synced only when the player
     * accepts the new list.
     */
    private fun applyResolvedTracks(trackList: ArrayList<Track>, mediaStatus: MediaStatus, response: Song1Result) {
        trackList.forEachIndexed { idx, track ->
            response.tracks.firstOrNull { it.id == track.id }?.let {
                trackList[idx] = it
            } ?: run {
                track.status = 2
            }
        }
        val isSuccess = BRIVALORService.getOrCreatePlayer()?.updateTrackListData(trackList) ?: false
        if (isSuccess) {
            syncCurrentIndex(mediaStatus)
        }
    }

    /**
     * Requests details for every track id in one SongApi call; only a successful response is
     * handled, by applyResolvedTracks.
     */
    private fun resolveTracks(mediaStatus: MediaStatus, trackList: ArrayList<Track>) {
        SongApi(1)
                .withTrackIds(trackList.map { it.id }.toList())
                .setSuccessListener { response -> applyResolvedTracks(trackList, mediaStatus, response) }
                .start()
    }

    /**
     * Returns null for a null track or when a builder throws IllegalArgumentException, which
     * leaves a null entry in the array from buildQueueItemsFrom.
     */
    private fun buildQueueItem(track: Track?, encryptedTrackIdInsteadOfUrl: Boolean): MediaQueueItem? {
        track ?: return null
        return try {
            val metaData = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)
            // The track id travels in KEY_TRACK_NUMBER as an Int, so ids beyond the Int range keep
            // only their low 32 bits; toTrack and isQueueChanged read the id back from this same
            // key.
            metaData.putInt(MediaMetadata.KEY_TRACK_NUMBER, track.id.toInt())
            metaData.putString(MediaMetadata.KEY_TITLE, track.name)
            // buildQueueItemsFrom passes true only for the item at startIdx, so only that item
            // carries the album image.
            if (encryptedTrackIdInsteadOfUrl) {
                metaData.addImage(WebImage(Uri.parse(track.album.photo.getUrl(500))))
            }
            metaData.putString("song_encrypted_id", track.encryptedId)
            val mediaInfo = MediaInfo.Builder(track.id.toString())
                    .setContentType("audio/mp3")
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setMetadata(metaData)
                    .setStreamDuration(track.duration)
                    .build()
            // Each item starts by itself and is preloaded 10 seconds before the previous one ends.
            MediaQueueItem.Builder(mediaInfo).setAutoplay(true).setPreloadTime(10.0).build()
        } catch (e: IllegalArgumentException) {
            KKDebug.error(TAG, "buildQueueItem exception ${Log.getStackTraceString(e)}")
            null
        }
    }

    /**
     * Returns null for an empty list. Encrypted ids come from the first value of the use case's
     * flow; when that flow ends with no value, or throws, the items are still built but every
     * track's encryptedId is overwritten with an empty one.
     */
    internal suspend fun buildQueueItems(trackList: ArrayList<Track>, startIdx: Int): Array<MediaQueueItem?>? {
        if (trackList.isEmpty()) {
            return null
        }
        val trackIdList = try {
            trackListUseCase.encryptSongIds(trackList.map { it.id }).firstOrNull() ?: listOf()
        } catch (e: Exception) {
            KKDebug.error(TAG, e.stackTraceToString())
            return buildQueueItemsFrom(trackList, startIdx, listOf())
        }

        return buildQueueItemsFrom(trackList, startIdx, trackIdList)
    }

    /**
     * Pairs ids with tracks by position, so with 3 tracks and 2 ids the third track gets an empty
     * encryptedId; the array always has one slot per track.
     */
    private fun buildQueueItemsFrom(trackList: ArrayList<Track>, startIdx: Int, trackIdList: List<String>) = trackList.mapIndexed { idx, track ->
        track.encryptedId = trackIdList.getOrNull(idx) ?: ""
        buildQueueItem(track, idx == startIdx)
    }.toTypedArray()

    /**
     * Recovers only the id from KEY_TRACK_NUMBER; media without metadata gives a Track with
     * default fields.
     */
    private fun toTrack(mediaInfo: MediaInfo?): Track = Track().apply {
        mediaInfo?.metadata?.let { id = it.getInt(MediaMetadata.KEY_TRACK_NUMBER).toLong() }
    }

    /**
     * A null item list gives an empty ArrayList.
     */
    private fun toTracks(mediaQueueItems: List<MediaQueueItem>?) = ArrayList<Track>(mediaQueueItems?.map { toTrack(it.media) } ?: emptyList())

    /**
     * Fixed session, device and user fields for the receiver, followed by each key=value pair from
     * JNITools().params. For example, "a=1&b=2&c" adds a and b and skips c, and "x=1=2" is skipped
     * because it splits into three parts; a repeated key overwrites the earlier one, since
     * JSONObject.put replaces values.
     */
    private fun buildCustomData(): org.json.JSONObject = org.json.JSONObject().apply {
        put("sid", PreferenceManager2.getUserScopedStoreN().latestLoginSid)
        put("enc", "u")
        put("ver", appVersion)
        put("os", DeviceInfo2.getOsName())
        put("osver", Build.VERSION.RELEASE)
        put("lang", user.getBirthday())
        put("dist", SessionErrorHelper.getRegionCodeForLogging())
        put("dist2", SessionErrorHelper.getRegionCode())
        put("userName", user.getSessionId())
        put("userAvatarUrl", user.getLanguage())
        put("playMode", "NORMAL")
        // The receiver echoes this back as playlistTitle in its status customData, and
        // syncPlaybackStatus reads it back under that key.
        put("playlistTitle", BRIVALORService.getOrCreatePlayer()?.getPlaybackId() ?: "")
        val params = JNITools().params
        val param = params.split("&".toRegex()).toTypedArray()
        for (kv in param) {
            if (kv.isNotEmpty()) {
                val temp = kv.split("=".toRegex()).toTypedArray()
                if (temp.size == 2) {
                    put(temp[0], temp[1])
                }
            }
        }
    }

    /**
     * Maps a Cast repeat mode to the player's code: all, and all with shuffle, give 2, single
     * gives 1, and anything else gives 0. It is the reverse of getRepeatModeSetting, with shuffle
     * folded into 2.
     */
    private fun mapRepeatMode(repeatMode: Int) = when (repeatMode) {
        MediaStatus.REPEAT_MODE_REPEAT_ALL, MediaStatus.REPEAT_MODE_REPEAT_ALL_AND_SHUFFLE -> 2
        MediaStatus.REPEAT_MODE_REPEAT_SINGLE -> 1
        else -> 0
    }

    /**
     * Returns the index after the current one, or -1 when the end is reached and the repeat
     * setting is not REPEAT_ALL. With 3 tracks and current index 2, the step to 3 wraps to 0 under
     * REPEAT_ALL and gives -1 otherwise; current index 0 gives 1. A missing player or an empty
     * queue gives -1.
     */
    internal fun nextTrackIndex(): Int {
        BRIVALORService.getOrCreatePlayer()?.let { player ->
            var idx = player.getCurrentIndex()
            repeat(player.getQueueCount()) {
                idx++
                if (idx >= player.getQueueCount()) {
                    if (getRepeatModeSetting() != MediaStatus.REPEAT_MODE_REPEAT_ALL) {
                        return -1
                    }
                    idx = 0
                }
                if ((idx >= 0) && (idx < player.getQueueCount())) {
                    return idx
                }
            }
        }
        return -1
    }

    /**
     * Gives a client only when casting is available and the current session is connected; in every
     * other case, including a thrown exception, which is logged, it returns null.
     */
    internal fun getRemoteMediaClient(): RemoteMediaClient? {
        if (!isCastAvailable) {
            return null
        }
        try {
            castContext?.sessionManager?.currentCastSession.let { castSession ->
                if (castSession != null && castSession.isConnected) {
                    return castSession.remoteMediaClient
                }
            }
            KKDebug.warning(TAG, "Trying to get a RemoteMediaClient when no CastSession is started.")
        } catch (e: Exception) {
            KKDebug.warning(TAG, Log.getStackTraceString(e))
        }
        return null
    }

    /**
     * Maps the stored repeat code to Cast: 1 to single, 2 to all, and anything else to off.
     */
    internal fun getRepeatModeSetting(): Int {
        return when (PreferenceManager2.getPlayerPreferences().getRepeat()) {
            1 -> MediaStatus.REPEAT_MODE_REPEAT_SINGLE
            2 -> MediaStatus.REPEAT_MODE_REPEAT_ALL
            else -> MediaStatus.REPEAT_MODE_REPEAT_OFF
        }
    }

    /**
     * False when there is no MediaRouter; true only when it reports more than one route.
     */
    internal fun hasMultipleRoutes() = mediaRouter?.routes?.size?.let { size -> size > 1 } ?: false

    internal fun notifySecondListeners() {
        notifyListeners(CastConstants.ACTION_NOTIFY_ONE)
    }

    private fun registerAppStateListener() {
        KKApp.addListener(appLifecycleListener)
    }

    /**
     * isCastAvailable is set before the attempt and cleared again if any RuntimeException is
     * thrown. The session listener is added before castContext is stored, and the router is
     * fetched only after both.
     */
    private fun initCastContext(context: Context) {
        isCastAvailable = true
        try {
            val contextRef = CastContext.getSharedInstance(context.applicationContext)
            contextRef.sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
            castContext = contextRef
            mediaRouter = MediaRouter.getInstance(context.applicationContext)
        } catch (e: java.lang.RuntimeException) {
            isCastAvailable = false
            KKDebug.warning(TAG, "Can't use casting feature because ${Log.getStackTraceString(e)}")
        }
    }

    /**
     * The selector limits discovery to routes supporting the cast category for CAST_APP_ID; route
     * events reach routeListener.
     */
    private fun setupMediaRouter(context: Context) {
        mediaRouteController = GoogleCastConnection(context.applicationContext).apply {
            selector = MediaRouteSelector.Builder()
                    .addControlCategory(CastMediaControlIntent.categoryForCast(CAST_APP_ID))
                    .build()
            setCastCallback(routeListener)
        }
    }

    /**
     * True when the sizes differ or any position holds a different id; local ids 5, 7 against
     * remote 5, 8 give true at index 1. A remote item without metadata yields null, which never
     * equals a local id, so it also counts as changed.
     */
    internal fun isQueueChanged(mediaQueue: List<MediaQueueItem>, trackList: ArrayList<Track>): Boolean  {
        if (trackList.size != mediaQueue.size) {
            return true
        }
        trackList.forEachIndexed { idx, track ->
            if (track.id != mediaQueue[idx].media?.metadata?.getInt(MediaMetadata.KEY_TRACK_NUMBER)?.toLong()) {
                return true
            }
        }
        return false
    }

    /**
     * Does nothing when casting is unavailable or there is no current session; exceptions are
     * logged, and a failed send is logged by SendMessageCallback.
     */
    private fun sendCustomMessage(message: String) {
        if (!isCastAvailable) {
            return
        }
        try {
            castContext?.sessionManager?.currentCastSession?.sendMessage(CAST_NAMESPACE, message)?.setResultCallback(SendMessageCallback(message))
        } catch (e: Exception) {
            KKDebug.error(TAG, "Exception while sending message ${Log.getStackTraceString(e)}")
        }
    }

    /**
     * Without a client nothing is sent and the pending count is left alone. The count is raised
     * before the call so that status updates arriving during the load are skipped until
     * QueueLoadCallback lowers it.
     */
    internal fun loadQueue(queue: Array<MediaQueueItem?>, startIdx: Int, playerPosition: Long) {
        val remoteClient = getRemoteMediaClient() ?: return
        pendingLoadCount += 1
        remoteClient.queueLoad(queue, startIdx, getRepeatModeSetting(), playerPosition, buildCustomData())
                .setResultCallback(QueueLoadCallback)
    }

    internal fun notifyDefaultListeners() {
        notifyListeners(CastConstants.ACTION_NOTIFY_ALL)
    }

    /**
     * Fills newTrackList with up to MAX_QUEUE_SIZE tracks whose status is not 0: forward from
     * trackIdx (with -1 read as 0), then backward by prepending. It returns true when the list is
     * over the limit or any track was skipped. With 250 playable tracks and trackIdx 100: 100
     * through 249 give 150, then 99 down to 50 are prepended, giving 200 with prependedCount 50,
     * and the result is true.
     */
    internal fun collectTracks(newTrackList: ArrayList<Track>, playerList: ArrayList<Track>, trackIdx: Int): Boolean {
        var result = playerList.size > MAX_QUEUE_SIZE
        if (result) {
            KKApp.dialogQueue.addDialog(DialogBuilder.AlertBuilder(R.id.notification_cast_exceed_maximum).apply {
                setTitle(KKApp.appContext.getString(R.string.brivalor_reminder))
                setMessage(KKApp.appContext.getString(R.string.cast_exceed_maximum))
                setPositiveButton(KKApp.appContext.getString(R.string.confirm), null)
            }.build())
        }
        // collect up to N upcoming tracks
        val baseIdx = if (trackIdx == -1) 0 else trackIdx
        var counter = 0
        prependedCount = 0
        for (itr in baseIdx until playerList.size) {
            if (playerList[itr].status != 0) {
                newTrackList.add(playerList[itr])
                counter += 1
            } else {
                // Tracks with status 0 are left out and reported through the result.
                result = true
            }
            if (counter == MAX_QUEUE_SIZE) {
                return result
            }
        }
        // collect the earlier tracks, prepending them
        if ((counter < MAX_QUEUE_SIZE) && baseIdx != 0) {
            var itr = (baseIdx - 1)
            while (itr >= 0) {
                if (playerList[itr].status != 0) {
                    newTrackList.add(0, playerList[itr])
                    counter += 1
                    prependedCount += 1
                } else {
                    result = true
                }
                if (counter == MAX_QUEUE_SIZE) {
                    return result
                }
                --itr
            }
        }
        return result
    }

    /**
     * Action codes outside the four constants reach no callback.
     */
    private fun notifyListeners(action: Int) {
        for (castListener in castListeners) {
            when (action) {
                CastConstants.ACTION_NOTIFY_ALL -> castListener.onLoadStart()
                CastConstants.ACTION_NOTIFY_ONE -> castListener.onLoadEnd()
                CastConstants.ACTION_START -> castListener.onSeekStart()
                CastConstants.ACTION_STOP -> castListener.onSeekEnd()
            }
        }
    }

    /**
     * Synchronized on the object so the enqueue and start of concurrent callers do not interleave;
     * each status update adds one syncPlaybackStatus run to the ordered runner.
     */
    @Synchronized
    private fun scheduleStatusSync() {
        val task = Runnable {
            syncPlaybackStatus()
        }
        delayedTaskQueue?.enqueue(task, 0)
        delayedTaskQueue?.start()
    }

    /**
     * Does nothing when the current item id is not in the queue, or when the player's status is
     * non-zero and it is already at the receiver's index (for example both at 3). Otherwise it
     * moves the player to the receiver's index and copies the repeat mode.
     */
    private fun syncCurrentIndex(mediaStatus: MediaStatus) {
        val castIndex = mediaStatus.getIndexById(mediaStatus.currentItemId)?.toInt() ?: return
        if (BRIVALORService.getOrCreatePlayer()?.getPlayStatus() != 0 && BRIVALORService.getOrCreatePlayer()?.getCurrentIndex() == castIndex) {
            return
        }
        BRIVALORService.getOrCreatePlayer()?.setCurrentIndex(castIndex)
        BRIVALORService.getOrCreatePlayer()?.setRepeatMode(mapRepeatMode(mediaStatus.queueRepeatMode))
    }

    /**
     * Order matters: the pending-load guard, then the client and status checks, then idle
     * handling, the queue-existence check and the repeat mode, and only then the queue copy.
     */
    private fun syncPlaybackStatus() {
        if (pendingLoadCount > 0) {
            // a queue load is still pending
            return
        }
        val mediaClient = getRemoteMediaClient() ?: return
        val mediaStatus = mediaClient.mediaStatus ?: return

        if (mediaStatus.playerState == MediaStatus.PLAYER_STATE_IDLE) {
            when {
                // The receiver finished its queue: the local player stops and the user is told
                // there is no next song.
                mediaClient.idleReason == MediaStatus.IDLE_REASON_FINISHED -> {
                    BRIVALORService.getOrCreatePlayer()?.stop()
                    Toast.makeText(KKApp.appContext, R.string.alert_no_next_song_to_play, Toast.LENGTH_SHORT).show()
                    return
                }
                // Idle with no queue items and item id 0 means the receiver holds nothing, so the
                // player stops without a toast.
                mediaStatus.queueItems.isEmpty() && (mediaStatus.currentItemId == 0) -> {
                    BRIVALORService.getOrCreatePlayer()?.stop()
                    return
                }
            }
        }

        // No corresponding key means queue does not exist
        mediaStatus.getIndexById(mediaStatus.currentItemId) ?: return

        val mediaQueue = mediaStatus.queueItems
        val repeatMode = mapRepeatMode(mediaStatus.queueRepeatMode)
        // The repeat mode is pushed only when it differs from the stored preference.
        if (repeatMode != PreferenceManager2.getPlayerPreferences().getRepeat()) {
            BRIVALORService.getOrCreatePlayer()?.setRepeatMode(repeatMode)
        }
        // sync play queue from cloud to local
        if ( mediaQueue.isNullOrEmpty() ) {

            // The receiver reported no queue items: an active player not yet on the CAST engine is
            // switched to it, with its current index read before the switch and written back after
            // it.
            if ((BRIVALORService.getOrCreatePlayer()?.getPlayStatus() != 0) &&
                (BRIVALORService.getOrCreatePlayer()?.getPlaybackCode() != PlaybackEngine.PlaybackType.CAST)) {
                BRIVALORService.getOrCreatePlayer()?.let { player ->
                    val trackIndex = player.getCurrentIndex()
                    player.setPlayerStore(PlaybackEngine.PlaybackType.CAST, true)
                    player.setCurrentIndex(trackIndex)
                }
            }
        } else {
            // With a remote queue present, the player moves to the CAST engine first, with the
            // flag false, before its tracks are compared.
            if (BRIVALORService.getOrCreatePlayer()?.getPlaybackCode() != PlaybackEngine.PlaybackType.CAST) {
                BRIVALORService.getOrCreatePlayer()?.setPlayerStore(PlaybackEngine.PlaybackType.CAST, false)
            }
            // Placeholder tracks that carry only ids; resolveTracks fills them in later.
            val trackList = toTracks(mediaQueue)

            val metaList = (BRIVALORService.getOrCreatePlayer()?.getTracks() ?: arrayListOf())

            // A changed queue replaces the player's tracks with the placeholders and sets the
            // index at once, then fetches full track data. The non-null assertion holds because
            // the same lookup already returned early above when the id was missing.
            if (isQueueChanged(mediaQueue, metaList)) {
                // Reads back the playlistTitle that buildCustomData sent; an absent customData
                // gives an empty playback id.
                val playbackId = mediaStatus.customData?.optString("playlistTitle", "") ?: ""
                val playParam = PlayParams(22, "", playbackId).build()
                BRIVALORService.getOrCreatePlayer()?.setTracks(trackList, playParam, null)
                BRIVALORService.getOrCreatePlayer()?.setCurrentIndex(mediaStatus.getIndexById(mediaStatus.currentItemId)!!.toInt())
                resolveTracks(mediaStatus, trackList)
            } else {
                syncCurrentIndex(mediaStatus)
            }
        }
    }

    /**
     * Does nothing while casting is unavailable. A listener that joins late is brought up to date:
     * it gets ACTION_NOTIFY_ALL when auto-cast conditions hold and ACTION_START when a session is
     * already connected.
     */
    fun addCastListener(castListener: LoadEventAdapter) {
        if (!isCastAvailable) {
                return
            }

        KKApp.channelController.addListener(connectionListener)
        KKApp.channelController.addListener(castStateListener)
        if (!castListeners.contains(castListener)) {
            castListeners.add(castListener)
        }
        if (shouldAutoCast()) {
            notifyDefaultListeners()
        }
        if (isCastSessionConnected()) {
            notifyListeners(CastConstants.ACTION_START)
        }
        BRIVALORService.getOrCreatePlayer()?.addListener(playerModeListener)
    }

    /**
     * Clears isCastAvailable when casting is disabled in the app settings; it never sets the flag
     * to true.
     */
    fun checkCastEnabled(): Boolean {
        if (PreferenceManager2.appSettings.isCastDisabled()) {
            isCastAvailable = false
            return false
        }
        return true
    }

    /**
     * Reverses addCastListener's registrations; does nothing while casting is unavailable.
     */
    fun removeCastListener(castListener: LoadEventAdapter) {
        if (!isCastAvailable) {
            return
        }
        KKApp.channelController.removeListener(connectionListener)
        KKApp.channelController.removeListener(castStateListener)
        castListeners.remove(castListener)
        BRIVALORService.getOrCreatePlayer()?.removeListener(playerModeListener)
    }

    /**
     * Acts only on the main thread. Ends the session and stops the receiver app, then runs the
     * disconnect handling directly; with no session manager it returns before logging or
     * notifying.
     */
    fun disconnect() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            castContext?.sessionManager.let {
                it?.endCurrentSession(true) ?: return
                KKDebug.info(TAG, "disconnect by user action")
                onApplicationDisconnected()
            }
        }
    }

    /**
     * Re-syncs the player from the receiver on the main scope; it is also used when a SID_UPDATE
     * relogin fails.
     */
    fun restoreSession() {
        CoroutineScope(coroutineContext).launch {
            syncJob()
        }
    }

    /**
     * Route discovery stops until resumeRouteScan adds the callback again.
     */
    fun stopRouteScan() {
        mediaRouteController?.removeCallback()
    }

    /**
     * Empty when casting is unavailable or no session has a device; otherwise a formatted string
     * with the device's friendly name.
     */
    fun getCastDeviceName(context: Context): String {
        if (!isCastAvailable) {
            return ""
        }
        val castDevice = castContext?.sessionManager?.currentCastSession?.castDevice ?: return ""
        return context.getString(R.string.casting_to, castDevice.friendlyName)
    }

    /**
     * Play Services availability is only logged here, and a disabled cast setting stops
     * everything. CastContext is created only when Play Services are available and logoutReason is
     * PRIMARY or SECONDARY; the runner, the lifecycle listener and the route controller follow
     * only if that set casting available.
     */
    fun init(context: Context) {
        val checkResult =
                GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(context.applicationContext)
        KKDebug.info(TAG, "Has suitable play service ? ${checkResult == ConnectionResult.SUCCESS}")
        if (!checkCastEnabled()) {
            return
        }
        if (checkResult == ConnectionResult.SUCCESS &&
                (KKApp.logoutReason == AppType.PRIMARY || KKApp.logoutReason == AppType.SECONDARY)) {
            initCastContext(context)
        }
        if (isCastAvailable) {
            delayedTaskQueue = OrderedTaskRunner()
            registerAppStateListener()
            setupMediaRouter(context)
        }
        appVersion = DeviceInfo2.getAppVersion(context)
    }

    /**
     * False while casting is unavailable or without a session manager; an IllegalStateException is
     * logged and also ends in false.
     */
    fun isCastSessionConnected(): Boolean {
        if (!isCastAvailable) {
            return false
        }
        try {
            castContext?.sessionManager?.let {
                return it.currentCastSession?.isConnected == true
            }
        } catch (e: IllegalStateException) {
            KKDebug.warning(TAG, Log.getStackTraceString(e))
        } catch (e: NullPointerException) {
            KKDebug.warning(TAG, Log.getStackTraceString(e))
            return false
        }
        return false
    }

    fun isCastAvailable(): Boolean {
        return this.isCastAvailable
    }

    /**
     * Loads the given URL with fixed placeholder metadata through loadMedia, passing contentType
     * in the title slot.
     */
    fun castM3u8(context: Context, url: String, contentType: String) {
        val metaData = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK).apply {
            putString(MediaMetadata.KEY_TITLE, "M3U8 MV Name")
            putString(MediaMetadata.KEY_ARTIST, "M3U8 Artist Name")
            putString(MediaMetadata.KEY_ALBUM_TITLE, "M3U8 Album Name")
            addImage(WebImage(Uri.parse("https://images.example/album/global/7244953,3v1/fit/300x300.jpg")))
        }
        loadMedia(context, url, contentType, "M3UI_Content_Id", metaData)
    }

    /**
     * Restores the route callback that stopRouteScan removed.
     */
    fun resumeRouteScan() {
        mediaRouteController?.addCallback()
    }

    /**
     * Sends the volume to the selected route; without a controller or selected route nothing
     * happens.
     */
    fun setRouteVolume(volume: Int) {
        mediaRouteController?.let {
            it.getSelectedRoute()?.requestUpdateVolume(volume)
        }
    }

    /**
     * True only when casting is available, the route controller is connected, the channel allows
     * casting, the player is not in podcast mode, and logoutReason is PRIMARY or SECONDARY.
     */
    fun shouldAutoCast(): Boolean {
        if(!isCastAvailable) {
            return false
        }
        return (mediaRouteController?.isConnected == true) && KKApp.channelController.isCastAllowed() &&
                (BRIVALORService.getOrCreatePlayer()?.getPlayerMode() != PlaybackType.PODCAST) &&
                (KKApp.logoutReason == AppType.PRIMARY || KKApp.logoutReason == AppType.SECONDARY)
    }

    /**
     * Each status update from the receiver is synced into the local player.
     */
    private class RemoteCallback : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            scheduleStatusSync()
        }
    }

    /**
     * Lowers the count that loadQueue raised, so status syncs resume once no load is pending.
     */
    private object QueueLoadCallback : ResultCallback<RemoteMediaClient.MediaChannelResult> {
        override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
            pendingLoadCount -= 1
            KKDebug.info(TAG, "queueLoad onResult " + result.status.isSuccess + ", status code= " + result.status.statusCode + ", message=" + result.status.statusMessage)
        }
    }

    /**
     * A media load the receiver refused is reported with its status message.
     */
    private class LoadResultCallback(private val context: Context) : ResultCallback<RemoteMediaClient.MediaChannelResult> {
        override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
            if (!result.status.isSuccess) {
                KKDebug.warning(TAG, "load failed, status code= " + result.status.statusCode)
                Toast.makeText(context, result.status.statusMessage ?: "", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * A failed send is logged together with the message text; successful sends are not logged.
     */
    private class SendMessageCallback(private val message: String) : ResultCallback<Status> {
        override fun onResult(result: Status) {
            if (!result.isSuccess) {
                KKDebug.error(TAG, "Sending message failed: $message, status code= " + result.statusCode)
            }
        }
    }
}
