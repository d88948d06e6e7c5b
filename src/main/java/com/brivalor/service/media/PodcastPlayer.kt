/*
 * Plays a queue of podcast episodes and, for episodes that carry a playlist, steps through their
 * parts on two playback engines: podcastPlayback for episode audio and spoken parts, musicPlayback
 * for music tracks. PodcastPlayerPresenter owns the part sequence and calls back through the
 * PlayerView overrides such as playSpokenPart, playMusicPart and showCollection, which switch the
 * live engine and hand over its session id. A music part goes through prepareTrack on taskQueue,
 * which picks a prefetched file, an offline file converted by MediaEncryptionConverter, or a
 * ticket request whose callbacks in trackLoadCallback start the stream. Each engine has its own
 * listener, which mostly acts only while its engine is current, saving progress through the
 * presenter and reporting through notifyPlayerEvent; dispatchEvent routes the five PodcastEvent
 * codes to PodcastPlayerListener.
 */
package com.brivalor.service.media

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.brivalor.discover.model.PodcastManager
import com.brivalor.library.crypto.Crypto
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.media.ConvertCallback
import com.brivalor.library.media.MediaEncryptionConverter
import com.brivalor.library.media.ExoMusicPlayback
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.media.PlaybackCallback
import com.brivalor.library.media.PlaybackEngine
import com.brivalor.library.media.PlaybackSpeed
import com.brivalor.library.media.Player2
import com.brivalor.library.media.PlayerListener
import com.brivalor.library.media.QueueItem
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.library.network.StreamingDownloadTask
import com.brivalor.library.utils.KKDebug
import com.brivalor.library.utils.OrderedTaskRunner
import com.brivalor.service.R
import com.brivalor.service.controller.AudioFocusController
import com.brivalor.service.controller.LibraryManager as MediaLibraryController
import com.brivalor.service.controller.LoginController
import com.brivalor.service.controller.MediaPrefetchController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.controller.PlayerResumeController
import com.brivalor.service.controller.PodcastTrackingController
import com.brivalor.service.controller.SDCardMountController
import com.brivalor.service.controller.SessionController
import com.brivalor.service.controller.StreamQualityMeasurementController
import com.brivalor.service.media3.metadata.PodcastMetadataProvider
import com.brivalor.service.network.api.BaseApi
import com.brivalor.service.`object`.MediaPart
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.TrackLoadingState
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.podcast.PodcastRecentPlayedCached
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.AudioQualityUtils
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.FileUtils
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.SessionErrorHelper
import com.brivalor.ui.KKApp
import com.brivalor.service.controller.AudioFocusController.AudioFocusListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import app.playlist.model.Chain
import okhttp3.Protocol
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.card.TypedItem
import app.card.EpisodeSpoken
import app.card.PodcastEpisode
import app.card.TranscriptInfo
import app.audio2.AudioQuality
import app.behavior.TrackingParams
import java.io.File
import javax.crypto.Cipher
import kotlin.coroutines.CoroutineContext

/**
 * Coroutines launched on this object run in the MainScope held by scope, because coroutineContext
 * at the end of the class returns that scope's context.
 */
