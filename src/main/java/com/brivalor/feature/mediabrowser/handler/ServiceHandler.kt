/*
 * Connects a media browser service and its MediaSessionCompat to the app's player, login flow and
 * app running state, mostly by pushing metadata, queue and playback or error states into the
 * session. Listener objects held as fields react to app state changes, login outcomes and player
 * events, and registerListeners, unregisterListeners and refreshAppListener attach or detach them.
 * syncMediaSession runs on a main-thread scope and cancels any earlier sync job before starting a
 * new one. Public entry points handle car playback commands, browse and search requests, and error
 * media ids, with most car actions gated by isCarModeActive.
 */
package com.brivalor.feature.mediabrowser.handler

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import app.audio2.AppType
import app.playback.listener.LoginStateListener
import app.playback.listener.PlayerEventAdapter
import com.brivalor.feature.mediabrowser.MediaBrowserEventTracker
import com.brivalor.feature.mediabrowser.MediaBrowserManager
import com.brivalor.feature.mediabrowser.MediaBrowserMediaPlayer
import com.brivalor.feature.mediabrowser.mediaitem.MediaItemHandler
import com.brivalor.feature.mediabrowser.utils.CountTextHelper
import com.brivalor.feature.mediabrowser.utils.PlaybackStateUtils
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.controller.PlayerResumeController
import com.brivalor.service.controller.SessionController
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.CarModeHelper
import com.brivalor.service.util.MediaSessionUtils
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Implements CoroutineScope by delegating to a private MainScope, so every launch in this class
 * runs on the main dispatcher.
 */
class ServiceHandler(private val context: Context, private val mediaSession: MediaSessionCompat) : CoroutineScope, KoinComponent {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Holds the latest syncMediaSession job so the next call can cancel it before launching
     * another.
     */
    private var syncJob: Job? = null

    private val playerController: PlaybackService by inject()
    private val userInfo: UserInfo by inject()

    private val mediaBrowser: MediaItemHandler by lazy {
        MediaItemHandler(context, MediaBrowserManager())
    }

    /**
     * Built on the first car command, with its own MediaBrowserManager instance separate from the
     * one given to mediaBrowser.
     */
    private val carMediaPlayer by lazy {
        MediaBrowserMediaPlayer(
            context,
            mediaSession,
            MediaBrowserManager(),
            get<UserInfo>()
        )
    }

    private val appStateListener = object : KKApp.AppStateListener {
        override fun onRunningStateChanged(newRunningState: Int) {
            // Only running states 0, 2 and 5 are handled and other values are ignored; 0 and 5
            // both put the session into the login-required state.
            when (newRunningState) {
                0 -> {
                    KKDebug.info(TAG, "appOnRunning ON_REQUST_UID")
                    PlaybackStateUtils.setLoginRequiredState(context, mediaSession)
                }
                2 -> {
                    KKDebug.info(TAG, "appOnRunningg ON_LOGINED")
                    playerController.playTrack(loginCallback)
                    BRIVALORService.getOrCreatePlayer()?.removeListener(mediaPlayerListener)
                    CPLController.addListener(loginStateListener)

                    // Syncs the session at once when the user is active or auto-login is off;
                    // otherwise it asks the controller to resume playback instead of syncing.
                    if (userInfo.isActive || !PreferenceManager2.userScopedStoreN.isAutoLoginEnabled()) {
                        syncMediaSession()
                    } else {
                        playerController.resumePlayback()
                    }
                }
                5 -> {
                    KKDebug.info(TAG, "appOnRunning ON_REQUEST_PERMISSION")
                    PlaybackStateUtils.setLoginRequiredState(context, mediaSession)
                }
            }
        }

        override fun onFlagChanged(flag: Int) {}

        override fun onDestroy() {
            BRIVALORService.stopService()
        }
    }

    private fun syncMediaSession() {
        syncJob?.cancel()

        syncJob = launch {
            KKDebug.info(TAG, "syncSession")
            // A missing player counts as type 0. For a non-zero type the metadata, state and queue
            // are refreshed and the auto-resume check is skipped; for type 0 the resume job may be
            // restarted first, then the same updates run.
            if ((BRIVALORService.getOrCreatePlayer()?.playerType ?: 0) != 0) {
                MediaSessionUtils.updateMediaMetadata(context, mediaSession, null, true)
                MediaSessionUtils.updatePlaybackState(mediaSession)
                updateMediaSessionMetadata()
                return@launch
            }
            if (PlayerResumeController.canResumePlay()) {
                PlayerResumeController.restartAutoResumeJob()
            }

            MediaSessionUtils.updateMediaMetadata(context, mediaSession, null, true)
            MediaSessionUtils.updatePlaybackState(mediaSession)
            updateMediaSessionMetadata()
        }
    }