class PodcastPlayer : Player2(PlaybackEngine.PlaybackType.EXO, Protocol.HTTP_1_1),
    PodcastPlayerPresenter.PlayerView,
    PodcastRecentPlayedCached.Listener,
    KoinComponent, CoroutineScope, Chain.ChainStep {

    companion object {
        private const val TAG = "PodcastPlayer"
        /**
         * Kept in the companion, so it is shared by every PodcastPlayer and outlives release; each
         * new instance applies it to its podcast engine in the first init block, and
         * setPlaybackSpeed overwrites it.
         */
        private var playbackSpeed = PlaybackSpeed.NORMAL
    }

    // Events handed to PodcastPlayerListener in dispatchEvent()
    private object PodcastEvent {
        /**
         * The when in dispatchEvent handles only these five codes; any other event code that
         * reaches dispatchEvent does nothing there.
         */
        const val UPDATE_PARTS = 100
        const val UPDATE_SEGMENTS = 200
        const val CHANGE_PART = 300
        const val MORE_EPISODES_LOADED = 400
        const val UPDATE_EPISODE_INFO = 500
    }

    private val scope: CoroutineScope = MainScope()

    /**
     * Replaced by setPlaylist with each new queue; startTrack attaches the starting episode to it
     * through withEpisode.
     */
    var ubEvent: TrackingParams = TrackingParams()

    /**
     * Describes where the current music part comes from: prepareTrack sets 0 for a local file that
     * is converted and 1 for a stream, a prefetch copies its loadingMode, and
     * onTrackWithIndexReceived sets 2. Any non-zero value makes prepareTrack request a ticket and
     * lets onTrackWithIndexError start playback with a cipher.
     */
    var cacheStatus: Int = 0

    /**
     * Set by setPlaylist and cleared when a request for related episodes comes back empty; while
     * false, requestMoreEpisodesIfNeeded fetches nothing and isEpisodeEnded can report the end of
     * the queue.
     */
    var hasMoreEpisodes: Boolean = false

    /**
     * Set with each new episode queue: true when the episodes were given newest first.
     */
    var isFallback: Boolean = false

    /**
     * The part list of the current episode as last delivered by showCollection; playTrack clears
     * it before a new queue entry, and startTrack and requestParts resend it to listeners.
     */
    private var playlistEntries: List<TranscriptInfo>? = null
    private var networkRequest: StreamingDownloadTask? = null
    private var downloadTask: MediaEncryptionConverter? = null
    private var usingPrefetch: Boolean = false
    /**
     * Set first in release so that the idle callback of the podcast engine, which checks it, does
     * not report an idle player while the engines are being torn down.
     */
    private var released: Boolean = false
    private var ignoreIdle: Boolean = false
    private var encrypted: Boolean = false
    /**
     * Start position for the next episode or spoken part; playTrack and playSpokenPart write it,
     * startTrack reconciles it with the episode's saved position, and playAfterLogin replays from
     * it.
     */
    private var resumePosition: Long = 0
    private var retryCount: Int = 0
    private var isSwapping: Boolean = false
    /**
     * The furthest position known for the current item; seekTo keeps the larger of target and
     * current position, and both listeners pass the larger of it and the reported time to
     * progressTracker.
     */
    private var lastPlayedTime: Long = 0
    /**
     * The job of the latest ticket request; loadTicket cancels the previous one before starting
     * another, and stop, pauseOnError and loadTrack cancel it too.
     */
    private var pendingJob: Job? = null

    private val ticketController: PlaybackService by inject()

    private val membership: UserInfo by inject()


    /**
     * The same repository backs the presenter and is also used directly by requestMoreEpisodes for
     * related episodes.
     */
    private var episodeRepository: PodcastManager = PodcastManager()
    private var episodeController: PodcastPlayerPresenter = PodcastPlayerPresenter(episodeRepository)

    private val musicPlayback: PlaybackEngine =
        PlaybackEngine.PlaybackFactory.create(PlaybackEngine.PlaybackType.EXOMUSIC)
    /**
     * Captured once at construction from the superclass; every check for which engine is live
     * compares getCurrentPlayback() against this field or musicPlayback.
     */
    private val podcastPlayback: PlaybackEngine = getCurrentPlayback()
    /**
     * Runs track preparation and prefetch handling in order; loadTrack enqueues prepareTrack,
     * showPrefetchInfo enqueues handlePrefetched, and release clears whatever is still waiting.
     */
    private var taskQueue: OrderedTaskRunner = OrderedTaskRunner()
    /**
     * When false, a playback error on the podcast engine advances to the next queue entry instead
     * of stopping. setPlaylist and playAfterLogin set it, while playNext on the podcast path and
     * setPendingSkip(true) clear it.
     */
    private var playRequested: Boolean = true

    private val progressTracker = PodcastProgressTracker()

    /**
     * Runs before the listener properties below are initialised, so only the state-free setup
     * happens here; the engines get their listeners in the later init blocks.
     */
    init {
        PodcastRecentPlayedCached.addListener(this)
        podcastPlayback.setPlaybackSpeed(playbackSpeed)
        episodeController.setView(this)
    }

    /**
     * Listener of podcastPlayback. Apart from the idle report and the event forwarding at the ends
     * of two callbacks, every branch checks that the podcast engine is the live one, so callbacks
     * arriving while a music part plays do not touch episode progress.
     */
    private var exoPlaybackListener: PlayerListener = object : PlayerListener {
        override fun onRepeatChanged(status: Int) {
            if (getCurrentPlayback() == podcastPlayback) {
                notifyPlayerEvent(5, status)
                // Status 0 saves the track as played, complete when its saved position equals its
                // duration; any other status clears ignoreIdle and, when the engine's playing
                // status is above 3, stores the current position as episode progress.
                if (status == 0) {
                    val track = getCurrentPlayback().getCurrentTrack() as? PlayableEpisode
                    if (track != null) {
                        saveTrackPlayed(
                            track,
                            track.episode?.duration == track.episode?.position
                        )
                    }
                } else {
                    ignoreIdle = false
                    if (podcastPlayback.getPlayingStatus() > 3) {
                        episodeController.saveEpisodeProgress(getCurrentEpisode(), podcastPlayback.getCurrentPosition2())
                    }
                }
            }
            // Checked for either engine: only a status of 0 while the player is not released and
            // ignoreIdle is off tells PlayerResumeController that playback went idle.
            if (status == 0 && !released && !ignoreIdle) {
                PlayerResumeController.onPlaybackIdle()
            }
        }

        // Error handler. Example: errorType 1 while offline shows the retry dialog and pauses;
        // errorType 2 with playRequested false and a valid index plays the next entry; errorType 2
        // with playRequested true shows the podcast error and stops. Event 6 with the details is
        // posted in every case.
        override fun onTrackProgressed(track: MediaTrack, playedTime: Long, errorType: Int) {
            if (getCurrentPlayback() == podcastPlayback) {
                progressTracker.onPlayError(Math.max(lastPlayedTime, playedTime), playedTime)
                progressTracker.stop()
                KKDebug.error(TAG, "Podcast -> ON_PLAY_BACK_ERROR: $errorType")
                if (errorType == 1 && (getState() != 3 || !NetworkStateManager.isConnected())) {
                    showPlayFailed(getCurrentIndex(), playedTime)
                    pauseOnError()
                } else if (getCurrentIndex() < getQueue().size && !playRequested) {
                    playNext()
                } else {
                    showPodcastError()
                    stop()
                }
            }
            val bundle = Bundle()
            bundle.putSerializable("track", track)
            bundle.putLong("playedTime", playedTime)
            bundle.putInt("errorType", errorType)
            notifyPlayerEvent(6, bundle)
        }

        override fun onTrackStarted(track: MediaTrack) {
            if (getCurrentPlayback() == podcastPlayback && track is PlayableEpisode) {
                if (track is MediaPart) {
                    // A MediaPart carries its part index as its id, so the presenter learns which
                    // part started.
                    episodeController.setPartIndex(track.id.toInt())
                }
                // The presenter turns the engine's duration into the duration of the whole
                // episode, and the episode gets the same value so saved progress and the finished
                // check compare against the total.
                track.duration = episodeController.getTotalDuration(podcastPlayback.getDuration())
                val duration = track.duration
                track.episode?.duration = duration
                episodeController.saveEpisodeProgress(track.episode, podcastPlayback.getCurrentPosition2())
                notifyPlayerEvent(4, track)
                episodeController.refreshProgress()
                // The start position becomes the baseline that later error and end reports compare
                // against.
                lastPlayedTime = getCurrentPlayback().getCurrentPosition2()
                progressTracker.onStart(getCurrentPlayback().getDuration())
            }
        }

        override fun onPlayStopped() {
            if (getCurrentPlayback() == podcastPlayback) {
                episodeController.saveEpisodeProgress(getCurrentEpisode(), getCurrentPlayback().getCurrentPosition2())
                notifyPlayerEvent(7, null)
            }
        }

        override fun onErrorCode(loadingStatus: Int) {
            if (getCurrentPlayback() === podcastPlayback) {
                notifyPlayerEvent(2, loadingStatus)
            } else if (loadingStatus == 4) {
                podcastPlayback.updatePlayStatus(2)
            }
        }

        // Called when an item finishes or stops. For a complete item the progress is saved without
        // a position, and the episode counts as played only when the last part completes;
        // otherwise the reached position is saved.
        override fun onTrackLoaded(
            track: MediaTrack,
            playedTime: Long,
            isComplete: Boolean,
            internalCachePath: String?
        ) {
            if (getCurrentPlayback() == podcastPlayback && track is PlayableEpisode) {
                val episode = track.episode
                if (episode != null) {
                    if (isComplete) {
                        episodeController.saveEpisodeProgress(episode)
                    } else {
                        episodeController.saveEpisodeProgress(episode, playedTime)
                    }
                    if (episodeController.isLastPart() && isComplete) {
                        saveTrackPlayed(track, isComplete)
                    }
                }
            }
            progressTracker.onPlayEnd(Math.max(lastPlayedTime, playedTime), playedTime)
            progressTracker.stop()
            // isSwapping keeps an engine switch from advancing parts; getCurrentEpisode() must not
            // be null here, since the !! throws otherwise.
            if (getCurrentPlayback() == podcastPlayback && !isSwapping && isComplete) {
                episodeController.playNextPart(getCurrentEpisode()!!.id)
            }
        }
    }

    /**
     * Placed after exoPlaybackListener because Kotlin runs initialisers and init blocks in source
     * order; the property is not yet set when the first init block runs.
     */
    init {
        podcastPlayback.setListener(exoPlaybackListener)
    }

    /**
     * Listener of musicPlayback, used while a music part of an episode plays. The episode itself
     * stays on podcastPlayback, so these callbacks read it from there.
     */
    private var musicPlaybackListener: PlayerListener = object : PlayerListener {
        override fun onRepeatChanged(status: Int) {
            if (getCurrentPlayback() == musicPlayback) {
                notifyPlayerEvent(5, status)
                if (status == 0) {
                    val track = podcastPlayback.getCurrentTrack() as? PlayableEpisode
                    if (track != null) {
                        saveTrackPlayed(
                            track,
                            track.episode?.duration == track.episode?.position
                        )
                    }
                }
            }
        }

        // Not gated on the live engine. Example: errorType 1 without network pauses with a retry
        // dialog, errorType 3 shows the no-space notice, and any other error calls playNext, which
        // with the music engine live moves to the next part.
        override fun onTrackProgressed(track: MediaTrack, playedTime: Long, errorType: Int) {
            val bundle = Bundle()
            bundle.putSerializable("track", track)
            bundle.putLong("playedTime", playedTime)
            bundle.putInt("errorType", errorType)
            notifyPlayerEvent(6, bundle)
            progressTracker.onPlayError(Math.max(lastPlayedTime, playedTime), playedTime)
            progressTracker.stop()
            KKDebug.error(TAG, "Podcast import Music -> ON_PLAY_BACK_ERROR: $errorType")
            if (errorType == 1 && (getState() != 3 || !NetworkStateManager.isConnected())) {
                showPlayFailed(getCurrentIndex(), playedTime)
                pauseOnError()
            } else if (errorType == 3) {
                showNoSpace()
            } else {
                playNext()
            }
        }

        override fun onTrackStarted(track: MediaTrack) {
            if (getCurrentPlayback() == musicPlayback) {
                lastPlayedTime = getCurrentPlayback().getCurrentPosition2()
                notifyPlayerEvent(4, track)
                // A music part that starts while the player is not in play status 1 is resumed, so
                // switching from a spoken part to a music part keeps playback going.
                if (getPlayStatus() != 1) {
                    resume()
                }
                getCurrentEpisode()?.let { requestMoreEpisodesIfNeeded(it) }
            } else {
                // A start reported after the player has already switched back to the podcast
                // engine is stopped, so two engines never play at once.
                musicPlayback.stop3()
            }
        }

        override fun onPlayStopped() {
            if (getCurrentPlayback() == musicPlayback) {
                notifyPlayerEvent(7, null)
            }
        }

        override fun onErrorCode(loadingStatus: Int) {
            if (getCurrentPlayback() == musicPlayback) {
                notifyPlayerEvent(2, loadingStatus)
                // Status 6 makes the presenter refresh progress while a music part is live.
                if (loadingStatus == 6) {
                    episodeController.refreshProgress()
                }
            }
        }

        override fun onTrackLoaded(
            track: MediaTrack,
            playedTime: Long,
            isComplete: Boolean,
            internalCachePath: String?
        ) {
            val bundle = Bundle()
            bundle.putSerializable("track", track)
            bundle.putLong("playedTime", playedTime)
            bundle.putBoolean("isComplete", isComplete)
            bundle.putString("internalCachePath", internalCachePath)
            notifyPlayerEvent(3, bundle)
            // A completed item reports its full duration as both played and end time; an
            // interrupted one reports the position it reached.
            if (isComplete) {
                val duration = track.duration
                progressTracker.onPlayEnd(duration, duration)
                progressTracker.stop()
            } else {
                progressTracker.onPlayEnd(playedTime, playedTime)
                progressTracker.stop()
            }
            if (getCurrentPlayback() == musicPlayback && episodeController.isLastPart() && isComplete) {
                // getOrNull returns null when no entry is current, and a non-episode entry fails
                // the cast, so nothing is saved in either case.
                val item = getQueue().getOrNull(getCurrentIndex())
                val episodeTrack = item?.track as? PlayableEpisode
                if (episodeTrack != null) {
                    saveTrackPlayed(episodeTrack, isComplete)
                }
            }
            if (getCurrentPlayback() == musicPlayback && !isSwapping && isComplete) {
                episodeController.playNextPart(getCurrentEpisode()!!.id)
            }
        }
    }

    /**
     * Only onTrackUpdated acts, and only for the exact object the live engine is playing, so
     * changes to other library tracks raise no event.
     */
    private val libraryListener = object : MediaLibraryController.LibraryListener {
            override fun onInitialized() {
            }

            override fun onTrackUpdated(track: Track) {
                if (track === getCurrentPlayback().getCurrentTrack()) {
                    notifyPlayerEvent(22, track)
                }
            }

            override fun onListChanged(progress: Int, total: Int, isComplete: Boolean) {
            }
    }

    init {
        musicPlayback.setListener(musicPlaybackListener)
        KKApp.libraryManager?.addListener(libraryListener)
    }

    /**
     * Receives the outcome of TicketHandler.playViaTicketWithIndex started in loadTicket; the
     * branches either start musicPlayback, move to another part or ask the user to log in again.
     */
    private val trackLoadCallback: TicketHandler.PlaybackListener = object : TicketHandler.PlaybackListener {
        override fun onTrackNotFound(track: Track) {
            skipToNext()
        }

        override fun onOfflineMode() {
            showTicketError()
            notifyPlayerEvent(24, null)
        }

        override fun onTicketExpired(track: Track) {
            relogin()
        }

        override fun onTicketError(track: Track, noAuthMsg: String, errorCode: Int) {
            notifyPlayerEvent(22, track)
            if (getCurrentPlayback() == musicPlayback && !isSwapping) {
                episodeController.playNextPart(getCurrentEpisode()!!.id)
            }
        }

        override fun onTrackReady(track: Track) {
            notifyPlayerEvent(22, track)
        }

        // Without streaming rights the conversion is cancelled; a premium user is moved to
        // playback quality 2 and notified, anyone else is sent to login, after which the current
        // music part is loaded again from the start.
        override fun onTicketNoAuth(track: Track) {
            downloadTask?.cancel()
            if (membership.isPremium) {
                membership.setPlaybackQuality(2)
                SessionController.showDowngradeNotice()
                notifyPlayerEvent(17, null)
            } else {
                notifyPlayerEvent(16, null)
                LoginController.loginWithCallback {
                    val item = episodeController.getCurrentMusicInfo()
                    if (item != null) {
                        loadTrack(item, 0L)
                    }
                    notifyPlayerEvent(18, null)
                }
            }
        }

        // The ticket delivered a path that plays as is: the track is marked encrypted with
        // playBackType 2 and cacheStatus 2, and playback starts without a cipher.
        override fun onTrackWithIndexReceived(trackWithIndex: QueueItem, path: String) {
            StreamQualityMeasurementController.setSessionDetail(path, trackWithIndex.track.id, false)
            StreamQualityMeasurementController.reportTicketTime(trackWithIndex.track.id, false)
            encrypted = true
            trackWithIndex.track.playBackType = 2
            cacheStatus = 2
            startTrackPlayback(trackWithIndex, path, null)
        }

        override fun onTicketRetry(track: Track) {
            notifyPlayerEvent(22, track)
        }

        override fun onTrackWithIndexError(
            trackWithIndex: QueueItem,
            path: String,
            mediaCacheState: Int,
            quality: Int
        ) {
            StreamQualityMeasurementController.setSessionDetail(path, trackWithIndex.track.id, false)
            StreamQualityMeasurementController.reportTicketTime(trackWithIndex.track.id, false)
            encrypted = false
            // With cacheStatus 0 no playback starts here; otherwise the path is played through a
            // cipher made from BaseApi.contentKey, using the quality the ticket reported.
            if (cacheStatus != 0) {
                trackWithIndex.track.playBackType = quality
                val contentKey = BaseApi.contentKey
                val cipher = Crypto.getCipher(contentKey.toByteArray(Charsets.UTF_8))
                startTrackPlayback(trackWithIndex, path, cipher)
            }

            if (MembershipUtils.isRestrictedMode()) {
                PodcastTrackingController.push()
            }
        }

        override fun onStop() {
            stop()
        }
    }

    /**
     * Set only when a transient focus loss paused playing audio; pauseByUser clears it so a pause
     * chosen by the user is not undone when focus returns.
     */
    private var resumeOnFocusGain = false

    private val audioFocusListener: AudioFocusListener = object : AudioFocusListener {
        override fun onFocusLoss() {
            // A permanent loss pauses without setting resumeOnFocusGain, so regaining focus later
            // does not restart playback by itself.
            pause()
        }

        override fun onDuck() {
        }

        override fun onFocusGain() {
            // Only what a transient loss paused resumes.
            if (resumeOnFocusGain) {
                resumeOnFocusGain = false
                resume()
            }
        }

        override fun onFocusLossTransient() {
            // Transient loss pauses only in state 1.
            if (getPlayStatus() == 1) {
                resumeOnFocusGain = true
                pause()
            }
        }
    }

    override fun pauseByUser() {
        resumeOnFocusGain = false
        super.pauseByUser()
    }

    /**
     * Callbacks of the MediaEncryptionConverter that prepareTrack starts for an offline file;
     * success plays the converted file at the presenter's current part index, failure or lack of
     * space reports event 6 and stops.
     */
    private val downloadListener: ConvertCallback = object : ConvertCallback() {
        override fun onConvertSuccess(
            sourceFilePath: String,
            targetFilePath: String,
            track: MediaTrack
        ) {
            playConvertedTrack(
                QueueItem(
                    track as Track,
                    episodeController.currentIndex
                ), targetFilePath)
        }

        override fun onConvertFailure(track: MediaTrack?) {
            val bundle = Bundle()
            bundle.putSerializable("track", track)
            bundle.putInt("playTime", 0)
            bundle.putInt("errorType", 2)
            notifyPlayerEvent(6, bundle)
            // After a failed conversion the temporary cache is cleared before stopping.
            MediaCacheManager.clearTempCache()
            stop()
        }

        override fun onNoSpace(track: MediaTrack?) {
            val bundle = Bundle()
            bundle.putSerializable("track", track)
            bundle.putInt("playTime", 0)
            bundle.putInt("errorType", 3)
            notifyPlayerEvent(6, bundle)
            stop()
        }
    }

    /**
     * Returns to the podcast engine as the live one: it is stopped only when its playing status is
     * above 1, and the music engine is stopped only when it holds a session id, which is then
     * reset to 0.
     */
    private fun resetPlaybacks() {
        if (podcastPlayback.getPlayingStatus() > 1) {
            podcastPlayback.stop3()
        }
        setCurrentPlayback(podcastPlayback)
        if (musicPlayback.getSessionId() > 0) {
            musicPlayback.stop3()
            musicPlayback.setSessionId(0)
        }
    }

    /**
     * Reports the episode through event 3 with its saved position; an episode-less track is
     * ignored.
     */
    private fun saveTrackPlayed(track: PlayableEpisode, isComplete: Boolean) {
        val episode = track.episode ?: return
        val bundle = Bundle()
        bundle.putSerializable("track", track)
        bundle.putLong("playedTime", episode.position)
        bundle.putBoolean("isComplete", isComplete)
        notifyPlayerEvent(3, bundle)
    }

    private fun showPodcastError() {
        KKApp.dialogManager.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_podcast_error)
                .setTitle(KKApp.getAppContext().getString(R.string.brivalor_reminder))
                .setMessage(KKApp.getAppContext().getString(R.string.alert_play_podcast_failed))
                .setNegativeButton(KKApp.getAppContext().getString(R.string.close), null)
                .setCancelListener(null)
                .build()
        )
    }

    /**
     * Retry reloads the current music part; dismissing the dialog moves to the next part, which
     * needs a current episode because of the !!.
     */
    private fun showTicketError() {
        KKApp.dialogManager.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_failed_to_get_ticket)
                .setTitle(KKApp.getAppContext().getString(R.string.brivalor_reminder))
                .setMessage(KKApp.getAppContext().getString(R.string.alert_failed_to_get_ticket))
                .setPositiveButton(
                    KKApp.getAppContext().getString(R.string.retry_play),
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            retryPlay()
                        }
                    }
                ).setCancelListener(object : DialogManager.CancelCallback() {
                    override fun onCancelled(context: Context, dialog: DialogInterface?) {
                        episodeController.playNextPart(getCurrentEpisode()!!.id)
                    }
                }).build()
        )
    }

    /**
     * Index and position are captured when the dialog is built, so Retry replays that same queue
     * entry from that position even if the queue moved on; Cancel and dismissal both stop.
     */
    private fun showPlayFailed(index: Int, position: Long) {
        KKApp.dialogManager.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_failed_to_play_track)
                .setTitle(KKApp.getAppContext().getString(R.string.brivalor_reminder))
                .setMessage(KKApp.getAppContext().getString(R.string.alert_play_song_failed))
                .setPositiveButton(
                    KKApp.getAppContext().getString(R.string.retry_play),
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            playTrack(index, position)
                        }
                    }
                ).setNegativeButton(
                    KKApp.getAppContext().getString(R.string.cancel),
                    object : DialogManager.ClickCallback() {
                        override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                            stop()
                        }
                    }
                ).setCancelListener(object : DialogManager.CancelCallback() {
                    override fun onCancelled(context: Context, dialog: DialogInterface?) {
                        stop()
                    }
                }).build()
        )
    }

    private fun showNoSpace() {
        KKApp.dialogManager.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_no_internal_space_error)
                .setTitle(KKApp.getAppContext().getString(R.string.brivalor_reminder))
                .setMessage(KKApp.getAppContext().getString(R.string.alert_no_internal_space))
                .setPositiveButton(
                    KKApp.getAppContext().getString(R.string.confirm),
                    null
                ).build()
        )
    }

    /**
     * Only premium users request tickets; for others this returns before cancelling the previous
     * request or opening a measurement session.
     */
    private fun loadTicket(trackWithIndex: QueueItem) {
        if (!membership.isPremium) {
            return
        }
        pendingJob?.cancel()
        pendingJob = TicketHandler.playViaTicketWithIndex(KKApp.getAppContext(), trackWithIndex, cacheStatus != 0, trackLoadCallback)
        StreamQualityMeasurementController.createSession(trackWithIndex.track.id, usingPrefetch)
        // The quality label is derived from the track's playBackType code through
        // AudioQuality.fromCode.
        StreamQualityMeasurementController.reportTicketWithQuality(
            "song",
            AudioQuality.fromCode(trackWithIndex.track.playBackType).label,
            trackWithIndex.track.id,
            usingPrefetch
        )
    }

    /**
     * The session id moves to the music engine before the switch so the same audio session
     * continues, and the podcast engine is stopped afterwards. Nothing happens when the music
     * engine is already live or a switch is in progress.
     */
    private fun switchToMusicPlayback() {
        if (getCurrentPlayback() != musicPlayback && !isSwapping) {
            musicPlayback.setSessionId(podcastPlayback.getSessionId())
            setCurrentPlayback(musicPlayback)
            podcastPlayback.stop3()
            isSwapping = false
        }
    }

    /**
     * isSwapping is held true across the switch, so listener callbacks raised by stopping the
     * music engine do not advance parts.
     */
    private fun switchToPodcastPlayback() {
        if (getCurrentPlayback() != podcastPlayback && !isSwapping) {
            isSwapping = true
            podcastPlayback.setSessionId(musicPlayback.getSessionId())
            setCurrentPlayback(podcastPlayback)
            musicPlayback.stop3()
            isSwapping = false
        }
    }

    private fun cancelPendingJob() {
        pendingJob?.cancel()
    }

    /**
     * Fetches related episodes only when the queue has no next entry. Example: with 3 entries and
     * index 2 current, getNextIndex() returns -1, so a fetch runs when hasMoreEpisodes is true.
     */
    private fun requestMoreEpisodesIfNeeded(episode: PodcastEpisode) {
        if (getNextIndex() == -1 && hasMoreEpisodes) {
            requestMoreEpisodes(episode)
        }
    }

    /**
     * Requests audio focus, shows the track on the music engine when it has a name, cancels any
     * ticket request, conversion or download still running for the previous part, and then queues
     * preparation so parts are prepared one after another.
     */
    private fun loadTrack(trackWithIndex: QueueItem) {
        val track = trackWithIndex.track as Track
        AudioFocusController.requestFocus(audioFocusListener)
        if (track.name.length > 0) {
            musicPlayback.setCurrentTrack(track)
            notifyPlayerEvent(22, track)
        }
        cancelPendingJob()
        downloadTask?.cancel()
        networkRequest?.cancel()
        taskQueue.enqueue({ prepareTrack(track, trackWithIndex) }, 0)
        taskQueue.start()
    }

    /**
     * Chooses the source of a music part. A prefetched file is used directly; else an offline file
     * on the SD card is converted; else the part is streamed through a ticket. Example: status 3
     * with an offline file whose mtime is 1200 gives cacheStatus 0 and a conversion without a
     * ticket.
     */
    private fun prepareTrack(track: Track, trackWithIndex: QueueItem) {
        val cachePath = getCachePath(QueueItem(track, trackWithIndex.originIndex))
        if (MediaPrefetchController.isPrefetched(track, cachePath)) {
            usingPrefetch = true
            val prefetchInfo = MediaPrefetchController.getPrefetchInfo()
            cacheStatus = prefetchInfo.loadingMode
            // A prefetch with loadingMode 0 is a plain file that plays through playConvertedTrack;
            // any other mode streams from this player's cache path.
            if (cacheStatus == 0) {
                playConvertedTrack(QueueItem(prefetchInfo.track, trackWithIndex.originIndex), cachePath)
            } else {
                startTrackPlayback(trackWithIndex, getCachePath(trackWithIndex), null)
            }
        } else {
            usingPrefetch = false
            var localPath: String? = null
            // Offline files are looked up only with an SD card key, a track status of 3 and
            // restricted mode off.
            if (SDCardMountController.getSdCardKey() != null && track.status == 3 &&
                !MembershipUtils.isRestrictedMode()
            ) {
                val path = CacheUtils.getTrackOfflinePath(track)?.takeIf { it.isNotEmpty() }
                if (path != null) {
                    track.mtime = CacheUtils.getMtimeFromPath(path)
                    // A negative mtime deletes the file; localPath is still set, but the mtime
                    // check below then rejects it, so the part streams instead.
                    if (track.mtime < 0) {
                        File(path).delete()
                    }
                    localPath = path
                }
            }
            if (track.mtime > 0 && !localPath.isNullOrEmpty()) {
                cacheStatus = 0
                val converter = MediaEncryptionConverter(
                    localPath, cachePath, 2, 0, SDCardMountController.getSdCardKey(), null, track
                )
                downloadTask = converter
                converter.execute(downloadListener)
            } else {
                cacheStatus = 1
                // A track marked 3 whose file could not be used has its library status set to 1
                // before streaming.
                if (track.status == 3) {
                    KKApp.libraryManager?.updateTrackStatus(track, 1, -1)
                }
                track.playBackType = AudioQualityUtils.getBitrate(AudioQualityUtils.getDefaultAudioQuality())
                // The default bitrate applies unless 320K or better is available and the engine
                // supports high quality; then the current quality decides: 192K gives playBackType
                // 5, anything else gives 2.
                if (AudioQualityUtils.bestAvailableQuality >= AudioQuality.TYPE_320K &&
                    PlaybackEngine.isHighQualitySupported()
                ) {
                    if (AudioQualityUtils.getCurrentAudioQuality() == AudioQuality.TYPE_192K) {
                        track.playBackType = 5
                    } else {
                        track.playBackType = 2
                    }
                }
            }
            // Only the streaming branch asks for a ticket; a conversion has already been started
            // above.
            if (cacheStatus != 0) {
                loadTicket(trackWithIndex)
            }
        }
    }

    /**
     * Cancels a running conversion, then logs in again; on success the current music part reloads
     * from the start, on failure the logout runnable runs.
     */
    private fun relogin() {
        downloadTask?.cancel()
        KKDebug.warning(TAG, "[ Relogin ] by onMembershipChanged")
        LoginController.reloginWithCallback(object : LoginController.LoginCallback {
            override fun onSuccess() {
                val item = episodeController.getCurrentMusicInfo()
                if (item != null) {
                    loadTrack(item, 0L)
                }
            }

            override fun onFailure(errorType: Int, message: String) {
                SessionErrorHelper.createLogoutRunnable().run()
            }
        })
    }

    /**
     * Copies a prefetched file into this player's cache when the player is not in play status 0,
     * the prefetch has a non-negative playBackType and the target is not cached yet; the cache
     * entry is added only when the copy succeeds.
     */
    private fun handlePrefetched(prefetchInfo: TrackLoadingState) {
        if (getPlayStatus() != 0 && prefetchInfo.track.playBackType >= 0) {
            val cachePath = getCachePath(QueueItem(prefetchInfo.track, prefetchInfo.index))
            if (!isCached(cachePath)) {
                if (FileUtils.copyFile(prefetchInfo.prefetchCachePath, cachePath)) {
                    addCache(cachePath)
                }
            }
        }
    }

    /**
     * All music-part playback goes to musicPlayback from position 0; the cache path comes from
     * getCachePath for the same queue item.
     */
    private fun startTrackPlayback(
        trackWithIndex: QueueItem, mediaSourceTrackPath: String,
        cipherDec: Cipher?
    ) {
        musicPlayback.play(trackWithIndex.track, mediaSourceTrackPath, getCachePath(trackWithIndex), cipherDec, 0L)
    }

    /**
     * The playback type is read from the local file; when MediaCacheManager cannot make room for
     * the track, the player stops instead of playing.
     */
    private fun playConvertedTrack(trackWithIndex: QueueItem, trackLocalPath: String) {
        val track = trackWithIndex.track as Track
        encrypted = false
        track.playBackType = CacheUtils.getPlaybackType(trackLocalPath)
        track.updateAudioFileType(track.playBackType)
        if (!MediaCacheManager.ensureCacheSpace(track)) {
            stop()
            return
        }
        startTrackPlayback(trackWithIndex, trackLocalPath, null)
    }

    private fun loadEpisodeDetail(episode: PodcastEpisode) {
        episodeController.requestEpisodeCollection(episode)
    }

    /**
     * New entries are numbered from the current queue size. Example: with 10 entries and 3 related
     * episodes they get indexes 10, 11 and 12; event 400 then tells listeners more episodes were
     * loaded.
     */
    private fun requestMoreEpisodes(episode: PodcastEpisode) {
        episodeRepository.requestRelatedEpisodes(episode) { episodes ->
            if (episodes.isEmpty()) {
                hasMoreEpisodes = false
            } else {
                val list = ArrayList<QueueItem>()
                val size = getQueue().size
                episodes.forEachIndexed { index, item ->
                    list.add(QueueItem(PlayableEpisode(item, (index + size).toLong()), index + size))
                }
                appendTracks(list)
                notifyPlayerEvent(PodcastEvent.MORE_EPISODES_LOADED, null)
            }
        }
    }

    private fun playMusicItem(trackWithIndex: QueueItem) {
        loadTrack(trackWithIndex, 0L)
    }

    /**
     * Only episodes with a playlist have parts to load.
     */
    private fun loadPartsIfNeeded(episode: PodcastEpisode) {
        if (episode.hasPlaylist) {
            episodeController.loadEpisode(episode)
        }
    }

    override fun notifyPlayerEvent(event: Int, data: Any?) {
        super.notifyPlayerEvent(event, data)
        // Applying the volume on event 4 sets the level for every started item, whichever engine
        // posted it.
        if (event == 4) {
            applyVolume()
        }
    }

    /**
     * Works only on the podcast engine; during a music part the call does nothing. rewind passes
     * the negated amount to the same skipTo.
     */
    fun forward(milliseconds: Long) {
        if (getCurrentPlayback() === podcastPlayback) {
            getCurrentPlayback().skipTo(milliseconds)
        }
    }

    fun onInit() {}

    fun addPlayerListener(listener: PlaybackListener) {
    }

    /**
     * Reconciles the start position. Example: resumePosition 0 and saved position 90000 of 1800000
     * gives 90000; a resumePosition of 30000 set by playTrack overrides the saved position; a
     * position at or past the duration gives 0, so a finished episode starts over.
     */
    override fun startTrack(track: MediaTrack, internalCachePath: String) {
        val episodeTrack = track as? PlayableEpisode
        if (episodeTrack != null) {
            val episode = episodeTrack.episode
            if (episode != null) {
                if (resumePosition > 0L) {
                    episode.position = resumePosition
                }
                if (episode.position > 0L) {
                    resumePosition = episode.position
                }
                if (resumePosition >= episode.duration) {
                    resumePosition = 0L
                }
                PodcastTrackingController.recordEpisode(episode, resumePosition)
            }
            AudioFocusController.requestFocus(audioFocusListener)
            ubEvent.withEpisode(episodeTrack.episode)
            val currentEpisode = episodeTrack.episode
            // A playlist episode without streaming rights only becomes the current track in status
            // 3 and is not played here; otherwise its audio starts unless the engine already has
            // that URL.
            if (currentEpisode != null && currentEpisode.hasPlaylist && !membership.isPremium) {
                getCurrentPlayback().setCurrentTrack(track)
                getCurrentPlayback().updatePlayStatus(3)
            } else if (episodeTrack.episode?.audio != getCurrentPlayback().getUrl()) {
                getCurrentPlayback().play(track, episodeTrack.episode?.audio, null, null, resumePosition)
            }
            notifyPlayerEvent(22, track)
            notifyPlayerEvent(PodcastEvent.UPDATE_PARTS, playlistEntries)
            notifyPlayerEvent(PodcastEvent.UPDATE_SEGMENTS, null)
            PlayerResumeController.saveResumeIndex(getCurrentIndex())
            val startedEpisode = episodeTrack.episode
            if (startedEpisode != null) {
                loadPartsIfNeeded(startedEpisode)
                episodeController.prefetchEpisode(startedEpisode)
                loadEpisodeDetail(startedEpisode)
                requestMoreEpisodesIfNeeded(startedEpisode)
            }
        }
    }

    /**
     * While true, a status of 0 from the podcast engine is not reported as idle; the next non-zero
     * status clears it again.
     */
    fun setIgnoreIdle(value: Boolean) {
        ignoreIdle = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun dispatchEvent(event: Int, data: Any?, listener: PlaybackCallback?) {
        // Only PodcastPlayerListener instances receive the podcast events; data must have the type
        // the matching notifyPlayerEvent call passes, since CHANGE_PART and UPDATE_EPISODE_INFO
        // use hard casts.
        if (listener !is PodcastPlayerListener) {
            return
        }
        when (event) {
            PodcastEvent.UPDATE_PARTS -> listener.onPartsUpdated(data as? MutableList<TranscriptInfo>)
            PodcastEvent.UPDATE_SEGMENTS -> listener.onSegmentsUpdated(data as? MutableList<TypedItem>)
            PodcastEvent.CHANGE_PART -> listener.onPartChanged(data as Int)
            PodcastEvent.MORE_EPISODES_LOADED -> listener.onMoreEpisodesLoaded()
            PodcastEvent.UPDATE_EPISODE_INFO -> listener.onEpisodeInfoUpdated(data as PlayableEpisode)
        }
    }

    /**
     * Each episode gets its list position as both track id and queue index, starting from 0, and
     * playRequested is set so errors stop instead of skipping until something clears it.
     */
    fun setPlaylist(ubEvent: TrackingParams, playlist: List<PodcastEpisode>, hasMore: Boolean) {
        playRequested = true
        val list = ArrayList<QueueItem>()
        val size = playlist.size
        for (index in 0 until size) {
            list.add(QueueItem(PlayableEpisode(playlist[index], index.toLong()), index))
        }
        setTrackWithIndexList(list)
        this.ubEvent = ubEvent
        hasMoreEpisodes = hasMore
    }

    /**
     * Replaces the queue by the given episodes and plays the first. After the last of them the
     * following episodes are fetched.
     */
    fun playEpisodes(ubEvent: TrackingParams, episodes: List<PodcastEpisode>, isReverse: Boolean) {
        isFallback = isReverse
        setPlaylist(ubEvent, episodes, true)
        playAt(0, 0L)
    }

    private var episodeListener: EpisodeListener? = null

    fun setEpisodeListener(listener: EpisodeListener) {
        episodeListener = listener
    }

    /**
     * A failing episode is skipped: playRequested is cleared, so an error advances the queue.
     */
    fun setPendingSkip(skip: Boolean) {
        playRequested = !skip
    }

    /**
     * The position inside the part in play.
     */
    fun getEpisodeOffset(): Long = getCurrentPlayback().getCurrentPosition2()

    /**
     * True when an episode is current, none follows it and no more are to be fetched.
     */
    fun isEpisodeEnded(): Boolean = getCurrentIndex() != -1 && getNextIndex() == -1 && !hasMoreEpisodes

    /**
     * Stored in the companion as well, so later instances start at this speed; only the podcast
     * engine gets it, then event 25 is posted.
     */
    fun setPlaybackSpeed(speed: PlaybackSpeed) {
        playbackSpeed = speed
        podcastPlayback.setPlaybackSpeed(speed)
        notifyPlayerEvent(25, null)
    }

    /**
     * Listeners and queued work are removed before the engines are reset and released, so no
     * pending preparation or callback can reach released engines; the presenter and the superclass
     * are released last.
     */
    override fun release() {
        released = true
        PodcastRecentPlayedCached.removeListener(this)
        KKApp.libraryManager?.removeListener(libraryListener)
        episodeController.clearView()
        taskQueue.clearQueue()
        AudioFocusController.abandonAudioFocus(audioFocusListener)
        KKApp.dialogManager.removeDialog(R.id.notification_failed_to_play_track)
        resetPlaybacks()
        musicPlayback.release()
        podcastPlayback.release()
        episodeController.reset()
        super.release()
    }

    /**
     * Returns an ExoMusicPlayback whatever type and protocol are requested.
     */
    override fun createPlayback(
        playbackType: PlaybackEngine.PlaybackType,
        protocol: Protocol
    ): PlaybackEngine {
        return ExoMusicPlayback()
    }

    /**
     * After the superclass has moved to the entry, the episode listener hears of the change and
     * the presenter prefetches, loads parts and details and, at the end of the queue, asks for
     * more episodes.
     */
    override fun playAt(index: Int, position: Long) {
        super.playAt(index, position)
        notifyPlayerEvent(22, getCurrentTrack())
        val episode = getCurrentEpisode()
        if (episode != null) {
            episodeListener?.onEpisodeChanged(episode)
            episodeController.prefetchEpisode(episode)
            loadPartsIfNeeded(episode)
            loadEpisodeDetail(episode)
            requestMoreEpisodesIfNeeded(episode)
        }
    }

    /**
     * The key joins origin index and track id. Example: originIndex 3 and id abc give 3abc; any
     * non-Track entry gets an empty key.
     */
    override fun getTrackKey(trackWithIndex: QueueItem): String {
        return if (trackWithIndex.track is Track) {
            "" + trackWithIndex.originIndex + trackWithIndex.track.id
        } else {
            ""
        }
    }

    /**
     * On the podcast engine an episode without a playlist moves to the next queue entry and clears
     * playRequested; with the music engine live, or an episode with a playlist, the presenter
     * plays the next part, which needs a current episode.
     */
    override fun playNext() {
        if (getCurrentPlayback() !== musicPlayback) {
            val episode = getCurrentEpisode()
            if (episode == null || !episode.hasPlaylist) {
                if (getCurrentPlayback() === podcastPlayback) {
                    playRequested = false
                    super.playNext()
                }
                return
            }
        }
        episodeController.playNextPart(getCurrentEpisode()!!.id)
    }

    /**
     * Waits for the ticket controller to complete, then replays the current entry from
     * resumePosition with playRequested set again.
     */
    fun playAfterLogin() {
        ticketController.addOnCompleteListener {
            playRequested = true
            playAt(getCurrentIndex(), resumePosition)
        }
    }

    /**
     * The podcast engine goes to the previous queue entry when one exists. During a music part: at
     * 5000 ms or later, or below that on part 0, the part restarts from 0; below 5000 ms on a
     * later part the presenter plays the previous part. Example: 3200 ms into part 2 plays part 1.
     */
    override fun playPrevious(): Boolean {
        if (getCurrentPlayback() === podcastPlayback && getPreviousIndex() >= 0) {
            return super.playPrevious()
        }
        if (getCurrentPlayback() === musicPlayback && getPosition() >= 5000L ||
            getCurrentPlayback() === musicPlayback && getPosition() < 5000L && episodeController.currentIndex == 0
        ) {
            seekTo(0L)
        } else if (getCurrentPlayback() === musicPlayback) {
            episodeController.playPrevious()
            return true
        }
        return false
    }

    /**
     * Resets retryCount and reloads the current music part from the start.
     */
    fun retryPlay() {
        retryCount = 0
        val item = episodeController.getCurrentMusicInfo()
        if (item != null) {
            loadTrack(item, 0L)
        }
    }

    fun rewind(milliseconds: Long) {
        if (getCurrentPlayback() === podcastPlayback) {
            getCurrentPlayback().skipTo(-milliseconds)
        }
    }

    /**
     * With the podcast engine live, the next spoken part is queued on it as the next track;
     * otherwise the idle podcast engine is reset and starts loading the part's URL from 0, so
     * playSpokenPart later finds the same URL.
     */
    override fun showSpokenPart(part: EpisodeSpoken, index: Int) {
        if (getCurrentPlayback() == podcastPlayback) {
            KKDebug.warning(TAG, "prefetch podcast case 1")
            val mediaPart = MediaPart(part, getCurrentEpisode(), index.toLong())
            podcastPlayback.setNextTrack(mediaPart, part.url, index)
        } else {
            podcastPlayback.reset2()
            KKDebug.warning(TAG, "prefetch podcast case 2")
            podcastPlayback.play(podcastPlayback.getCurrentTrack(), part.url, null, null, 0L)
        }
    }

    /**
     * Returns -1 past the end. Example: with 5 entries, index 4 gives -1 and index 2 gives 3; with
     * no current entry (-1) it gives 0 for a non-empty queue.
     */
    override fun getNextIndex(): Int {
        val index = getCurrentIndex() + 1
        return if (index < 0 || index >= getQueue().size) -1 else index
    }

    /**
     * Read from podcastPlayback even while a music part plays, since that engine keeps the episode
     * track.
     */
    fun getCurrentEpisode(): PodcastEpisode? {
        val episodeTrack = podcastPlayback.getCurrentTrack() as? PlayableEpisode
        return episodeTrack?.episode
    }

    override fun showPrefetchInfo(prefetchInfo: TrackLoadingState) {
        taskQueue.enqueue({ handlePrefetched(prefetchInfo) }, 1)
        taskQueue.start()
    }

    /**
     * Example: at 60000 ms, seeking to 20000 ms keeps lastPlayedTime at 60000, so the tracker
     * still sees the furthest point reached.
     */
    override fun seekTo(position: Long) {
        lastPlayedTime = Math.max(position, getPosition())
        super.seekTo(position)
    }

    /**
     * Only episodes with a playlist have segments; the presenter looks them up by episode id.
     */
    fun getCurrentSegments(): List<TypedItem>? {
        val episode = getCurrentEpisode()?.takeIf { it.hasPlaylist } ?: return null
        return episodeController.getItemsForEpisode(episode.id)
    }

    /**
     * Applies cached progress to every queue episode except the current one, which is updated only
     * in state 1; for that one resumePosition is taken over and event 7 posted. Example: 3
     * entries, index 1 current, state 2: entries 0 and 2 are updated.
     */
    override fun onRecentPlayedChanged() {
        getQueue().forEachIndexed { index, item ->
            if (index != getCurrentIndex() || getState() == 1) {
                val episode = (item.track as? PlayableEpisode)?.episode
                if (episode != null) {
                    PodcastRecentPlayedCached.applyCachedProgress(episode)
                    if (index == getCurrentIndex()) {
                        resumePosition = episode.position
                        notifyPlayerEvent(7, null)
                    }
                }
            }
        }
    }

    /**
     * Sends a copy of the parts only once they have been delivered; before that the listener gets
     * nothing.
     */
    fun requestParts(listener: PodcastPlayerListener) {
        val entries = playlistEntries
        if (entries != null) {
            listener.onPartsUpdated(entries.toMutableList())
        }
    }

    /**
     * Switches back to the podcast engine if needed and calls the superclass playNext directly,
     * which moves to the next queue entry without the part handling of the override.
     */
    override fun showEmptyState() {
        if (getCurrentPlayback() == musicPlayback) {
            switchToPodcastPlayback()
        }
        super.playNext()
    }

    /**
     * Same downgrade as a ticket without rights, but only while a music part plays for a premium
     * user.
     */
    override fun onPrefetchCancelled() {
        if (getCurrentPlayback() === musicPlayback && membership.isPremium) {
            membership.setPlaybackQuality(2)
            SessionController.showDowngradeNotice()
            notifyPlayerEvent(17, null)
        }
    }

    override fun setCurrentTrackCollected(collected: Boolean) {
        val track = getCurrentPlayback().getCurrentTrack() as? Track
        track?.setFavorite(collected)
    }

    /**
     * Each call builds a new PodcastMetadataProvider over this player and the presenter.
     */
    override fun chain(): Chain {
        return PodcastMetadataProvider(this, episodeController)
    }

    override fun getCurrentTrack(): MediaTrack? {
        return getCurrentPlayback().getCurrentTrack()
    }

    override val player: MediaTrack?
        get() = getCurrentTrack()

    override fun getPlaybackListener(type: PlaybackEngine.PlaybackType): PlayerListener {
        // The EXO type gets the podcast listener; any other type gets the music listener.
        return if (type == PlaybackEngine.PlaybackType.EXO) exoPlaybackListener else musicPlaybackListener
    }

    fun getPartIndex(): Int {
        return episodeController.currentIndex
    }

    override fun playMusicPart(partIndex: Int, position: Long, track: QueueItem) {
        // true when the library is known and does not hold this track
        val notInLibrary = KKApp.libraryManager?.let { it.findTrack((track.track as Track).id) == null } ?: false
        val name = (track.track as Track).name
        // A music part plays only with a non-empty name and either streaming right or the track in
        // the library. Otherwise it is skipped to the next part. notInLibrary is false when the
        // library is unknown.
        if (!name.isNullOrEmpty() && (membership.isPremium || !notInLibrary)) {
            switchToMusicPlayback()
            // In state 1 only the engine switch and tracking happen; otherwise the live engine is
            // stopped, the music part loaded and the episode progress reset to 0.
            if (getState() != 1) {
                getCurrentPlayback().stop3()
                playMusicItem(track)
                episodeController.saveEpisodeProgress(getCurrentEpisode(), 0L)
            }
            PodcastTrackingController.recordTrack(track.track as Track, position)
            notifyPlayerEvent(PodcastEvent.CHANGE_PART, partIndex)
            return
        }
        episodeController.playNextPart(getCurrentEpisode()!!.id)
    }

    fun getPartStartTime(): Long {
        return episodeController.getPreviousPartsDuration()
    }

    override fun showEpisodeInfo(episodeInfo: PodcastEpisode) {
        val track = getCurrentTrack() as? PlayableEpisode
        if (track != null) {
            notifyPlayerEvent(PodcastEvent.UPDATE_EPISODE_INFO, track)
        }
    }

    override fun getSubtitle(): String {
        val episodeTrack = currentItem?.track as? PlayableEpisode
        return episodeTrack?.episode?.channel?.title ?: ""
    }

    /**
     * Switches to the podcast engine, then, outside state 1, either loads the part's URL at the
     * position or, when showSpokenPart already loaded that URL, moves play status 2 to 4 and
     * seeks. The track and part change are reported in every case.
     */
    override fun playSpokenPart(partIndex: Int, position: Long, part: EpisodeSpoken) {
        switchToPodcastPlayback()
        if (getState() != 1) {
            if (podcastPlayback.getUrl() != part.url) {
                getCurrentPlayback().stop3()
                resumePosition = position
                podcastPlayback.play(podcastPlayback.getCurrentTrack(), part.url, null, null, position)
            } else {
                KKDebug.warning(TAG, "play podcast with same url (prefetch)")
                if (getCurrentPlayback().getPlayingStatus() == 2) {
                    getCurrentPlayback().updatePlayStatus(4)
                }
                seekTo(position)
            }
            PodcastTrackingController.recordPart(part, position)
        }
        notifyPlayerEvent(22, getCurrentTrack())
        notifyPlayerEvent(PodcastEvent.CHANGE_PART, partIndex)
    }

    /**
     * Example: index 0 gives -1, index 3 gives 2.
     */
    override fun getPreviousIndex(): Int {
        val index = getCurrentIndex() - 1
        return if (index < 0 || index >= getQueue().size) -1 else index
    }

    fun getPlaybackSpeed(): PlaybackSpeed {
        // The music engine never receives a speed in this class, so during a music part the answer
        // comes from that engine or falls back to NORMAL when it returns null.
        return getCurrentPlayback().getPlaybackSpeed() ?: PlaybackSpeed.NORMAL
    }

    override fun showPartList(segments: List<TypedItem>?) {
        PodcastTrackingController.recordChapters(segments)
        notifyPlayerEvent(PodcastEvent.UPDATE_SEGMENTS, segments)
    }

    override fun resetView() {
        resetPlaybacks()
    }

    override fun showCollection(parts: List<TranscriptInfo>?) {
        playlistEntries = parts
        notifyPlayerEvent(PodcastEvent.UPDATE_PARTS, parts)
    }

    /**
     * After the superclass stops, each engine with a session id is stopped and its id reset, the
     * podcast engine becomes live again, the pending ticket request is cancelled and the presenter
     * forgets the episode.
     */
    override fun stop() {
        super.stop()
        if (podcastPlayback.getSessionId() != 0) {
            podcastPlayback.stop3()
            podcastPlayback.setSessionId(0)
        }
        if (musicPlayback.getSessionId() != 0) {
            musicPlayback.stop3()
            musicPlayback.setSessionId(0)
        }
        setCurrentPlayback(podcastPlayback)
        cancelPendingJob()
        episodeController.reset()
    }

    /**
     * The ticket request is cancelled first, so a late ticket cannot start a part after the error
     * pause.
     */
    override fun pauseOnError() {
        cancelPendingJob()
        super.pauseOnError()
    }

    /**
     * Only music parts restart; the presenter replays the part at its current index.
     */
    fun restartPart() {
        if (getCurrentPlayback() === musicPlayback) {
            episodeController.playPartAt(episodeController.currentIndex)
        }
    }

    override fun onResume() {
        resume()
    }

    override fun switchPlayback(newPlayback: PlaybackEngine, keepPosition: Boolean, autoPlay: Boolean) {
    }

    /**
     * A playing engine is first moved to status 3, then the presenter plays the chosen part and
     * playback resumes.
     */
    fun seekToPart(partIndex: Int) {
        if (getCurrentPlayback().getPlayingStatus() == 1) {
            getCurrentPlayback().updatePlayStatus(3)
        }
        episodeController.playPartAt(partIndex)
        resume()
    }

    /**
     * During a music part this always advances to the next part; on the podcast engine only when a
     * next queue entry exists.
     */
    fun skipToNext() {
        if (getCurrentPlayback() === musicPlayback || getNextIndex() >= 0) {
            playNext()
        }
    }

    /**
     * Entries that are not episodes are ignored. The outgoing episode's position is saved when its
     * engine status is above 3 and it is reported as played; the presenter is reset for a
     * different episode, only the engines for the same one.
     */
    override fun playTrack(queueIndex: Int, playTime: Long) {
        playlistEntries = null
        val episodeTrack = getQueue().getOrNull(queueIndex)?.track as? PlayableEpisode
        if (episodeTrack != null) {
            val currentTrack = podcastPlayback.getCurrentTrack() as? PlayableEpisode
            if (currentTrack != null) {
                if (getCurrentPlayback() == podcastPlayback && getCurrentPlayback().getPlayingStatus() > 3) {
                    episodeController.saveEpisodeProgress(currentTrack.episode, getCurrentPlayback().getCurrentPosition2())
                }
                saveTrackPlayed(
                    currentTrack,
                    currentTrack.episode?.duration == currentTrack.episode?.position
                )
            }
            if (episodeController.currentEpisodeId != episodeTrack.episode?.id) {
                episodeController.reset()
            } else {
                resetPlaybacks()
            }
            // startTrack reads this value to start the episode at playTime instead of its saved
            // position.
            resumePosition = playTime
            super.playTrack(queueIndex, playTime)
        }
    }

    override fun applyVolume() {
        val track = getCurrentPlayback().getCurrentTrack()
        // Only music tracks use their normalised volume, and only when the user enabled
        // normalisation; episodes and everything else play at 1.0.
        if (track is Track && PreferenceManager2.getUserPreferences().isVolumeNormalizationEnabled()) {
            setVolume(track.normalizedVolume)
        } else {
            setVolume(1.0f)
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