    private fun updateMediaSessionMetadata() {
        val player = BRIVALORService.getOrCreatePlayer()
        // Returns without touching the queue when there is no player or its type is 0, so on the
        // type-0 path of syncMediaSession this call leaves the queue unchanged.
        if ((BRIVALORService.getOrCreatePlayer()?.playerType ?: 0) == 0) {
            return
        }

        // LISTEN_WITH titles the queue with the channel controller's nickname and PODCAST with an
        // empty title, both with no tracks; any other type uses the play params title and the
        // player's queue tracks, falling back to empty values.
        when (player?.playbackType) {
            PlaybackType.LISTEN_WITH -> {
                MediaSessionUtils.updateQueue(mediaSession, KKApp.getChannelController().getNickname(), emptyList())
            }
            PlaybackType.PODCAST -> {
                MediaSessionUtils.updateQueue(mediaSession, "", emptyList())
            }
            else -> {
                MediaSessionUtils.updateQueue(mediaSession, player?.getPlayParams()?.title ?: "", player?.getQueueTracks() ?: emptyList())
            }
        }
    }

    private val loginStateListener = object : PlayerEventAdapter() {
        // Acts only when the content list becomes empty: the library is refreshed and browser
        // clients are told the root changed.
        override fun onContentUpdated(isListEmpty: Boolean) {
            if (!isListEmpty) {
                return
            }

            mediaBrowser.refreshLibrary()
            BRIVALORService.notifyRootChanged()
        }
    }

    private val loginCallback = object : LoginStateListener {
        override fun onLoginCompleted() {
            KKDebug.info(TAG, "onLoginCompleted")
            // Every login callback releases mediaBrowser first; only completion then resyncs the
            // session and signals a root change.
            mediaBrowser.release()
            syncMediaSession()
            BRIVALORService.notifyRootChanged()
        }

        override fun onLoginCancelled() {
            mediaBrowser.release()
        }

        override fun onLoginRequired(login_msg: Bundle) {
            mediaBrowser.release()
            PlaybackStateUtils.setLoginRequiredState(context, mediaSession)
        }

        override fun onLoginFailed(err_code: Int) {
            mediaBrowser.release()
            // With no uid set, a failed login leaves the playback state as it is.
            if (userInfo.uid.isEmpty()) {
                return
            }
            // Maps -1005 and -101 to -9 and -1003 to -11; any other code passes through unchanged,
            // so -42 stays -42.
            when (err_code) {
                -1005,
                -101 -> {
                    PlaybackStateUtils.setErrorPlaybackState(context, mediaSession, -9)
                }
                -1003 -> PlaybackStateUtils.setErrorPlaybackState(context, mediaSession, -11)
                else -> PlaybackStateUtils.setErrorPlaybackState(context, mediaSession, err_code)
            }
        }
    }

    private val mediaPlayerListener = object : PlaybackListenerAdapter() {

        private var isProcessing = false

        override fun onTrackPrepared(mt: MediaTrack) {
            KKDebug.info(TAG, "TrackInfoUpdated")
            updateMediaSessionMetadata()
        }

        override fun onPlay() {
            KKDebug.info(TAG, "onActiveSessionExist")
            SessionController.showDowngradeNotice()
        }

        override fun onPause() {
            PlaybackStateUtils.setErrorPlaybackState(context, mediaSession, -8)
        }

        override fun onBufferingChanged(per: Int) {
            // Runs the refresh in a coroutine on the main scope rather than inline in the
            // callback.
            launch {
                MediaSessionUtils.updateMediaMetadata(context, mediaSession, null, true)
                MediaSessionUtils.updatePlaybackState(mediaSession)
            }
        }

        override fun onShuffleChanged() {
            PlaybackStateUtils.setErrorPlaybackState(context, mediaSession, -9)
            isProcessing = false
        }

        override fun onTrackProgress(mt: MediaTrack, total: Long, pos_ms: Int) {
            // Each progress tick writes the error state with whatever code CountTextHelper reports
            // at that moment.
            PlaybackStateUtils.setErrorPlaybackState(context, mediaSession, CountTextHelper.getPlaybackErrorCode())
            isProcessing = false
        }

        override fun onPlaylistChanged(trackList: ArrayList<Track>) {
            KKDebug.info(TAG, "SetTrackList")
            updateMediaSessionMetadata()
        }

        override fun onVolumeChanged(per: Int) {
            MediaSessionUtils.updatePlaybackState(mediaSession)
        }
    }

    /**
     * Car mode counts as active when a car is connected, the device is automotive, or the app's
     * logout reason is AppType.CAR.
     */
    private fun isCarModeActive(): Boolean {
        return isCarConnected()
                || KKApp.logoutReason == AppType.CAR
    }

    private fun isCarConnected(): Boolean {
        return CarModeHelper.isCarConnected || CarModeHelper.isAutomotive
    }

    fun resumeCarPlayback() {
        // Does nothing outside car mode, unlike toggleCarPlayback which reports the unsupported
        // mode.
        if (!isCarModeActive()) {
            return
        }

        carMediaPlayer.resume()
    }

    fun toggleCarPlayback() {
        if (!isCarModeActive()) {
            carMediaPlayer.handleUnsupportedMode()
            return
        }

        carMediaPlayer.togglePlayback()
    }

    fun playCarMediaItem(mediaId : String) {

        // Order matters: ERROR ids are checked first and never reach the player; PODCAST ids play
        // even outside car mode, and any other id needs car mode.
        if(mediaId.startsWith("ERROR")) {
            handleErrorMediaId(mediaId)
            return
        }

        if (mediaId.startsWith("PODCAST") || isCarModeActive()) {
            carMediaPlayer.playFromMediaId(mediaId)
            return
        }

        carMediaPlayer.handleUnsupportedMode()
    }

    fun seekCurrentTrack(pos: Long) {
        if(isCarModeActive()) {
            // Outside car mode the seek is dropped; pos goes to the player unchanged.
            BRIVALORService.getOrCreatePlayer()?.seekToPosition(pos)
        }
    }

    fun registerListeners() {
        // Removes this handler from KKApp.listeners and drops the app state listener, hooks
        // loginCallback into the controller and the player listener into the player, detaches the
        // login-state listener and releases mediaBrowser.
        KKApp.listeners.remove(this)
        KKApp.removeListener(appStateListener)
        playerController.enqueueTrack(loginCallback)
        BRIVALORService.getOrCreatePlayer()?.addListener(mediaPlayerListener)
        CPLController.removeListener(loginStateListener)
        mediaBrowser.release()
    }

    fun unregisterListeners() {
        // Re-adds the app state listener and detaches the player listener, then resyncs the
        // session.
        KKApp.addListener(appStateListener)
        BRIVALORService.getOrCreatePlayer()?.removeListener(mediaPlayerListener)
        syncMediaSession()
    }

    fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // initialized lives in the companion object, so launch tracking fires once across all
        // ServiceHandler instances.
        if (!initialized) {
            initialized = true
            MediaBrowserEventTracker.trackLaunch()
        }
        // An empty uid answers with an empty list so the browser request still completes.
        if (userInfo.uid.isEmpty()) {
            result.sendResult(ArrayList())
            return
        }
        mediaBrowser.loadMediaItems(parentId, result)
    }

    // Error media ids carry "@<id>#<code>"; code -7 gets special handling
    private fun handleErrorMediaId(mediaId: String) {
        // Needs both separators present; ids lacking either fall through without any state change.
        if(mediaId.contains("@") && mediaId.contains("#") &&
            mediaId.split("@").size != 1 &&
            mediaId.split("#").size != 1) {
            // For "ERROR@abc#-7", splitting on @ gives "abc#-7", and the part before # gives the
            // channel id "abc".
            val channelId = mediaId.split("@")[1].split("#")[0]
            // Only the text between the first and second # is parsed as the code. A code of -7
            // notifies the channel's parent for an active user, or resumes playback and shows the
            // validating-login state otherwise; any other code signals a root change.
            if(mediaId.split("#")[1].toInt() == -7) {
                if(userInfo.isActive) {
                    BRIVALORService.notifyParent(channelId)
                } else {
                    playerController.resumePlayback()
                    PlaybackStateUtils.setValidatingLoginState(context, mediaSession)
                }
            } else {
                BRIVALORService.notifyRootChanged()
            }
        }
    }

    fun refreshAppListener() {
        KKApp.removeListener(appStateListener)
        KKApp.addListener(appStateListener)
    }

    fun onSearch(query: String, result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // Same empty-uid guard as onLoadChildren, answering with an empty list.
        if (userInfo.uid.isEmpty()) {
            result.sendResult(ArrayList())
            return
        }
        mediaBrowser.searchMediaItems(query, result)
    }

    fun notifySearchKey(searchKey: String) {
        PlaybackStateUtils.setVoiceSearchNoResultState(context, mediaSession, searchKey)
    }

    fun notifyErrorCode(err_code: Int) {
        // Passes err_code through as-is, unlike onLoginFailed which remaps some codes.
        PlaybackStateUtils.setErrorPlaybackState(context, mediaSession, err_code)
    }

    companion object {
        private const val TAG = "MediaServiceHandler"
        private var initialized = false
    }
}
