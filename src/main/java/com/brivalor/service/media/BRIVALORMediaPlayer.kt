/*
 * Extends Player2 into a music player that turns each queue entry into a playable source: an
 * offline file encrypted with the SD card key, a prefetched cache file, a streamed ticket URL, or
 * a short preview. onLoadTrack picks the source on eventQueue. Streaming goes requestTicket,
 * TicketHandler, ticketCallback, playViaTicket, playSource, while offline files go playLocalFile,
 * converterListener, playViaMediaFile. notifyEvent forwards events and also reacts to them:
 * loading status 6 starts caching and prefetching, and completion picks the next entry or repeats.
 * Flags such as skipInvalidTrack, isFirstPlayedByUser and isPlayingPrevious are read later by
 * asynchronous callbacks, so they must be set before loading begins.
 */
package com.brivalor.service.media

import app.playback.events.PlaylistListener
import android.content.Context
import com.brivalor.library.dialog.DialogBuilder
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.util.Log
import android.widget.Toast
import androidx.annotation.StringRes
import com.brivalor.api.implementation.track.SongApi
import com.brivalor.domain.usecase.EpisodeUseCase
import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase
import com.brivalor.library.crypto.Crypto
import com.brivalor.library.dialog.DialogManager
import com.brivalor.library.media.ConvertCallback
import com.brivalor.library.media.MediaEncryptionConverter
import com.brivalor.library.media.PlaybackCallback
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.media.Playback
import com.brivalor.library.media.PlaybackEngine
import com.brivalor.library.media.Player2
import com.brivalor.library.media.QueueItem
import com.brivalor.library.network.StreamingListener
import com.brivalor.library.network.NetworkStateManager
import com.brivalor.library.network.StreamingDownloadTask
import com.brivalor.library.utils.KKDebug
import com.brivalor.library.utils.OrderedTaskRunner
import com.brivalor.service.R
import com.brivalor.service.controller.AccountController
import com.brivalor.service.controller.AudioFocusController
import com.brivalor.service.controller.CastController
import com.brivalor.service.controller.LibraryManager as LibraryController
import com.brivalor.service.controller.LanriVexLiveController
import com.brivalor.service.controller.LibraryManager as MediaLibraryController
import com.brivalor.service.controller.MediaPrefetchController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.controller.PlayerResumeController
import com.brivalor.service.controller.SDCardMountController
import com.brivalor.service.controller.LoginController
import com.brivalor.service.util.SessionErrorHelper
import com.brivalor.service.controller.StreamQualityMeasurementController
import com.brivalor.service.live.LiveAudioController
import com.brivalor.service.media3.metadata.PlayerMetadataSource
import com.brivalor.service.network.api.BaseApi
import com.brivalor.service.`object`.Lyrics
import com.brivalor.service.`object`.TrackLoadingState
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.TrackList
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.`object`.history.HistoryItem
import com.brivalor.service.preferences.PlayerPreferences
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.preferences.UserPreferences
import com.brivalor.service.util.AudioQualityUtils
import com.brivalor.service.util.CacheUtils
import com.brivalor.service.util.FileUtils
import com.brivalor.service.util.ProtocolHelper
import com.brivalor.service.util.ListSorter
import com.brivalor.service.util.MembershipUtils
import com.brivalor.service.util.PopupManager
import com.brivalor.service.util.CacheUtils2
import com.brivalor.ui.KKApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.playlist.model.Chain
import app.audio2.AudioQuality
import app.audio3.EqualizerUtil
import app.audio2.PremiumPromptSource as Feature
import app.audio2.AccessResult as Permission
import org.koin.core.component.inject
import com.brivalor.service.controller.AudioFocusController.AudioFocusListener
import app.playback.listener.ResultCallback2
import app.media.Ticket
import java.io.File
import java.util.Calendar
import java.util.Locale
import javax.crypto.Cipher

/**
 * The constructor's preferences are used twice and not kept: once to pick the parent's starting
 * playback engine type, and once in init for the cross-fade length. As a Chain.ChainStep it hands
 * out a new PlayerMetadataSource from chain().
 */
class BRIVALORMediaPlayer(
    settingsPreferences: UserPreferences
) : Player2(PlaybackEngine.resolvePlaybackType(settingsPreferences), ProtocolHelper.selectProtocol()),
    Chain.ChainStep {

    /**
     * Version of the last ticket received (Ticket.songVersion). cacheTrack writes nothing while it
     * is still 0, and otherwise uses it to name the offline file, so a cache is only made after a
     * ticket has arrived.
     */
    private var ticketBitrate = 0
    /**
     * Read and cleared by updateTrackList: while it is true, a new track list does not ask for the
     * auto-play state to be reset.
     */
    private var isPlaylistKept = false
    /**
     * Set by switchToCurrentIndex right before playAtIndex, and cleared once loadTrack or
     * loadTrackAt has decided what to do. While it is true, playPrevious moves to the previous
     * entry instead of rewinding, so a skip in progress is not turned into a seek to 0.
     */
    private var isSwitchingTrack = false
    /**
     * keepAutoPlayState is a one-shot request from setKeepAutoPlayState to keep the auto-play
     * state across the next updateTrackList. Otherwise updateTrackList raises needResetAutoPlay,
     * and the next playSource calls persistAutoPlayState once and lowers it.
     * applyTrackWithIndexList clears both without any reset.
     */
    private var keepAutoPlayState = false
    private var needResetAutoPlay = false
    /**
     * Time in ms of the last prefetch error dialog. It starts at 0, so the first error always
     * shows a dialog; later ones within PREFETCH_ERROR_DIALOG_INTERVAL are dropped.
     */
    private var lastPrefetchErrorTime: Long = 0
    /**
     * Coroutine of the running ticket request. requestTicket cancels an active one before starting
     * another, and cancelTicketJobs cancels it together with alternativeSongJob on every load,
     * stop, reset and playback error.
     */
    private var ticketJob: Job? = null
    private var alternativeSongJob: Job? = null
    /**
     * Track info request used only when casting with an expired membership; each new request
     * cancels the previous one.
     */
    private var trackInfoApi: SongApi? = null
    /**
     * One of the LoadingMode values, chosen in onLoadTrack (or copied from the prefetch) before
     * any source is played. playViaTicket, notifyEvent, canCacheTrack, fetchLyrics and
     * onInvalidAuthorization all branch on it, so it must be set before they run.
     */
    private var loadingMode: Int = 0
    /**
     * Position in ms at which the loaded track starts. loadTrack and loadTrackAt set it;
     * onLoadTrack and playViaTicket reset it to 0 when it lies past the track's duration;
     * retryCurrentTrack and alternative songs reuse it.
     */
    private var startPosition: Long = 0
    /**
     * True when the last ticket had membershipStatus 1. It caps getDuration at 30000 ms. When a
     * non-local track completes in this state, the player shows the shortened song popup and
     * resets instead of moving on.
     */
    private var isPreviewTrack = false
    /**
     * Download started by downloadTrackToOffline; cancelled whenever onLoadTrack or
     * onPlaybackCrossFadeStart begins a new track.
     */
    private var downloadTask: StreamingDownloadTask? = null
    /**
     * Converter that decrypts an offline file into the internal cache (playLocalFile). It is
     * cancelled before each new load and on reset, membership change, missing session and playback
     * error event 6.
     */
    private var localFileWriter: MediaEncryptionConverter? = null
    /**
     * True when the user picked the track (playAll, playAtIndexByCurrentIndex) and false after
     * automatic moves. For a preview ticket, playViaTicket plays only when this or
     * isSkippedWhileExpired is set. onNoActiveSession uses it to choose how to restart after
     * login.
     */
    private var isFirstPlayedByUser = false
    /**
     * Decides the fate of a track that cannot be played. True skips it in the current direction
     * (loadTrack, loadTrackAt, onInvalidAuthorization); false stops and shows a message. Automatic
     * moves set it to true, and playAtIndexByCurrentIndex takes it from its argument.
     */
    private var skipInvalidTrack = false
    /**
     * Direction of the current move. It is set by playPrevious, and by switchToCurrentIndex when
     * the target lies before the current index, so a skipped track keeps moving backwards. While
     * it is true, findPreviousIndex also wraps past the first entry, even with repeat off.
     */
    private var isPlayingPrevious = false
    /**
     * Raised by playNextAutomatically and lowered at the end of playNext. While it is set, repeat
     * mode 1 no longer returns the current entry, and findNextIndex wraps past the end even with
     * repeat mode 0.
     */
    private var isPlayNextRequested = false
    /**
     * Whether event 22 was already sent for the loading track. playViaTicket sends the event only
     * when this is false, which is the case when the track had no name at load time.
     */
    private var isTrackInfoUpdated = false
    /**
     * Whether the current track came from the prefetch; passed to
     * StreamQualityMeasurementController with each ticket session.
     */
    private var isPrefetchPlaying = false
    /**
     * Set when a track is skipped while the membership is expired, which lets the next preview
     * ticket play; playViaTicket clears it once used.
     */
    private var isSkippedWhileExpired = false
    /**
     * Once release has set it, event 5 with status 0 no longer clears the saved resume data.
     */
    private var isReleased = false
    /**
     * Also keeps the resume data on event 5 with status 0; any other event 5 status turns it back
     * off.
     */
    private var keepPlayerResume = false
    /**
     * Encrypting writer started by cacheTrack. While it is active, completion and cross-fade end
     * leave the internal cache file alone instead of saving or clearing it.
     */
    private var cacheWriter: MediaEncryptionConverter? = null
    /**
     * History entry for the current list, added to the library each time playAll or
     * playAtIndexByCurrentIndex starts playback.
     */
    private var playHistory: HistoryItem? = null
    /**
     * Set by pauseByUser while playing. The next pause fades out first and clears it, so other
     * pauses (focus loss, errors) take effect at once.
     */
    private var fadeOnPause = false
    /**
     * Set only when a transient focus loss paused a playing track. onFocusGain resumes and clears
     * it, and pauseByUser clears it so that a user pause is not undone.
     */
    private var resumeOnFocusGain = false
    /**
     * The library controller that already has this player's listener. It is compared by identity,
     * so each controller instance gets exactly one listener.
     */
    private var listenedLibraryController: LibraryController? = null

    /**
     * Koin resolves these lazily on first use, not at construction.
     */
    private val playbackService: PlaybackService by inject()
    private val user: UserInfo by inject()
    private val episodeUseCase: EpisodeUseCase by inject()
    private val playlistUseCase: CurrentPlaylistUseCase by inject()

    private fun getCurrentPlaylistUseCase() = playlistUseCase

    /**
     * Where the current list came from. Its type selects the library query in refreshPlaylist and
     * the end-of-list toast in playNext. setTrackList and setPlayListOfTrackWithIndex replace it,
     * and reset restores a fresh one.
     */
    private var playlistParams = PlayParams()
    /**
     * LISTEN_WITH turns off playNext, previous, fades, redownload and the skipping of unplayable
     * tracks, and forces repeat 0 and no shuffle. Only NORMAL allows shuffle changes and the
     * five-second rewind.
     */
    private var playerMode = PlaybackType.NORMAL
    private var lyrics: Lyrics = Lyrics()
    /**
     * seekTo does nothing while this is false; switchPlayerMode sets it to true for NORMAL.
     */
    private var isPlaybackEnabled = true
    /**
     * Message from the last ticket error. It is sent with INVALID_AUTHORIZATION, replayed to
     * adapters registered during a cast session, and cleared when the next ticket arrives.
     */
    private var noAuthMessage = ""
    /**
     * One-shot switch. When false, the next playAtIndexByCurrentIndex in shuffle mode plays the
     * entry where it stands instead of moving it to the front, and then sets this back to true.
     */
    private var moveIndexToFirstOnShuffle = true
    /**
     * A MainScope, so the coroutines launched here (toasts, library updates, redownloads) start on
     * the main dispatcher.
     */
    private val scope = MainScope()

    /**
     * Receives every outcome of the TicketHandler.playViaTicket call made in requestTicket.
     * Success continues into playViaTicket; errors try an alternative song or skip; session and
     * membership problems go through login.
     */
    private val ticketCallback = object : TicketHandler.PlaybackListener {
        // A missing track counts as an automatic skip, so repeat-one does not replay it.
        override fun onTrackNotFound(track: Track) {
            playNextAutomatically()
        }

        // The retrying notice is removed before the failure dialog is added, so the two are not
        // shown at once.
        override fun onOfflineMode() {
            KKApp.dialogManager.removeDialog(R.id.notification_retrying_to_get_ticket)
            showFailedToGetTicketDialog()
            notifyEvent(24, null)
        }

        // Records the ticket's version for caching and takes the ticket's playback type unless an
        // offline file is playing. It then plays with isPrefetch false, so a non-preview streaming
        // ticket is played from its URL through the content-key cipher.
        override fun onTicketReceived(track: Track, internalCachePath: String, result: Ticket) {
            StreamQualityMeasurementController.setSessionDetail(result.playbackUrl, track.id, false)
            StreamQualityMeasurementController.reportTicketTime(track.id, false)
            noAuthMessage = ""
            ticketBitrate = result.songVersion
            if (getLoadingMode() != LoadingMode.LOCAL) {
                track.playBackType = result.playbackType
            }
            track.isAlternative = false
            playViaTicket(track, result, internalCachePath, false)
        }

        // An expired ticket triggers a relogin, after which the current index is played again.
        override fun onTicketExpired(track: Track) {
            onMembershipChanged()
        }

        // The message is stored before onTicketInvalidAuth runs, so INVALID_AUTHORIZATION
        // listeners read the new text.
        override fun onTicketError(track: Track, noAuthMsg: String, errorCode: Int) {
            noAuthMessage = noAuthMsg
            libraryController?.onTrackUnauthorized(track)
            onTicketInvalidAuth(track, noAuthMsg, errorCode)
        }

        override fun onTicketRetry(track: Track) {
            notifyEvent(Event.TRACK_INFO_CHANGED, track)
        }

        override fun onTicketNoAuth(track: Track) {
            onNoActiveSession()
        }

        override fun onTrackWithIndexReceived(trackWithIndex: QueueItem, path: String) {
        }

        // Marks the info as sent, so playViaTicket does not send event 22 a second time.
        override fun onTrackReady(track: Track) {
            isTrackInfoUpdated = true
            notifyEvent(22, track)
        }

        override fun onTrackWithIndexError(trackWithIndex: QueueItem, path: String, errorCode: Int, statusCode: Int) {
        }

        override fun onStop() {
            stop()
        }
    }

    /**
     * Only onFocusLossTransient sets resumeOnFocusGain. A permanent loss therefore stays paused
     * after focus returns, while a transient one resumes in onFocusGain.
     */
    private val audioFocusListener = object : AudioFocusListener {
        override fun onFocusLoss() {
            pause()
            if (CastController.isCastSessionConnected()) {
                CastController.getRemoteMediaClient()?.pause()
            }
        }

        // && binds tighter than ||. With a cast session the volume always drops to 0.4; locally it
        // drops only while playing and not muted. onFocusGain restores the volume through
        // applyVolume.
        override fun onDuck() {
            if (CastController.isCastSessionConnected() || getPlayStatus() == PlaybackEngine.PlayingStatus.PLAYING && !isMuted()) {
                setVolume(0.4f)
            }
        }

        override fun onFocusGain() {
            setPausedByAudioFocus(false)
            applyVolume()
            if (resumeOnFocusGain) {
                resumeOnFocusGain = false
                resume()
            }
        }

        override fun onFocusLossTransient() {
            setPausedByAudioFocus(true)
            if (!CastController.isCastSessionConnected() && getPlayStatus() == PlaybackEngine.PlayingStatus.PLAYING) {
                resumeOnFocusGain = true
                pause()
            }
        }
    }

    /**
     * Result of cacheTrack's writer, which encrypts the streamed internal cache into the offline
     * path. Success records the cached track and its playback type, keeps the source file in the
     * cache list, saves the library and sends TRACK_CACHED with the track id. Failures are only
     * logged, and playback goes on.
     */
    private val cacheWriterListener = object : ConvertCallback() {
        override fun onConvertSuccess(sourceFilePath: String, targetFilePath: String, abstractTrack: MediaTrack) {
            KKDebug.info(TAG, "mediaCacheWriterListener onComplete")
            val track = abstractTrack as Track
            libraryController?.updateCachedTrack(track, track.playBackType)
            saveCache(sourceFilePath)
            libraryController?.save()
            notifyEvent(Event.TRACK_CACHED, track.id)
        }

        override fun onConvertFailure(track: MediaTrack) {
            KKDebug.info(TAG, "mediaCacheWriterListener.onIOException")
        }

        override fun onNoSpace(track: MediaTrack) {
            KKDebug.info(TAG, "mediaCacheWriterListener.onNoSpaceError")
        }
    }

    /**
     * Result of playLocalFile's decryption of an offline file into the internal cache. Success
     * plays that file. Failure sends event 6 with errorType 2 and shows the SD card dialog. Lack
     * of space sends errorType 3, which notifyEvent turns into the no-internal-space dialog. Both
     * failures stop playback.
     */
    private val converterListener = object : ConvertCallback() {
        override fun onConvertSuccess(sourceFilePath: String, targetFilePath: String, abstractTrack: MediaTrack) {
            playViaMediaFile(abstractTrack as Track, targetFilePath)
        }

        override fun onConvertFailure(track: MediaTrack) {
            KKDebug.info(TAG, "mediaEncryptionConverterListener.onIOException")
            val bundle = Bundle()
            bundle.putSerializable("track", track)
            bundle.putInt("playTime", 0)
            bundle.putInt("errorType", 2)
            notifyEvent(6, bundle)
            BRIVALORMediaPlayerUtils.showSdCardIoErrorDialog()
            stop()
        }

        override fun onNoSpace(track: MediaTrack) {
            KKDebug.info(TAG, "mediaEncryptionConverterListener.onNoSpaceError")
            val bundle = Bundle()
            bundle.putSerializable("track", track)
            bundle.putInt("playTime", 0)
            bundle.putInt("errorType", 3)
            notifyEvent(6, bundle)
            stop()
        }
    }

    /**
     * Called when the next entry has been fetched ahead of time. The move into the cache runs on
     * eventQueue, the runner that onLoadTrack also uses, and happens only while playback is not
     * stopped and the entry's playBackType is 0 or more.
     */
    private val prefetchListener = object : ResultCallback2 {
        override fun onResult(prefetchInfo: TrackLoadingState) {
            KKDebug.info(TAG, "Prefetch onComplete -> track name = " + prefetchInfo.track.name)
            if (KKApp.debugMode) {
                scope.launch {
                    Toast.makeText(KKApp.get(), "Prefetch complete: " + prefetchInfo.track.name, Toast.LENGTH_SHORT).show()
                }
            }
            eventQueue.enqueue(Runnable {
                val playbackType = prefetchInfo.indexedTrack.track.playBackType
                if (getPlayStatus() != PlaybackEngine.PlayingStatus.STOPPED && playbackType >= 0) {
                    val cachePath = getCachePath(prefetchInfo.indexedTrack)
                    // The prefetch file is moved to the cache path of the entry's slot and
                    // registered once. If that path is now cached, the playback types match and
                    // the mtime is not -1, it becomes the parent's next source. Returning at that
                    // point keeps the file; every other case deletes the prefetch file.
                    val moveSuccess = FileUtils.moveFile(prefetchInfo.prefetchCachePath, cachePath)
                    KKDebug.debug(TAG, "moveSuccess = $moveSuccess, cachePath = $cachePath")
                    if (!isCached(cachePath) && moveSuccess) {
                        addCache(cachePath)
                    }
                    val prefetchPlaybackType = prefetchInfo.track.playBackType
                    KKDebug.info(TAG, "prefetch playBackType: $prefetchPlaybackType")
                    KKDebug.info(TAG, "current playBackType: $playbackType")
                    if (isCached(cachePath)) {
                        if (prefetchPlaybackType == playbackType && prefetchInfo.track.mtime != -1) {
                            setNextTrackSource(prefetchInfo.track, cachePath, prefetchInfo.index)
                        }
                        return@Runnable
                    }
                }
                FileUtils.deleteFile(prefetchInfo.prefetchCachePath)
            }, 1)
            eventQueue.start()
        }

        // Same handling as onNoActiveSession when the session is active: mark it with 2, log out
        // and send event 17.
        override fun onClosed() {
            if (user.activeSession == 1) {
                user.activeSession = 2
                LoginController.logout()
                notifyEvent(17, null)
            }
        }
    }

    /**
     * Created with this player and the injected user. playNext checks it; it is asked for a new
     * auto-play list after status 6, index changes and repeat changes; it is cancelled together
     * with the ticket jobs.
     */
    private val autoPlayTip = AutoPlayPresenter(this, user)
    /**
     * Runs load and prefetch work in order. onLoadTrack and onPlaybackCrossFadeStart enqueue with
     * 0, the prefetch result with 1, and reset clears the queue.
     */
    private lateinit var eventQueue: OrderedTaskRunner
    /**
     * Cached copy of the repeat preference. With 1, getNextIndex returns the current entry; with
     * 0, findNextIndex stops at the end. LISTEN_WITH sets it to 0 without writing the preference.
     */
    private var repeatMode: Int = 0
    private var shuffle = false
    /**
     * Handles fades and the fade volume ceiling; created in init and released in release.
     */
    private var volumeController: MediaEffectController? = null
    private val audioEffect = EqualizerUtil()

    /**
     * eventQueue is built first because later methods enqueue on it. The equalizer is restored on
     * the parent's audio session before any track plays.
     */
    init {
        eventQueue = OrderedTaskRunner()
        repeatMode = playerPreferences.getRepeat()
        shuffle = playerPreferences.isRandom()
        audioEffect.restoreEqualizer(getAudioSessionId())
        setCrossFadeDuration(settingsPreferences.getCrossFadeDuration())
        volumeController = MediaEffectController(this)
    }

    /**
     * Read from PreferenceManager2 on each access, not cached.
     */
    private val playerPreferences: PlayerPreferences
        get() = PreferenceManager2.getPlayerPreferences()

    /**
     * Read from KKApp on each access and may be null, so every use is a safe call.
     */
    private val libraryController: LibraryController?
        get() = KKApp.libraryController

    /**
     * Target volume for fade-ins. A DJ live session wins. Otherwise it is the current track's
     * normalizedVolume when normalization is on, else 1.0. Example: normalization on with
     * normalizedVolume 0.7 gives 0.7; no current track gives 1.0.
     */
    private fun getVolumeGain(): Float {
        if (LanriVexLiveController.isDjLiving()) {
            return LanriVexLiveController.getLiveVolume()
        }
        return getCurrentTrackWithIndex()?.track?.normalizedVolume
            ?.takeIf { PreferenceManager2.getUserPreferences().isVolumeNormalizationEnabled() }
            ?: 1.0f
    }

    private fun getTrackListSize(): Int = getCurrentTrackWithIndexList().size

    /**
     * Takes the playback type from the file path, then plays the unencrypted file (no cipher) from
     * startPosition. An unplayable track stops playback before anything is played.
     * shouldRedownload is false when a completed track is repeated, so the repeat does not queue a
     * second download.
     */
    private fun playViaMediaFile(track: Track, filePath: String, shouldRedownload: Boolean = true) {
        KKDebug.info(TAG, "playViaMediaFile")
        if (isRemoteControlled()) {
            notifyEvent(23, track)
        }
        isPreviewTrack = false
        track.playBackType = CacheUtils.getPlaybackType(filePath)
        track.updateAudioFileType(track.playBackType)
        if (!BRIVALORMediaPlayerUtils.checkTrackPlayable(track)) {
            stop()
            return
        }
        playSource(filePath, filePath, null, startPosition)
        if (shouldRedownload && needRedownload(track) && !user.isDataSaver) {
            scope.launch { redownloadTrack(track) }
        }
    }

    /**
     * Walks forward at most one list length from the current index and returns the first playable
     * entry, so the current entry is tried last. Example: size 3, current 2, repeat 0 and no
     * request gives -1. With repeat on, it tries 0, then 1, then 2.
     */
    private fun findNextIndex(): Int {
        var index = getCurrentTrackIndex()
        for (i in 0 until getTrackListSize()) {
            index++
            if (index >= getTrackListSize()) {
                if (getRepeatMode() == 0 && !isPlayNextRequested) {
                    return -1
                }
                index = 0
            }
            if (getCurrentPlaylistUseCase().isPlayableAt(index)) {
                return index
            }
        }
        return -1
    }

    /**
     * Mirror of findNextIndex going backwards. It wraps to the last entry when repeat is on or
     * isPlayingPrevious is set, and returns -1 if nothing is playable.
     */
    private fun findPreviousIndex(): Int {
        var index = getCurrentTrackIndex()
        for (i in 0 until getTrackListSize()) {
            if (--index < 0) {
                if (getRepeatMode() == 0 && !isPlayingPrevious) {
                    return -1
                }
                index = getTrackListSize() - 1
            }
            if (getCurrentPlaylistUseCase().isPlayableAt(index)) {
                return index
            }
        }
        return -1
    }

    /**
     * Plays a ticket according to its kind and loadingMode. A preview plays the ticket URL from 0
     * without a cipher. Streaming plays the URL through the content-key cipher, or the prefetched
     * cache file without one. In LOCAL mode the offline file is already playing, so the ticket
     * only serves to download a newer version.
     */
    private fun playViaTicket(track: Track, ticket: Ticket, internalCachePath: String, isPrefetch: Boolean) {
        KKDebug.debug(TAG, "playViaTicket -> isPrefetch = $isPrefetch")
        isPreviewTrack = ticket.membershipStatus == 1
        if (startPosition > track.duration) {
            startPosition = 0L
        }
        val dialogManager = KKApp.dialogManager
        dialogManager.removeDialog(R.id.notification_retrying_to_get_ticket)
        if (!isTrackInfoUpdated) {
            notifyEvent(22, track)
        }
        if (isRemoteControlled()) {
            notifyEvent(23, track)
        }
        // A preview ticket plays only if the user chose the track or it was skipped to while
        // expired. Otherwise the cast stops, or the local player returns to NORMAL and resets.
        if (isPreviewTrack) {
            dialogManager.removeDialog(R.id.notification_auto_play)
            if (!isFirstPlayedByUser && !isSkippedWhileExpired) {
                if (CastController.isCastSessionConnected()) {
                    CastController.getRemoteMediaClient()?.stop()
                    CastController.getRemoteMediaClient()?.pause()
                } else {
                    switchPlayerMode(PlaybackType.NORMAL)
                    reset()
                }
                return
            }
            if (isSkippedWhileExpired) {
                isSkippedWhileExpired = false
            }
            loadingMode = LoadingMode.PREVIEW
            playSource(ticket.playbackUrl, internalCachePath, null, 0L)
        } else {
            if (loadingMode == LoadingMode.STREAMING) {
                if (isPrefetch) {
                    playSource(internalCachePath, internalCachePath, null, startPosition)
                } else {
                    val cipher = Crypto.getCipher(BaseApi.contentKey.toByteArray(Charsets.UTF_8))
                    playSource(ticket.playbackUrl, internalCachePath, cipher, startPosition)
                }
            } else if (loadingMode == LoadingMode.LOCAL) {
                downloadTrackToOffline(ticket.playbackUrl, ticket.songVersion, ticket.track.id, ticket.playbackType)
            }
        }
        // When the ticket's track has downloadException 1, its library entry is updated in a
        // coroutine.
        if (ticket.track.downloadException == 1) {
            scope.launch {
                libraryController?.updateTrack(ticket.track)
            }
        }
    }

    // Picks the track to continue with when the current one is gone from the synced list.
    private fun getNextTrackIdAfterSync(trackList: ArrayList<Track>?): Long {
        // Drops each entry, other than the current one, whose id no longer appears. Each match
        // removes its id from newList, so a duplicate id matches only once. Example: current list
        // A,B,C with B current and new list A,C keeps A,B,C and returns C. With new list A it
        // keeps A,B and wraps to A.
        if (trackList != null && trackList.size != 0) {
            val currentOriginIndex = getCurrentOriginIndex()
            val currentList = getCurrentTrackWithIndexList().toMutableList()
            val newList = trackList.toMutableList()
            for (i in currentList.size - 1 downTo 0) {
                if (currentList[i].originIndex != currentOriginIndex) {
                    val matchedIndex = (newList.size - 1 downTo 0).firstOrNull {
                        currentList[i].track.id == newList[it].id
                    }
                    if (matchedIndex != null) {
                        newList.removeAt(matchedIndex)
                    } else {
                        currentList.removeAt(i)
                    }
                }
            }
            // If only the current entry survived, the first track of the new list is used. The
            // method returns -1 for an empty list or when the current entry cannot be found.
            if (currentList.size == 1) {
                return trackList[0].id
            }
            for (i in currentList.indices) {
                if (currentList[i].originIndex == currentOriginIndex) {
                    val nextIndex = i + 1
                    return if (nextIndex < currentList.size) {
                        currentList[nextIndex].track.id
                    } else {
                        currentList[0].track.id
                    }
                }
            }
        }
        return -1L
    }

    /**
     * Runs once the current track reaches loading status 6. Lyrics are fetched with isPrefetch
     * true, which downloads them but does not replace the current lyrics.
     */
    private fun prefetchNextTrack() {
        val next = getNextTrackWithIndex() ?: return
        prepareNext()
        val track = next.track as Track
        syncDownloadStatus(libraryController, track)
        MediaPrefetchController.prefetch(next, prefetchListener)
        fetchLyrics(track, true)
    }

    /**
     * The download is queued only with download permission; the log line is written either way.
     */
    private suspend fun redownloadTrack(track: Track) {
        if (MembershipUtils.checkPermissions(Feature.DOWNLOAD_TRACK) == Permission.ALLOWED) {
            CacheUtils2.removeCacheTrack(track, false)
            KKApp.downloadController().addTrack(track)
            KKApp.downloadController().start()
        }
        KKDebug.info(
            TAG,
            """
            Different quality, need redownload track id: ${track.id}, name: ${track.name}
            quality setting: ${AudioQualityUtils.getCurrentBitrate()}
            track quality: ${track.playBackType}
            """.trimIndent()
        )
    }

    /**
     * Moves the current index without loading anything, then tells every PlaylistListener the new
     * index.
     */
    private fun setCurrentTrackIndexByCurrentIndex(currentIndex: Int) {
        KKDebug.debug(TAG, "setCurrentTrackIndexByCurrentIndex: currentIndex = $currentIndex")
        moveToTrackIndex(currentIndex)
        playlistListeners.forEach { it.onIndexSelected(currentIndex) }
    }

    /**
     * A CopyOnWriteArrayList, so listeners can be added or removed while an index is being
     * announced.
     */
    private val playlistListeners = java.util.concurrent.CopyOnWriteArrayList<PlaylistListener>()

    /**
     * The listener hears the index the queue moves to.
     */
    fun addPlaylistListener(listener: PlaylistListener) {
        playlistListeners.addIfAbsent(listener)
    }

    fun removePlaylistListener(listener: PlaylistListener) {
        playlistListeners.remove(listener)
    }

    /**
     * When no entry has this originIndex, the lookup gives -1, which is passed on unchanged.
     */
    private fun setCurrentTrackIndexByOriginIndex(originIndex: Int) {
        KKDebug.debug(TAG, "setCurrentTrackIndexByOriginIndex: originIndex = $originIndex")
        setCurrentTrackIndexByCurrentIndex(getCurrentIndexByOriginIndex(originIndex))
    }

    /**
     * Prefetch is cancelled because the next entry may change with the new list. Unlike
     * updateTrackList, this never asks for an auto-play reset.
     */
    private fun applyTrackWithIndexList(trackWithIndexList: ArrayList<QueueItem>) {
        setLibraryListener()
        MediaPrefetchController.cancel()
        super.setTrackWithIndexList(trackWithIndexList)
        needResetAutoPlay = false
        keepAutoPlayState = false
        notifyEvent(Event.PLAYLIST_CHANGED, getTrackList())
    }

    /**
     * LOCAL playback only marks the track unavailable. Otherwise a cast session stops and drops
     * the entry. A user-chosen track (skipInvalidTrack false) stops and shows a popup for
     * errorCode 2, or a dialog with the message. An automatic move keeps going in its direction.
     */
    private fun onInvalidAuthorization(trackWithIndex: QueueItem, message: String, errorCode: Int) {
        notifyEvent(Event.INVALID_AUTHORIZATION, null)
        if (loadingMode != LoadingMode.LOCAL) {
            if (CastController.isCastSessionConnected()) {
                stop()
                removeTrackAt(getCurrentTrackWithIndexList().indexOf(trackWithIndex))
            } else if (!skipInvalidTrack) {
                stop()
                if (errorCode == 2) {
                    PopupManager.showPopup(PopupManager.PopupMoment.SP_NOT_LICENSED)
                } else {
                    showInvalidAuthorizationDialog(message)
                }
            } else if (isPlayingPrevious) {
                playPrevious()
            } else {
                playNextAutomatically()
            }
        } else {
            scope.launch {
                libraryController?.markTrackUnavailable(trackWithIndex.track.id)
            }
        }
    }

    /**
     * Returns the next entry and whether its prefetch is complete. The cache path comes from the
     * entry's position in the use case's normalList, and the use case's copy of the track is
     * preferred over the entry's. With no next entry, both lookups use -1.
     */
    private fun isNextTrackPrefetched(): Pair<QueueItem?, Boolean> {
        val next = getNextTrackWithIndex()
        val index = if (next == null) -1 else getCurrentPlaylistUseCase().normalList.indexOf(next)
        val track = getCurrentPlaylistUseCase().getTrackById(next?.track?.id ?: -1L)
            ?: next?.track as? Track
        val cachePath = getCachePathAt(index)
        val prefetchNextTrackSuccess = MediaPrefetchController.isPrefetched(track, cachePath)
        KKDebug.debug(TAG, "prefetchNextTrackSuccess = $prefetchNextTrackSuccess")
        return Pair(next, prefetchNextTrackSuccess)
    }

    /**
     * The event goes out whenever permission allows. The popup also needs shouldShowPopup, and
     * showing it records the date.
     */
    private fun showShortenSongCompletedPopUp() {
        if (MembershipUtils.checkPermissions(Feature.POP_UP_WHEN_PLAY_30S_SONG_COMPLETED) == Permission.ALLOWED) {
            notifyEvent(Event.SHORTEN_SONG_COMPLETED, null)
            val preference = PreferenceManager2.getPopUpMomentPreference()
            val type = PopupManager.PopupMoment.AFTER_PLAYING_SHORTEN_SONG
            if (PopupManager.shouldShowPopup(type)) {
                PopupManager.showPopup(type)
                preference.setShortenSongPlayDate(Calendar.getInstance(Locale.getDefault()).time)
            }
        }
    }

    /**
     * Shown from onOfflineMode. Retry replays the current entry from startPosition, the other
     * button goes offline, and cancelling stops playback.
     */
    private fun showFailedToGetTicketDialog() {
        val context = KKApp.get()
        KKApp.dialogManager.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_failed_to_get_ticket)
                .setTitle(context.getString(R.string.brivalor_reminder))
                .setMessage(context.getString(R.string.alert_failed_to_get_ticket))
                .setPositiveButton(context.getString(R.string.retry_play), object : DialogManager.ClickCallback() {
                    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                        retryCurrentTrack()
                    }
                })
                .setNegativeButton(context.getString(R.string.offline_mode), object : DialogManager.ClickCallback() {
                    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                        LoginController.goOffline()
                    }
                })
                .setCancelListener(object : DialogManager.CancelCallback() {
                    override fun onCancelled(context: Context, dialog: DialogInterface?) {
                        stop()
                    }
                })
                .build()
        )
    }

    /**
     * Shown for event 6 with errorType 1; both the cancel button and cancelling the dialog stop
     * playback.
     */
    private fun showFailedToPlayDialog() {
        val context = KKApp.get()
        KKApp.dialogManager.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_failed_to_play_track)
                .setTitle(context.getString(R.string.brivalor_reminder))
                .setMessage(context.getString(R.string.alert_play_song_failed))
                .setPositiveButton(context.getString(R.string.retry_play), object : DialogManager.ClickCallback() {
                    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                        retryCurrentTrack()
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), object : DialogManager.ClickCallback() {
                    override fun onClicked(context: Context, dialog: DialogInterface?, which: Int) {
                        stop()
                    }
                })
                .setCancelListener(object : DialogManager.CancelCallback() {
                    override fun onCancelled(context: Context, dialog: DialogInterface?) {
                        stop()
                    }
                })
                .build()
        )
    }

    private fun showInvalidAuthorizationDialog(message: String) {
        val context = KKApp.get()
        KKApp.dialogManager.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_invalid_authorization)
                .setTitle(context.getString(R.string.brivalor_reminder))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.confirm), null)
                .build()
        )
    }

    private fun showNoInternalSpaceDialog() {
        val context = KKApp.get()
        KKApp.dialogManager.addDialog(
            DialogBuilder.AlertBuilder(R.id.notification_no_internal_space_error)
                .setTitle(context.getString(R.string.brivalor_reminder))
                .setMessage(context.getString(R.string.alert_no_internal_space))
                .setPositiveButton(context.getString(R.string.confirm), null)
                .build()
        )
    }

    /**
     * Example: errors at minute 0, 10 and 31 show dialogs at 0 and 31 only. The dialog reuses the
     * failed-to-play dialog id.
     */
    private fun showPrefetchErrorDialog(errorCode: Int) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastPrefetchErrorTime <= PREFETCH_ERROR_DIALOG_INTERVAL) {
            return
        }
        lastPrefetchErrorTime = currentTime
        val context = KKApp.get()
        val builder = DialogBuilder.AlertBuilder(R.id.notification_failed_to_play_track)
            .setTitle(context.getString(R.string.prefetch_error_title))
        val message = String.format(context.getString(R.string.prefetch_error_description), errorCode)
        KKApp.dialogManager.addDialog(
            builder.setMessage(message)
                .setPositiveButton(context.getString(R.string.prefetch_error_button), null)
                .build()
        )
    }

    /**
     * By precedence, a non-zero start position is enough on its own. From position 0 the result is
     * true only for streaming on a legacy device that is not on the EXOMUSIC engine. Example:
     * resuming at 42000 ms gives true on any device.
     */
    private fun shouldLowerQuality(position: Long, loadingMode: Int): Boolean {
        return position != 0L ||
            loadingMode != LoadingMode.LOCAL &&
            getPlayback().playbackType != PlaybackEngine.PlaybackType.EXOMUSIC &&
            PlaybackEngine.PlaybackFactory.isLegacyDevice()
    }

    /**
     * Nothing happens without an active user or during a session error. A visitor's first-play
     * popup, or an expired member's popup, ends the request; the expired popup also resets the
     * player. Any cast position is passed with the request, and each ticket opens a quality
     * measurement session.
     */
    private fun requestTicket(track: Track, internalCachePath: String) {
        if (user.isActive && !SessionErrorHelper.isActive()) {
            if (MembershipUtils.isVisitor()) {
                if (showVisitorFirstPlayPopUp()) {
                    return
                }
            } else if (showExpiredMembershipPopUp()) {
                return
            }
            if (ticketJob?.isActive == true) {
                ticketJob?.cancel()
            }
            val isStreaming = loadingMode != LoadingMode.LOCAL
            val castPosition = if (CastController.isCastSessionConnected()) (CastController.getRemoteMediaClient()?.approximateStreamPosition ?: 0L) else 0L
            ticketJob = TicketHandler.playViaTicket(KKApp.get(), track, internalCachePath, castPosition, isStreaming, ticketCallback)
            StreamQualityMeasurementController.createSession(track.id, isPrefetchPlaying)
            StreamQualityMeasurementController.reportTicketWithQuality(
                "song",
                AudioQuality.fromCode(track.playBackType).label,
                track.id,
                isPrefetchPlaying
            )
        }
    }

    /**
     * AudioQuality.isUpgrade must hold from the track's quality both to the setting and to the
     * quality the track offers. Even then, a redownload is allowed only with an active user, a
     * connection, outside LISTEN_WITH, and on Wi-Fi when downloads are Wi-Fi only. Example: an
     * upgrade case on mobile data with Wi-Fi-only on returns false.
     */
    private fun needRedownload(track: Track): Boolean {
        val qualitySetting = AudioQualityUtils.getCurrentAudioQuality()
        val trackQuality = AudioQuality.fromCode(track.playBackType)
        val availableQuality = AudioQuality.fromTrack(track)
        val needRedownload = AudioQuality.isUpgrade(trackQuality, qualitySetting) &&
            AudioQuality.isUpgrade(trackQuality, availableQuality)
        KKDebug.info(
            TAG,
            "Play via media file track id = " + track.id + ", track name = " + track.name +
                ", playback type: " + track.playBackType + ", needRedownload: " + needRedownload
        )
        AudioQualityUtils.logAudioQualitySettings()
        if (user.isActive &&
            NetworkStateManager.isConnected() &&
            playerMode != PlaybackType.LISTEN_WITH &&
            (!PreferenceManager2.getGlobalSettings().isDownloadOverWifiOnly() || NetworkStateManager.isWifiConnected())
        ) {
            return needRedownload
        }
        KKDebug.info(TAG, "needRedownload disabled")
        return false
    }

    /**
     * Fades are skipped under remote control, in LISTEN_WITH and while live is syncing; pause,
     * resume and track changes then take effect at once.
     */
    private fun isFadeEnabled(): Boolean {
        return !isRemoteControlled() && playerMode != PlaybackType.LISTEN_WITH && !LanriVexLiveController.isSyncing()
    }

    /**
     * Registers one listener per controller instance. Track updates copy only the status onto the
     * current track. List changes resync through refreshPlaylist without following a new order.
     */
    private fun setLibraryListener() {
        val controller = libraryController
        if (controller == null || controller === listenedLibraryController) {
            return
        }
        listenedLibraryController = controller
        controller.addListener(object : LibraryController.LibraryListener {
            override fun onInitialized() {}

            override fun onTrackUpdated(track: Track) {
                getCurrentTrack()?.takeIf { it.id == track.id }?.let {
                    it.status = track.status
                    notifyEvent(22, track)
                }
            }

            override fun onListChanged(type: Int, id: Int, resetOrder: Boolean) {
                refreshPlaylist(type, id, resetOrder, false)
            }
        })
    }

    /**
     * Every condition must hold: download permission, a track without downloadException, a cache
     * directory, STREAMING mode, the cache-while-playing setting, a start at position 0, no data
     * saver, and a status other than 3.
     */
    private fun canCacheTrack(): Boolean {
        val track = getCurrentPlayingTrack()
        return MembershipUtils.checkPermissions(Feature.DOWNLOAD_TRACK) == Permission.ALLOWED &&
            track != null &&
            track.downloadException == 0 &&
            CacheUtils.getCacheDir() != null &&
            loadingMode == LoadingMode.STREAMING &&
            PreferenceManager2.getUserPreferences().cacheWhilePlaying() &&
            startPosition == 0L &&
            !user.isDataSaver &&
            track.status != 3
    }

    private fun cacheTrack(internalCachePath: String) {
        val track = getCurrentPlayingTrack()
        // Low free space (level 0) turns caching off. A track the download controller is fetching is
        // skipped. Track info is saved even when caching itself is not allowed.
        if (track != null && CacheUtils.getFreeSpaceStatus() != 0) {
            val downloadingTrack = KKApp.downloadController().getDownloadingTrack()
            if ((downloadingTrack == null || downloadingTrack.id != track.id) && !SessionErrorHelper.isActive()) {
                CacheUtils.cacheTrackImages(KKApp.get(), track, user.isActive)
                if (canCacheTrack()) {
                    // The writer needs the SD card key and a received ticket version. It encrypts
                    // the internal cache file to the offline path named by the track id and that
                    // version. It is kept in cacheWriter so that completion does not touch the
                    // source file in the meantime.
                    if (SDCardMountController.getSdCardKey() != null && ticketBitrate != 0) {
                        KKDebug.info(TAG, "cache track " + track.name + ", path=" + internalCachePath)
                        val writer = MediaEncryptionConverter(
                            internalCachePath,
                            CacheUtils.getOfflineFilePath(track.id, ticketBitrate),
                            0,
                            2,
                            null,
                            SDCardMountController.getSdCardKey(),
                            track
                        )
                        writer.execute(cacheWriterListener)
                        cacheWriter = writer
                    }
                }
            }
        }
    }

    /**
     * Covers are refreshed only when the new info has a cover version other than -1 that differs
     * from the current one. The event then goes out for the old track object.
     */
    private fun updateAlbumInfo(track: Track?, newTrack: Track?) {
        if (track != null && newTrack != null) {
            val album = newTrack.album
            val infoVersion = album.coverVersion
            if (infoVersion != -1 && infoVersion != track.album.coverVersion) {
                CacheUtils.deleteAlbumCovers(album.id)
                CacheUtils.cacheTrackImages(KKApp.get(), newTrack, user.isActive)
                notifyEvent(Event.TRACK_INFO_CHANGED, track)
            }
        }
    }

    /**
     * A negative index means there is no previous track. An index past the end means there is no
     * next track and also returns the player to NORMAL mode. Both cases stop. Any other index is
     * an automatic move; for example, going from index 4 to 3 sets isPlayingPrevious.
     */
    private fun switchToCurrentIndex(currentIndex: Int) {
        KKDebug.debug(TAG, "switchToCurrentIndex: currentIndex = $currentIndex, trackListSize = ${getTrackListSize()}")
        if (currentIndex < 0) {
            showToast(R.string.alert_no_prev_song_to_play)
            stop()
        } else if (currentIndex >= getTrackListSize()) {
            showToast(R.string.alert_no_next_song_to_play)
            switchPlayerMode(PlaybackType.NORMAL)
            stop()
        } else {
            isFirstPlayedByUser = false
            skipInvalidTrack = true
            isPlayingPrevious = currentIndex < getCurrentTrackIndex()
            isSwitchingTrack = true
            playAtIndex(currentIndex)
        }
    }

    /**
     * Also cancels the pending auto-play request along with both ticket jobs.
     */
    private fun cancelTicketJobs() {
        ticketJob?.cancel()
        alternativeSongJob?.cancel()
        autoPlayTip.cancelRequest()
    }

    /**
     * Acts only when the content differs. The current track object is overwritten in place, so the
     * queue entry holding it shows the new data, and the library gets the new copy.
     */
    private fun applyUpdatedTrackInfo(track: Track?, newTrack: Track?) {
        if (track != null && newTrack != null && track.isContentDifferent(newTrack)) {
            isTrackInfoUpdated = true
            libraryController?.updateTrack(newTrack)
            track.replaceData(newTrack)
            notifyEvent(22, track)
        }
    }

    /**
     * Runs only for a library track with status 3 whose mtime differs from the ticket's version.
     * The stream is saved to a temp file, encrypted with the content key. If a track is still
     * current when the download ends, the old offline copy is deleted and the temp file is
     * re-encrypted with the SD card key. Success records the new playback type; conversion
     * failures are ignored.
     */
    private fun downloadTrackToOffline(url: String, fileFormat: Int, trackId: Long, playbackType: Int) {
        val track = libraryController?.getTrack(trackId)
        if (track != null && track.status == 3 && track.mtime != fileFormat) {
            val tempPath = CacheUtils.getTempDownloadPath(KKApp.get(), track)
            val cipher = Crypto.getCipher(BaseApi.contentKey.toByteArray(Charsets.UTF_8))
            val task = StreamingDownloadTask(url, tempPath, 0L, cipher, ProtocolHelper.selectProtocol())
            downloadTask = task
            task.execute(object : StreamingListener() {
                override fun onComplete() {
                    if (getCurrentTrackWithIndex()?.track != null) {
                        CacheUtils.deleteTrackOffline(track)
                        MediaEncryptionConverter(
                            tempPath,
                            CacheUtils.getOfflineFilePath(track.id, fileFormat),
                            0,
                            2,
                            null,
                            SDCardMountController.getSdCardKey(),
                            track
                        ).execute(object : ConvertCallback() {
                            override fun onConvertSuccess(sourceFilePath: String, targetFilePath: String, abstractTrack: MediaTrack) {
                                track.playBackType = playbackType
                                libraryController?.updateCachedTrack(track, playbackType)
                            }

                            override fun onConvertFailure(track: MediaTrack) {}

                            override fun onNoSpace(track: MediaTrack) {}
                        })
                    }
                }
            })
        }
    }

    /**
     * Checks /data, and a StatFs error counts as 0 bytes. Below MIN_AVAILABLE_SPACE it sends event
     * 6 with errorType 3 and an empty Track, which shows the no-internal-space dialog and cancels
     * ticket work; the caller then abandons the load.
     */
    private fun hasEnoughSpace(): Boolean {
        val availableSize = try {
            CacheUtils.getAvailableBytes(StatFs("/data"))
        } catch (e: IllegalArgumentException) {
            KKDebug.info(TAG, "SD card not detected")
            0L
        }
        if (availableSize < MIN_AVAILABLE_SPACE) {
            val bundle = Bundle()
            bundle.putSerializable("track", Track())
            bundle.putInt("playTime", 0)
            bundle.putInt("errorType", 3)
            notifyEvent(6, bundle)
            KKDebug.info(TAG, "Space of storage is not sufficient.")
            return false
        }
        return true
    }

    /**
     * True means the caller must stop, because the popup was shown, its date stored and the player
     * reset to NORMAL. Nothing is shown while casting or once AccountController has checked the
     * account.
     */
    private fun showExpiredMembershipPopUp(): Boolean {
        if (MembershipUtils.isExpired() && !AccountController.isChecked() && !CastController.isCastSessionConnected()) {
            val preference = PreferenceManager2.getPopUpMomentPreference()
            val type = PopupManager.PopupMoment.EXPIRED_MEMBERSHIP_PLAY_MUSIC
            if (PopupManager.shouldShowPopup(type)) {
                PopupManager.showPopup(type)
                preference.setFirstPlayDate(Calendar.getInstance(Locale.getDefault()).time)
                switchPlayerMode(PlaybackType.NORMAL)
                reset()
                return true
            }
        }
        return false
    }

    /**
     * Shown once, as tracked by PopupManager.firstPlayShown, and never while casting; true tells
     * requestTicket to stop.
     */
    private fun showVisitorFirstPlayPopUp(): Boolean {
        if (MembershipUtils.isVisitor()) {
            if (!PopupManager.firstPlayShown && !CastController.isCastSessionConnected()) {
                PopupManager.firstPlayShown = true
                if (MembershipUtils.isVisitor()) {
                    PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_FIRST_PLAY)
                } else {
                    PopupManager.showPopup(PopupManager.PopupMoment.VISITOR_PREMIUM_FIRST_PLAY)
                }
                return true
            }
        }
        return false
    }

    /**
     * Each originIndex is the position plus startIndex. Example: [A,B] with startIndex 0 gives A
     * at 0 and B at 1.
     */
    private fun toTrackWithIndexList(trackList: ArrayList<Track>, startIndex: Int = 0): ArrayList<QueueItem> {
        return ArrayList(trackList.mapIndexed { index, track -> QueueItem(track, index + startIndex) })
    }

    private fun toTrackList(trackWithIndexList: ArrayList<QueueItem>): ArrayList<Track> {
        return ArrayList(trackWithIndexList.map { it.track as Track })
    }

    /**
     * The decrypting writer is cancelled first. After a successful relogin the current index plays
     * again from 0; a failure offers to go online.
     */
    private fun onMembershipChanged() {
        localFileWriter?.cancel()
        KKDebug.info(TAG, "[ Relogin ] by onMembershipChanged")
        LoginController.reloginWithCallback(object : LoginController.LoginCallback {
            override fun onSuccess() {
                playAtIndexByCurrentIndex(getCurrentTrackIndex())
            }

            override fun onFailure(errorType: Int, message: String) {
                LoginController.showGoOnlineDialog()
            }
        })
    }

    /**
     * An active session (1) is marked 2 and logged out, and event 17 is sent. Otherwise login runs
     * between events 16 and 18, and playback then restarts. A user-chosen track with skipping on
     * restarts from the first playable track; one chosen without skipping replays the current
     * index; anything else is an automatic move to the current index.
     */
    private fun onNoActiveSession() {
        localFileWriter?.cancel()
        KKDebug.debug(TAG, "onNoActiveSession: user.isActiveSession = " + (user.activeSession == 1))
        if (user.activeSession == 1) {
            user.activeSession = 2
            LoginController.logout()
            notifyEvent(17, null)
        } else {
            notifyEvent(16, null)
            LoginController.loginWithCallback {
                KKDebug.debug(
                    TAG,
                    "skipInvalidTrack = $skipInvalidTrack, isFirstPlayedByUser = $isFirstPlayedByUser, currentTrackIndex = " +
                        getCurrentTrackIndex()
                )
                if (skipInvalidTrack && isFirstPlayedByUser) {
                    playAll()
                } else if (!skipInvalidTrack && isFirstPlayedByUser) {
                    playAtIndexByCurrentIndex(getCurrentTrackIndex())
                } else {
                    switchToCurrentIndex(getCurrentTrackIndex())
                }
                notifyEvent(18, null)
            }
        }
    }

    /**
     * Sets LOCAL before the decryption starts. Here the SD card key is the converter's source key,
     * while cacheTrack passes it as the target key. converterListener plays the decrypted file.
     */
    private fun playLocalFile(filePath: String, internalCachePath: String, track: Track) {
        loadingMode = LoadingMode.LOCAL
        val writer = MediaEncryptionConverter(
            filePath,
            internalCachePath,
            2,
            0,
            SDCardMountController.getSdCardKey(),
            null,
            track
        )
        writer.execute(converterListener)
        localFileWriter = writer
    }

    /**
     * By precedence, lyrics are downloaded when (cache-while-playing is on and there is no data
     * saver) or the mode is LOCAL or this is a prefetch. A result is kept only if it is not a
     * prefetch and the track is still the one playing, so late lyrics of a skipped track are
     * dropped.
     */
    private fun fetchLyrics(track: Track, isPrefetch: Boolean = false) {
        KKDebug.info(TAG, "Start to fetch lyrics, id = " + track.id + ", name = " + track.name)
        val needDownload = PreferenceManager2.getUserPreferences().cacheWhilePlaying() && !user.isDataSaver ||
            loadingMode == LoadingMode.LOCAL || isPrefetch
        episodeUseCase.observeLyrics(track, needDownload) { result: Lyrics ->
            if (!isPrefetch && getCurrentPlayingTrack()?.id == track.id) {
                lyrics = result
                notifyEvent(Event.LYRICS_LOADED, result)
            }
        }
    }

    /**
     * Only errors for the current track count. Under remote control the error is handled at once;
     * otherwise an alternative song is fetched, replacing any earlier request.
     */
    private fun onTicketInvalidAuth(track: Track, message: String, errorCode: Int) {
        val current = getCurrentTrackWithIndex()
        KKDebug.info(TAG, "[onTicketInvalidAuth]")
        if (current?.track == null) {
            KKDebug.error(TAG, "Current track is null while processing invalid authorization")
            return
        }
        if (track.id == current.track.id) {
            if (isRemoteControlled()) {
                onInvalidAuthorization(current, message, errorCode)
            } else {
                alternativeSongJob?.cancel()
                alternativeSongJob = TicketHandler.getAlternativeSong(track, object : TicketHandler.TicketListener {
                    override fun onSuccess(alternativeTrack: Track) {
                        // The library's copy of the alternative is preferred. In LOCAL mode the
                        // original is also marked unauthorized, and marked unavailable unless the
                        // playlist type is 6. The replacement is then replayed from startPosition.
                        var replacement = alternativeTrack
                        libraryController?.getTrack(alternativeTrack.id)?.let { replacement = it }
                        if (getLoadingMode() == LoadingMode.LOCAL) {
                            scope.launch {
                                libraryController?.onTrackUnauthorized(current.track as Track)
                            }
                            if (getPlaylistParams().type != 6) {
                                libraryController?.markTrackUnavailable(current.track.id)
                            }
                        }
                        (current.track as Track).isAlternative = true
                        getCurrentPlaylistUseCase().replaceTrack(track.id, replacement)
                        replayTrack(current, startPosition)
                    }

                    // With no alternative, the track is removed from the use case and the normal
                    // invalid-authorization handling follows.
                    override fun onFail(errorCode: Int) {
                        KKDebug.error(TAG, "getAlternativeSong -> errorCode = $errorCode")
                        getCurrentPlaylistUseCase().removeTrackById(track.id)
                        (current.track as Track).isAlternative = false
                        onInvalidAuthorization(current, message, errorCode)
                    }
                })
            }
        }
    }

    /**
     * Counts as a user start with skipping on, so unplayable tracks at the front are passed over.
     * With no playable track it stops and shows a toast chosen by whether the user is active. The
     * history entry is added in both cases.
     */
    private fun playAll() {
        KKDebug.info(TAG, "playAll")
        skipInvalidTrack = true
        isFirstPlayedByUser = true
        isPlayingPrevious = false
        val first = getCurrentPlaylistUseCase().findFirstPlayable()
        if (first != null) {
            playTrack(first)
            notifyEvent(Event.PLAYLIST_CHANGED, getTrackList())
        } else {
            stop()
            showToast(if (user.isActive) R.string.alert_no_next_song_to_play else R.string.auto_offline_song_not_exist)
        }
        playHistory?.let { libraryController?.addHistoryItem(it) }
    }

    private fun getCurrentIndexByOriginIndex(originIndex: Int): Int {
        val index = getCurrentTrackWithIndexList().indexOfFirst { it.originIndex == originIndex }
        KKDebug.debug(
            TAG,
            "getCurrentIndexByOriginIndex: currentTrackWithIndexList.size = " + getCurrentTrackWithIndexList().size +
                ", originIndex = " + originIndex + ", index = " + index
        )
        return index
    }

    /**
     * The parent is notified first, then this class reacts. Loading status 6 starts caching or a
     * ticket, plus prefetch and auto-play. Event 3 decides what follows a finished track. Event 4
     * reapplies the volume. Event 5 handles relogin and resume data. Event 6 shows error dialogs
     * and cancels work.
     */
    override fun notifyEvent(event: Int, data: Any?) {
        super.notifyEvent(event, data)
        when (event) {
            2 -> {
                KKDebug.debug(TAG, "ON_LOADING_STATUS_CHANGED -> LoadingStatus = " + (data as Int?))
                // Only status 6 counts. Streaming caches the track. An offline file instead asks
                // for a ticket, which runs through onTicketReceived and playViaTicket to
                // downloadTrackToOffline when a newer version exists.
                if (data != 0 && !SessionErrorHelper.isActive() && data == 6) {
                    val internalCachePath = getPlayback().cacheFilePath
                    if (loadingMode == LoadingMode.STREAMING) {
                        cacheTrack(internalCachePath)
                    } else if (loadingMode == LoadingMode.LOCAL) {
                        try {
                            getCurrentPlayingTrack()?.let { requestTicket(it, internalCachePath) }
                        } catch (e: Exception) {
                            KKDebug.error(Log.getStackTraceString(e))
                        }
                    }
                    prefetchNextTrack()
                    autoPlayTip.requestNextAutoPlayList()
                }
            }
            3 -> {
                KKDebug.info(TAG, "ON_PLAYBACK_COMPLETE")
                val (nextTrackWithIndex, prefetchNextTrackSuccess) = isNextTrackPrefetched()
                val bundle = data as Bundle?
                val internalCachePath = bundle?.getString("internalCachePath", "") ?: ""
                KKDebug.debug(TAG, "internalCachePath = $internalCachePath")
                val track = bundle?.getSerializable("track") as Track
                // With no active cache writer, the internal file is cleared when there is no
                // current entry, or saved when the next track's prefetch succeeded.
                val writer = cacheWriter
                if (writer == null || !writer.isActive()) {
                    if (getCurrentTrackIndex() == -1) {
                        clearUnusedCache()
                    } else if (internalCachePath.isNotEmpty() && prefetchNextTrackSuccess) {
                        saveCache(internalCachePath)
                    }
                }
                if (bundle.getBoolean("isComplete") && getPlayStatus() != PlaybackEngine.PlayingStatus.STOPPED &&
                    !CastController.isCastSessionConnected() && !SessionErrorHelper.isActive()
                ) {
                    // A finished preview shows the shortened song popup and resets instead of
                    // moving on.
                    if (loadingMode != LoadingMode.LOCAL && isPreviewTrack) {
                        showShortenSongCompletedPopUp()
                        switchPlayerMode(PlaybackType.NORMAL)
                        reset()
                        return
                    }
                    val errorCode = MediaPrefetchController.getPrefetchInfo().errorCode
                    KKDebug.debug(TAG, "(nextTrackWithIndex != null) = " + (nextTrackWithIndex != null))
                    KKDebug.debug(TAG, "isDeliberatelyTerminated.not = " + !MediaPrefetchController.getPrefetchInfo().deliberatelyTerminated)
                    KKDebug.debug(TAG, "isInvalidSong.not = " + !MediaPrefetchController.getPrefetchInfo().invalidSong)
                    KKDebug.debug(TAG, "Repeat track and Prefetch errorCode = $errorCode")
                    KKDebug.debug(TAG, "prefetchNextTrackSuccess.not = " + !prefetchNextTrackSuccess)
                    // Repeats the finished track rather than moving on when a next entry exists
                    // but its prefetch failed with a real error (errorCode not -1, not stopped on
                    // purpose, not an invalid song). It plays the offline copy if one exists,
                    // otherwise the internal cache without a redownload.
                    if (nextTrackWithIndex != null &&
                        !MediaPrefetchController.getPrefetchInfo().deliberatelyTerminated &&
                        !MediaPrefetchController.getPrefetchInfo().invalidSong &&
                        errorCode != -1 &&
                        !prefetchNextTrackSuccess
                    ) {
                        KKDebug.info(TAG, "Repeat current track name = " + track.name)
                        showPrefetchErrorDialog(errorCode)
                        val offlineCachePath = CacheUtils.getTrackOfflinePath(track)
                        KKDebug.debug(TAG, "offlineCachePath.isNotEmpty = " + offlineCachePath?.isNotEmpty())
                        if (offlineCachePath != null && offlineCachePath.isNotEmpty()) {
                            track.mtime = CacheUtils.getMtimeFromPath(offlineCachePath)
                            playLocalFile(offlineCachePath, internalCachePath, track)
                        } else {
                            playViaMediaFile(track, internalCachePath, false)
                        }
                    } else {
                        KKDebug.info(TAG, "Play next track.")
                        playNext()
                    }
                } else if (CastController.isCastSessionConnected()) {
                    stopTrack()
                }
            }
            4 -> applyVolume()
            // Status 0 may relogin (no download running, logged in, no session error, active
            // session 1). It also clears resume data unless the player was released or told to
            // keep it. Any other status ends keepPlayerResume.
            5 -> {
                if ((data as Int) == 0) {
                    if (!KKApp.downloadController().isRunning() &&
                        user.isLoggedIn &&
                        !SessionErrorHelper.isActive() &&
                        (user.activeSession == 1)
                    ) {
                        LoginController.reloginWithCallback(null)
                    }
                    if (!isReleased && !keepPlayerResume) {
                        PlayerResumeController.clearResumeData()
                    }
                } else {
                    keepPlayerResume = false
                }
            }
            // errorType 1 and 3 show dialogs here; errorType 2 has already shown its own from
            // converterListener. Ticket jobs and the decrypting writer are cancelled in every
            // case.
            6 -> {
                val errorBundle = data as? Bundle
                if (errorBundle != null && errorBundle.getInt("errorType") == 1) {
                    showFailedToPlayDialog()
                } else if (errorBundle != null && errorBundle.getInt("errorType") == 3) {
                    showNoInternalSpaceDialog()
                    if (CastController.isCastSessionConnected()) {
                        CastController.getRemoteMediaClient()?.pause()
                    }
                }
                cancelTicketJobs()
                localFileWriter?.cancel()
            }
        }
    }

    /**
     * Returns -1 when there is no current entry.
     */
    fun getCurrentOriginIndex(): Int {
        return getCurrentTrackWithIndex()?.originIndex ?: -1
    }

    override fun getCurrentTrack(): Track? {
        return getCurrentTrackWithIndex()?.track as? Track
    }

    /**
     * Translates originIndex into a position in the current list; -1 is passed on when the index
     * is absent.
     */
    fun playAtIndexByOriginIndex(
        originIndex: Int,
        position: Long = 0L,
        skipInvalidTrack: Boolean = false,
        checkLogin: Boolean = false
    ) {
        KKDebug.debug(TAG, "playAtIndexByOriginIndex, originIndex = $originIndex")
        playAtIndexByCurrentIndex(getCurrentIndexByOriginIndex(originIndex), position, skipInvalidTrack, checkLogin)
    }

    /**
     * Saves the new index for resuming and asks for a new auto-play list.
     */
    override fun onQueueIndexChanged() {
        PlayerResumeController.saveResumeIndex(getCurrentIndex())
        autoPlayTip.requestNextAutoPlayList()
    }

    fun getTrackList(): ArrayList<Track> {
        return toTrackList(getCurrentTrackWithIndexList())
    }

    /**
     * Brings a newly registered adapter up to date: shuffle and repeat modes, the lyrics once
     * loading has started (status above 0), and, during a cast session, the stored error message
     * for a track with downloadException 2.
     */
    override fun onListenerRegistered(listener: PlaybackCallback) {
        if (listener is PlaybackListenerAdapter) {
            listener.onLoadingChanged(isShuffleMode())
            listener.onStateChanged(repeatMode)
            if (getLoadingStatus() > 0) {
                listener.onLyricsReady(lyrics)
            }
            if (CastController.isCastSessionConnected()) {
                val castTrack = getCurrentPlayingTrack()
                if (castTrack != null && castTrack.downloadException == 2 && noAuthMessage.isNotEmpty()) {
                    listener.onError(noAuthMessage)
                }
            }
        }
    }

    fun getAvailableTrackList(): ArrayList<Track> {
        return ArrayList(getTrackWithIndexList().filter { !it.isRemoved }.map { it.track as Track })
    }

    /**
     * Asks for the next auto-play step, and tells adapters through onAutoPlayTip.
     */
    fun notifyAutoPlayTip() {
        autoPlayTip.requestNext()
        notifyEvent(Event.AUTO_PLAY_TIP, null)
    }

    /**
     * Decides how the loaded entry is played. The synchronous part takes audio focus, saves the
     * resume index, clamps startPosition, sends event 22 if the name is known, and cancels all
     * work for the previous track. The decision itself runs on eventQueue.
     */
    override fun onLoadTrack(abstractTrack: MediaTrack, internalCachePath: String) {
        AudioFocusController.requestFocus(audioFocusListener)
        val track = abstractTrack as Track
        KKDebug.info(TAG, "onLoadTrack -> loading track id: " + track.id + " " + track.name + " " + track.album.artist.artistName)
        PlayerResumeController.saveResumeIndex(getCurrentIndex())
        if (track.name.length > 0) {
            if (startPosition >= track.duration) {
                startPosition = 0L
            }
            isTrackInfoUpdated = true
            notifyEvent(22, track)
        } else {
            isTrackInfoUpdated = false
        }
        cancelTicketJobs()
        localFileWriter?.cancel()
        downloadTask?.cancel()
        eventQueue.enqueue(Runnable {
            // During a session error, the internal cache file is played directly without a ticket.
            if (SessionErrorHelper.isActive()) {
                playSource(internalCachePath, internalCachePath, null, startPosition)
                fetchLyrics(track)
                return@Runnable
            }
            // A finished prefetch plays in the prefetch's own loading mode. An offline one goes
            // through playViaMediaFile; a streaming one goes through its ticket as a prefetch, so
            // the cache file plays without a cipher.
            if (MediaPrefetchController.isPrefetched(track, internalCachePath)) {
                KKDebug.info(TAG, "onLoadTrack -> Play with prefetch track.")
                isPrefetchPlaying = true
                val prefetchInfo = MediaPrefetchController.getPrefetchInfo()
                loadingMode = prefetchInfo.loadingMode
                if (loadingMode == LoadingMode.LOCAL) {
                    playViaMediaFile(prefetchInfo.track, internalCachePath)
                } else {
                    playViaTicket(track, prefetchInfo.ticket, internalCachePath, true)
                }
            } else {
                isPrefetchPlaying = false
                syncDownloadStatus(libraryController, track)
                // An offline file is used only with the SD card key, status 3 and a membership
                // that has not expired.
                val offlinePath = if (SDCardMountController.getSdCardKey() != null && track.status == 3 && !MembershipUtils.isExpired()) {
                    CacheUtils.getTrackOfflinePath(track)
                } else {
                    null
                }
                track.mtime = CacheUtils.getMtimeFromPath(offlinePath)
                // A negative mtime deletes the file and falls back to streaming; only a positive
                // mtime plays the offline copy.
                if (track.mtime < 0 && !offlinePath.isNullOrEmpty()) {
                    File(offlinePath).delete()
                }
                if (track.mtime > 0 && !offlinePath.isNullOrEmpty()) {
                    KKDebug.info(TAG, "Play with local file.")
                    playLocalFile(offlinePath, internalCachePath, track)
                } else {
                    KKDebug.info(TAG, "Play with streaming.")
                    loadingMode = LoadingMode.STREAMING
                    // A status-3 track that must stream is changed in the library with
                    // updateTrackStatus(track, 1, -1), and the preferred bitrate becomes its
                    // playback type.
                    if (track.status == 3) {
                        libraryController?.updateTrackStatus(track, 1, -1)
                    }
                    track.playBackType = AudioQualityUtils.getCurrentBitrate()
                }
                // A user who is not active cannot stream, so the track is skipped in the direction
                // of travel.
                if (!user.isActive && loadingMode == LoadingMode.STREAMING) {
                    if (isPlayingPrevious) {
                        playPrevious()
                    } else {
                        playNextAutomatically()
                    }
                    return@Runnable
                }
                // For the 320K, hi-res and hi-fi settings, the requested playback type drops to 5
                // or 2 when shouldLowerQuality holds. A hi-res or hi-fi stream in LISTEN_WITH uses
                // 0 instead.
                when (AudioQualityUtils.getCurrentAudioQuality()) {
                    AudioQuality.TYPE_320K -> {
                        if (shouldLowerQuality(startPosition, loadingMode)) {
                            track.playBackType = if (AudioQualityUtils.getCurrentAudioQuality() == AudioQuality.TYPE_192K) 5 else 2
                        }
                    }
                    AudioQuality.TYPE_HIRES_24BIT, AudioQuality.TYPE_HIFI_16BIT -> {
                        if (shouldLowerQuality(startPosition, loadingMode)) {
                            track.playBackType = if (AudioQualityUtils.getCurrentAudioQuality() == AudioQuality.TYPE_192K) 5 else 2
                        } else if (playerMode == PlaybackType.LISTEN_WITH && loadingMode != LoadingMode.LOCAL) {
                            track.playBackType = 0
                        }
                    }
                    else -> {}
                }
                if (loadingMode != LoadingMode.LOCAL) {
                    val runnable = Runnable {
                        // Casting with an expired membership that is not premium for cast only
                        // refreshes track info. No ticket is requested, and loading status 6 is
                        // raised for each returned track.
                        if (CastController.isCastSessionConnected() && MembershipUtils.isExpired() && !AccountController.isPremiumForCast()) {
                            val trackIds = ArrayList<Long>()
                            trackIds.add(track.id)
                            trackInfoApi?.cancel()
                            trackInfoApi = SongApi(SongApi.TYPE_FULL)
                                .withTrackIds(trackIds)
                                .setSuccessListener { result ->
                                    for (newTrack in result.tracks) {
                                        updateAlbumInfo(track, newTrack)
                                        applyUpdatedTrackInfo(track, newTrack)
                                        getPlayback().updateLoadingStatus(6)
                                    }
                                }
                                .setErrorListener { _, _ -> getPlayback().updateLoadingStatus(6) }
                                .start()
                        } else {
                            requestTicket(track, internalCachePath)
                        }
                    }
                    // With an expired membership, the ticket request is handed to
                    // AccountController.checkAccount; otherwise it runs at once.
                    if (MembershipUtils.isExpired()) {
                        AccountController.checkAccount(runnable)
                    } else {
                        runnable.run()
                    }
                }
            }
            KKDebug.debug(TAG, "onLoadTrack loadingMode: $loadingMode, playBackType: ${track.playBackType}")
            // Lyrics are fetched on every path except the skip for an inactive user; the
            // session-error path fetches them itself.
            fetchLyrics(track)
        }, 0)
        eventQueue.start()
    }

    fun getLoadingMode(): Int = loadingMode

    /**
     * Marks the move as requested for playNext, so repeat-one is ignored and the list wraps. Under
     * an expired membership, the next preview ticket is allowed to play.
     */
    fun playNextAutomatically() {
        isPlayNextRequested = true
        if (MembershipUtils.isExpired()) {
            isSkippedWhileExpired = true
        }
        playNext()
    }

    /**
     * Repeat and shuffle changes reach any listener; the other events reach only a
     * PlaybackListenerAdapter, which therefore hears repeat and shuffle twice.
     */
    @Suppress("UNCHECKED_CAST")
    override fun dispatchEvent(event: Int, data: Any?, listener: PlaybackCallback?) {
        when (event) {
            Event.REPEAT_MODE_CHANGED -> listener?.onRepeatModeChanged(data as Int)
            Event.SHUFFLE_MODE_CHANGED -> listener?.onShuffleChanged()
        }
        val playerListener = listener as? PlaybackListenerAdapter ?: return
        when (event) {
            2 -> playerListener.onLoadingStatusChanged(data as Int)
            23 -> playerListener.onTrackChanged(data as Track)
            Event.LYRICS_LOADED -> playerListener.onLyricsReady(data as Lyrics)
            Event.TRACK_INFO_CHANGED -> playerListener.onTrackChanged(data as Track)
            Event.INVALID_AUTHORIZATION -> playerListener.onError(noAuthMessage)
            // The adapter hears the repeat mode through onStateChanged and the shuffle mode through
            // onLoadingChanged, as WidgetUpdater and MediaPlaybackController read them.
            Event.REPEAT_MODE_CHANGED -> playerListener.onStateChanged(data as Int)
            Event.SHUFFLE_MODE_CHANGED -> playerListener.onLoadingChanged(data as Boolean)
            Event.PLAYLIST_CHANGED -> playerListener.onPlaylistChanged(data as ArrayList<Track>)
            Event.TRACK_CACHED -> playerListener.onTrackCached(data as Long)
            Event.AUTO_PLAY_TIP -> playerListener.onAutoPlayTip()
            Event.SHORTEN_SONG_COMPLETED -> playerListener.onPlaybackEnded()
            Event.QUEUE_CHANGED -> playerListener.onTrackListReady(data as ArrayList<QueueItem>)
        }
    }

    /**
     * Saves the internal cache unless a cache writer is still using it. Unlike event 3, this never
     * calls playNext, because onPlaybackCrossFadeStart has already made the next entry current.
     * Only a finished preview resets, and a cast session stops.
     */
    override fun onPlaybackCrossFadeEnd(
        track: MediaTrack?,
        nextTrack: MediaTrack?,
        internalCachePath: String?,
        position: Long,
        isComplete: Boolean
    ) {
        KKDebug.info(TAG, "onPlaybackCrossFadeEnd")
        val writer = cacheWriter
        if (writer == null || !writer.isActive()) {
            saveCache(internalCachePath!!)
        }
        if (isComplete && getPlayStatus() != PlaybackEngine.PlayingStatus.STOPPED && !CastController.isCastSessionConnected() && !SessionErrorHelper.isActive()) {
            if (loadingMode != LoadingMode.LOCAL && isPreviewTrack) {
                showShortenSongCompletedPopUp()
                switchPlayerMode(PlaybackType.NORMAL)
                reset()
            }
        } else if (CastController.isCastSessionConnected()) {
            stop()
        }
    }

    /**
     * Called when a cross-fade into the prefetched track at index begins. If that track is not
     * playable, playback stops. Otherwise the use case is pointed at the prefetched entry: a
     * queued entry leaves the queue, and a normal one sets currentIndex. Events 22 and 4 follow,
     * so the new track's volume is applied.
     */
    override fun onPlaybackCrossFadeStart(index: Int) {
        KKDebug.debug(TAG, "onPlaybackCrossFadeStart: index = $index")
        val prefetchInfo = MediaPrefetchController.getPrefetchInfo()
        if (!BRIVALORMediaPlayerUtils.checkTrackPlayable(prefetchInfo.track)) {
            stop()
            return
        }
        AudioFocusController.requestFocus(audioFocusListener)
        isPrefetchPlaying = true
        getCurrentPlaylistUseCase().queueTrack = prefetchInfo.indexedTrack
        getCurrentPlaylistUseCase().playbackSource = prefetchInfo.indexedTrack.playType
        if (prefetchInfo.indexedTrack.playType == CurrentPlaylistUseCase.PlaybackSource.QUEUE) {
            getCurrentPlaylistUseCase().removeFromQueue(prefetchInfo.indexedTrack)
        } else {
            getCurrentPlaylistUseCase().currentIndex = index
        }
        super.setCrossFadeTrack(prefetchInfo.indexedTrack.track, index)
        KKDebug.info(TAG, "onPlaybackCrossFadeStart -> Play with prefetch track.")
        val track = prefetchInfo.track
        KKDebug.info(TAG, "onPlaybackCrossFadeStart -> loading track id: " + track.id + " " + track.name + " " + track.album.artist.artistName)
        PlayerResumeController.saveResumeIndex(index)
        if (track.name.length > 0) {
            if (startPosition >= track.duration) {
                startPosition = 0L
            }
            isTrackInfoUpdated = true
            notifyEvent(22, track)
            notifyEvent(4, track)
        } else {
            isTrackInfoUpdated = false
        }
        cancelTicketJobs()
        localFileWriter?.cancel()
        downloadTask?.cancel()
        // The cache path is read now, before the queued work runs. A LOCAL prefetch with a path
        // may then queue a redownload.
        val filePath = if (isValidIndex(index)) getCachePathAt(index) else ""
        eventQueue.enqueue(Runnable {
            loadingMode = prefetchInfo.loadingMode
            fetchLyrics(track)
            if (loadingMode == LoadingMode.LOCAL && filePath.isNotEmpty() && needRedownload(track) && !user.isDataSaver) {
                scope.launch { redownloadTrack(track) }
            }
        }, 0)
        eventQueue.start()
    }

    /**
     * isReleased is set before the parent's release, so any event 5 with status 0 from then on
     * keeps the resume data.
     */
    override fun release() {
        isReleased = true
        volumeController?.release()
        super.release()
    }

    /**
     * With fadeOnPause set, the pause happens when the fade ends, and only if the player still
     * reports a status above 0. The flag is cleared at once, so the next pause is direct.
     */
    override fun pause() {
        if (fadeOnPause && isFadeEnabled()) {
            volumeController?.fadeOut(object : MediaEffectController.FadeCallback {
                override fun onFinished() {
                    if (getPlayStatus() > 0) {
                        super@BRIVALORMediaPlayer.pause()
                    }
                }
            })
            fadeOnPause = false
        } else {
            super.pause()
        }
    }

    /**
     * Reads the engine's current media track, whereas getCurrentTrack reads the current queue
     * entry.
     */
    fun getCurrentPlayingTrack(): Track? {
        return getCurrentMediaTrack() as? Track
    }

    fun getPlayHistory(): HistoryItem? = playHistory

    fun getPlayerMode(): PlaybackType = playerMode

    fun getLyrics(): Lyrics = lyrics

    fun setLyrics(lyrics: Lyrics) {
        this.lyrics = lyrics
    }

    internal suspend fun redownloadTrackOf(track: Track) = redownloadTrack(track)

    internal fun getVolumeController(): MediaEffectController? = volumeController

    // The volume a fade returns to.
    internal val fadeVolume: Float
        get() = getVolumeGain()

    // The parent's loading, without this class's fade and skip handling.
    internal fun invokeSuperOnPlayIndex(index: Int, position: Long) = super.loadTrackAt(index, position)

    internal fun invokeSuperOnTrackWithIndex(trackWithIndex: QueueItem, position: Long) = super.loadTrack(trackWithIndex, position)

    /**
     * Marks entries removed in the use case; when all are removed and the queue is empty, the
     * player resets. Otherwise the current entry is found again by originIndex. If it was one of
     * the removed entries, the track stops, and the next index either plays or is pended,
     * depending on whether playback was paused or loading.
     */
    fun removeTrack(willRemoveTrackWithIndexList: ArrayList<QueueItem>) {
        getCurrentPlaylistUseCase().removeTracks(willRemoveTrackWithIndexList)
        if (getCurrentTrackWithIndexList().all { it.isRemoved } && getCurrentPlaylistUseCase().queue.size == 0) {
            reset()
            return
        }
        val current = getCurrentTrackWithIndex()
        applyTrackWithIndexList(getCurrentTrackWithIndexList())
        moveToTrackIndex(getCurrentIndexByOriginIndex(current?.originIndex ?: -1))
        KKDebug.debug(TAG, "removeTrack: currentTrackIndex = " + getCurrentTrackIndex())
        if (isAudioTrackPlayer()) {
            prepareNext()
        }
        val newCurrent = getCurrentTrackWithIndex()!!
        if (newCurrent.isRemoved || current != null && willRemoveTrackWithIndexList.contains(current)) {
            stopTrack()
            if (getPlayStatus() != PlaybackEngine.PlayingStatus.PAUSED && getLoadingStatus() != PlaybackEngine.LoadingStatus.LOADING) {
                playNextAutomatically()
            } else {
                val nextIndex = getNextIndex()
                pendingIndex(nextIndex)
                PlayerResumeController.saveResumeIndex(nextIndex)
            }
        }
    }

    /**
     * Runs before every play. A pending auto-play reset is persisted once. Outside a session error
     * the engine is switched if needed: EXOMUSIC for playback types 3 and 6 or when the user
     * enabled it, otherwise the type from the user preferences. A new engine gets the current
     * track if it has none, and play status 1.
     */
    override fun playSource(sourcePath: String, internalCachePath: String?, cipher: Cipher?, position: Long) {
        if (needResetAutoPlay) {
            autoPlayTip.persistAutoPlayState()
            needResetAutoPlay = false
        }
        val track = getCurrentMediaTrack()
        if (!SessionErrorHelper.isActive()) {
            val useExoPlayer = shouldUseExoPlayer(track?.playBackType)
            var targetPlaybackType = PlaybackEngine.resolvePlaybackType(PreferenceManager2.getUserPreferences())
            val currentPlaybackType = getPlayback().playbackType
            if (useExoPlayer) {
                targetPlaybackType = PlaybackEngine.PlaybackType.EXOMUSIC
            }
            if (currentPlaybackType != targetPlaybackType) {
                switchPlayback(PlaybackEngine.PlaybackFactory.create(targetPlaybackType), false, true)
                if (getPlayback().getCurrentTrack() == null) {
                    getPlayback().setCurrentTrack(track)
                }
                getPlayback().updatePlayStatus(1)
            }
        }
        super.playSource(sourcePath, internalCachePath, cipher, position)
    }

    /**
     * The key is originIndex followed by the track id, as text. Example: originIndex 12 and id 345
     * give "12345".
     */
    override fun getCacheKey(trackWithIndex: QueueItem): String {
        return "" + trackWithIndex.originIndex + trackWithIndex.track.id
    }

    fun getPlaylistParams(): PlayParams = playlistParams

    /**
     * FLAC qualities (3 and 6) play on the ExoPlayer engine, as does everything when the user
     * turned that engine on.
     */
    private fun shouldUseExoPlayer(playBackType: Int?): Boolean =
        playBackType == 3 || playBackType == 6 || PreferenceManager2.getUserPreferences().isExoPlayerEnabled()

    fun setDoNotMoveIndexToFirstWhenShuffle() {
        KKDebug.info(TAG, "setDoNotMoveIndexToFirstWhenShuffle")
        moveIndexToFirstOnShuffle = false
    }

    /**
     * LISTEN_WITH never advances. An auto-play tip is used when the next entry is not from the
     * user queue and auto-play can go on. At the end of the list the player stops, with a toast
     * and event 8 unless isPlayNextRequested is false and the playlist type is 25. Otherwise the
     * parent's playNext runs.
     */
    override fun playNext() {
        KKDebug.info(TAG, "playNext")
        isPlayingPrevious = false
        if (playerMode == PlaybackType.LISTEN_WITH) {
            isPlayNextRequested = false
            return
        }
        isFirstPlayedByUser = false
        skipInvalidTrack = true
        val next = getNextTrackWithIndex(isPlayNextRequested)
        if (next?.playType != CurrentPlaylistUseCase.PlaybackSource.QUEUE && autoPlayTip.isAutoPlayAvailable() && autoPlayTip.canPlayNext()) {
            notifyAutoPlayTip()
        } else if (getCurrentTrackIndex() != -1 && getNextTrackWithIndex() == null) {
            if (isPlayNextRequested || playlistParams.type != 25) {
                // An inactive user with repeat on gets the offline-song message; everyone else
                // gets the no-next-song message.
                val messageRes = if (!user.isActive && getRepeatMode() != 0) {
                    R.string.auto_offline_song_not_exist
                } else {
                    R.string.alert_no_next_song_to_play
                }
                showToast(messageRes)
                notifyEvent(8, KKApp.get().resources.getString(messageRes))
            }
            stop()
        } else {
            super.playNext()
        }
        isPlayNextRequested = false
    }

    fun setKeepPlayerResume(keepPlayerResume: Boolean) {
        this.keepPlayerResume = keepPlayerResume
    }

    override fun pauseByUser() {
        if (getPlayStatus() == PlaybackEngine.PlayingStatus.PLAYING && playerMode != PlaybackType.LISTEN_WITH) {
            fadeOnPause = true
        }
        resumeOnFocusGain = false
        super.pauseByUser()
    }

    override fun getRepeatMode(): Int = repeatMode

    fun setKeepAutoPlayState() {
        keepAutoPlayState = true
    }

    /**
     * Plays the current entry where it stands, even in shuffle, after a login check unless the
     * track has status 3.
     */
    override fun replayCurrent() {
        setDoNotMoveIndexToFirstWhenShuffle()
        playAtIndexByCurrentIndex(getCurrentIndex(), checkLogin = true)
    }

    fun setAudioEffectPreset(preset: Int) {
        audioEffect.applyEqualizer(getAudioSessionId(), preset)
    }

    override fun playPrevious(): Boolean {
        // Past the first five seconds "previous" rewinds the current track.
        if (!isSwitchingTrack && getPosition() >= 5000L && playerMode == PlaybackType.NORMAL) {
            seekTo(0L)
            if (getPlayStatus() == PlaybackEngine.PlayingStatus.PAUSED) {
                resume()
            }
            return false
        }
        // From here on this is a real move; isSwitchingTrack is cleared so a later press can
        // rewind again.
        isPlayNextRequested = false
        isSwitchingTrack = false
        if (playerMode != PlaybackType.LISTEN_WITH && getPlayStatus() != PlaybackEngine.PlayingStatus.STOPPED) {
            isFirstPlayedByUser = false
            skipInvalidTrack = true
            isPlayingPrevious = true
            if (MembershipUtils.isExpired()) {
                isSkippedWhileExpired = true
            }
            // isPlayingPrevious is already set, so the search wraps; -1 here means no entry can be
            // played, and the player stops with a toast.
            if (getCurrentTrackIndex() != -1 && getPreviousIndex() == -1) {
                showToast(R.string.alert_no_prev_song_to_play)
                stop()
                isPlayingPrevious = false
                return false
            }
            return super.playPrevious()
        }
        isPlayingPrevious = false
        return false
    }

    fun getAvailableTrackWithIndexList(): ArrayList<QueueItem> {
        return ArrayList(getTrackWithIndexList().filter { !it.isRemoved })
    }

    /**
     * The entries the user deleted from the now playing list leave it (see removeTrack).
     */
    fun replaceQueue(trackWithIndexList: ArrayList<QueueItem>) {
        removeTrack(trackWithIndexList)
        notifyEvent(Event.QUEUE_CHANGED, getCurrentPlaylistUseCase().queue)
    }

    /**
     * Moves an entry of the list; the playing entry stays the current one wherever it ends up.
     * refresh tells the listeners about the new order.
     */
    fun moveTrack(fromIndex: Int, toIndex: Int, fromUser: Boolean, refresh: Boolean) {
        val list = getCurrentTrackWithIndexList()
        // Out-of-range indexes are ignored. After the move, the current entry is found again by
        // identity, so the index follows it.
        if (fromIndex !in list.indices || toIndex !in list.indices) {
            return
        }
        KKDebug.debug(TAG, "moveTrack: $fromIndex -> $toIndex, fromUser = $fromUser")
        val current = getCurrentTrackWithIndex()
        moveTrackAt(fromIndex, toIndex)
        if (current != null) {
            moveToTrackIndex(list.indexOf(current))
        }
        if (refresh) {
            notifyEvent(Event.PLAYLIST_CHANGED, getTrackList())
        }
    }

    /**
     * True once the last entry of the list is the current one, with nothing after it.
     */
    fun isCurrentQueueEnded(): Boolean = getCurrentTrackIndex() != -1 && getNextTrackWithIndex() == null

    /**
     * A session error forces playlist type 22. Unlike setTrackList, the entries keep their own
     * originIndex, and no auto-play reset is requested.
     */
    fun setPlayListOfTrackWithIndex(
        trackList: ArrayList<QueueItem>,
        playlistParams: PlayParams,
        playHistory: HistoryItem?
    ) {
        KKDebug.info(TAG, "setPlayListOfTrackWithIndex")
        if (SessionErrorHelper.isActive()) {
            playlistParams.type = 22
        }
        this.playlistParams = playlistParams
        this.playHistory = playHistory
        applyTrackWithIndexList(trackList)
        libraryController?.updatePlaylistSource(playlistParams.sourceType, playlistParams.sourceId)
    }

    /**
     * prepareNext re-prepares the next source for the AudioTrack player, because repeat changes
     * what getNextIndex returns. The setting is persisted and flagged as changed.
     */
    override fun setRepeatMode(repeatMode: Int) {
        this.repeatMode = repeatMode
        if (isAudioTrackPlayer()) {
            prepareNext()
        }
        PreferenceManager2.getUserPreferences().setPlayerSettingChanged(true)
        playerPreferences.setRepeat(repeatMode)
        autoPlayTip.requestNextAutoPlayList()
        notifyEvent(Event.REPEAT_MODE_CHANGED, repeatMode)
    }

    /**
     * Example: a preview of a 240000 ms track reports 30000; a 20000 ms preview reports 20000.
     */
    override fun getDuration(): Long {
        val duration = super.getDuration()
        return if (isPreviewTrack && duration > 30000L) 30000L else duration
    }

    /**
     * Only NORMAL mode changes shuffle, though prepareNext has already run by then. Turning
     * shuffle on while playing moves the current entry to the front of normalList. The new list is
     * applied and the current index found again by originIndex. The preference is written only
     * when it changes.
     */
    fun setShuffleMode(isShuffleMode: Boolean) {
        KKDebug.debug(TAG, "setShuffleMode: isShuffleMode = $isShuffleMode")
        val current = getCurrentTrackWithIndex()
        if (isAudioTrackPlayer()) {
            prepareNext()
        }
        if (playerMode != PlaybackType.NORMAL) {
            return
        }
        shuffle = isShuffleMode
        getCurrentPlaylistUseCase().setShuffle(isShuffleMode)
        val list = getCurrentPlaylistUseCase().normalList
        if (current != null && isShuffleMode && getPlayStatus() != PlaybackEngine.PlayingStatus.STOPPED && getCurrentTrackIndex() < getCurrentTrackWithIndexList().size) {
            list.remove(current)
            list.add(0, current)
        }
        if (playerPreferences.isRandom() != isShuffleMode) {
            PreferenceManager2.getUserPreferences().setPlayerSettingChanged(true)
            playerPreferences.setRandom(isShuffleMode)
        }
        applyTrackWithIndexList(list)
        notifyEvent(Event.SHUFFLE_MODE_CHANGED, isShuffleMode)
        if (current != null) {
            moveToTrackIndex(getCurrentIndexByOriginIndex(current.originIndex))
            KKDebug.debug(TAG, "setShuffleMode: currentTrackIndex = " + getCurrentTrackIndex())
        }
    }

    /**
     * Stricter than canCacheTrack: loading must also still be below status 6.
     */
    fun canCacheCurrentTrack(): Boolean {
        return canCacheTrack() && getLoadingStatus() < 6
    }

    /**
     * Fresh entries get an originIndex equal to their position. An auto-play reset is requested
     * unless isPlaylistKept or setKeepAutoPlayState asked to keep the state; both are then
     * cleared.
     */
    fun updateTrackList(trackList: ArrayList<Track>) {
        setLibraryListener()
        MediaPrefetchController.cancel()
        super.setTrackWithIndexList(toTrackWithIndexList(trackList))
        getCurrentPlaylistUseCase().setShuffle(isShuffleMode())
        needResetAutoPlay = !isPlaylistKept && !keepAutoPlayState
        isPlaylistKept = false
        keepAutoPlayState = false
        notifyEvent(Event.PLAYLIST_CHANGED, getTrackList())
    }

    fun isSamePlaylist(type: Int, key: String?): Boolean {
        val params = playlistParams
        return params.type == type && params.key == key
    }

    fun setTrackList(trackList: ArrayList<Track>, playlistParams: PlayParams, playHistory: HistoryItem?) {
        KKDebug.info(TAG, "setTrackList")
        if (SessionErrorHelper.isActive()) {
            playlistParams.type = 22
        }
        this.playlistParams = playlistParams
        this.playHistory = playHistory
        updateTrackList(trackList)
        libraryController?.updatePlaylistSource(playlistParams.sourceType, playlistParams.sourceId)
    }

    /**
     * Compares each entry with tracks[originIndex], so a shuffled order still matches the
     * unshuffled list. Mix playlists match on type, key and size alone.
     */
    fun isSamePlaylistTracks(type: Int, key: String?, tracks: List<Track>): Boolean {
        val params = playlistParams
        if (params.type == type && params.key == key && tracks.size == getTrackListSize()) {
            if (!playlistParams.isMix()) {
                for (trackWithIndex in getCurrentTrackWithIndexList()) {
                    val track = tracks[trackWithIndex.originIndex]
                    if (trackWithIndex.track.id != track.id || track.name != trackWithIndex.track.name) {
                        return false
                    }
                }
            }
            return true
        }
        return false
    }

    fun setTrackListAndPlay(trackList: ArrayList<Track>, playlistParams: PlayParams, playHistory: HistoryItem?) {
        KKDebug.info(TAG, "setTrackListAndPlay")
        setTrackList(trackList, playlistParams, playHistory)
        playAll()
    }

    /**
     * Repeat mode 1 returns the current index while that entry is playable, unless
     * playNextAutomatically requested the move. Example: repeat 1 at index 3 gives 3; after
     * playNextAutomatically it gives findNextIndex's result.
     */
    override fun getNextIndex(): Int {
        return if (!isPlayNextRequested && getRepeatMode() == 1 && getCurrentPlaylistUseCase().isPlayableAt(getCurrentTrackIndex())) {
            getCurrentTrackIndex()
        } else {
            findNextIndex()
        }
    }

    /**
     * The headset-unplug dialog is removed first. When fades are allowed, playback resumes from
     * silence and fades up to getVolumeGain.
     */
    override fun resume() {
        KKApp.dialogManager.removeDialog(R.id.notification_headset_unplug)
        if (isFadeEnabled()) {
            setVolume(0.0f)
        }
        super.resume()
        if (isFadeEnabled()) {
            volumeController?.fadeIn(getVolumeGain())
        }
    }

    fun isPlayNextPending(): Boolean = isPlayNextRequested

    /**
     * The argument is ignored: isPlayNextRequested decides both the repeat-one case and what the
     * parent receives.
     */
    override fun getNextTrackWithIndex(isUserAction: Boolean): QueueItem? {
        val current = getCurrentTrackWithIndex()
        if (!isPlayNextRequested && getRepeatMode() == 1 && current != null) {
            if (getCurrentPlaylistUseCase().isPlayable(current.track as Track)) {
                return current
            }
        }
        return super.getNextTrackWithIndex(isPlayNextRequested)
    }

    override fun seekTo(position: Long) {
        if (isPlaybackEnabled) {
            super.seekTo(position)
        }
    }

    fun isPrefetchTrackPlaying(): Boolean = isPrefetchPlaying

    fun isPreviewMode(): Boolean = isPreviewTrack

    /**
     * With skip set, a track that cannot be played is skipped instead of stopping playback.
     */
    fun setSkipPending(skip: Boolean) {
        skipInvalidTrack = skip
    }

    override fun isShuffleMode(): Boolean = shuffle

    override fun setShuffle(isShuffle: Boolean) = setShuffleMode(isShuffle)

    override fun setCurrentTrackCollected(collected: Boolean) {
        getCurrentPlayingTrack()?.let {
            it.setFavorite(collected)
            notifyEvent(22, it)
        }
    }

    override fun chain(): Chain {
        return PlayerMetadataSource(this, getCurrentPlaylistUseCase())
    }

    fun appendQueue(tracks: ArrayList<QueueItem>) {
        super.addToQueue(tracks)
        notifyEvent(Event.QUEUE_CHANGED, getCurrentPlaylistUseCase().queue)
    }

    /**
     * Posts to the main looper, so loadTrack and loadTrackAt do their work after the caller
     * returns. A null runnable is ignored.
     */
    fun postTask(runnable: Runnable?) {
        runnable?.let { Handler(Looper.getMainLooper()).post(it) }
    }

    /**
     * The new entry's originIndex is the list size before the append, and it is loaded as the last
     * index. The load counts as an automatic move with skipping.
     */
    fun appendTrackAndPlay(track: Track, position: Long) {
        KKDebug.debug(TAG, "appendTrackAndPlay: startPosition = $position")
        isFirstPlayedByUser = false
        skipInvalidTrack = true
        super.appendTrack(QueueItem(track, getTrackListSize()))
        loadTrackAt(getTrackListSize() - 1, position)
    }

    fun addAutoPlayTipListener(autoPlayTipListener: PlaybackListener) {
        autoPlayTip.addListener(autoPlayTipListener)
    }

    override fun getPlaylistTitle(): String {
        return playlistParams.title
    }

    /**
     * Resets only when the mode actually changes. NORMAL restores repeat and shuffle from the
     * preferences. LISTEN_WITH drops resume data, turns off track resume, and forces repeat 0 and
     * no shuffle. Event 26 reports the mode.
     */
    fun switchPlayerMode(playerMode: PlaybackType) {
        if (this.playerMode != playerMode) {
            reset()
        }
        this.playerMode = playerMode
        when (playerMode) {
            PlaybackType.NORMAL -> {
                isPlaybackEnabled = true
                repeatMode = playerPreferences.getRepeat()
                shuffle = playerPreferences.isRandom()
            }
            PlaybackType.LISTEN_WITH -> {
                PlayerResumeController.clearResumeData()
                playerPreferences.setResumeTrackEnable(false)
                repeatMode = 0
                shuffle = false
            }
            else -> {}
        }
        notifyEvent(26, playerMode)
    }

    override fun getPreviousIndex(): Int {
        return findPreviousIndex()
    }

    /**
     * The parent receives isPlayingPrevious instead of the argument.
     */
    override fun getPreviousTrackWithIndex(isUserAction: Boolean): QueueItem? {
        return super.getPreviousTrackWithIndex(isPlayingPrevious)
    }

    /**
     * Rebuilds the list after its source changed, keeping the current track if it still exists;
     * empty input resets the player. The current entry is first checked at its own originIndex,
     * then searched by id; a queue entry is first replaced by the list entry at the current index.
     * If the track is gone, its successor is picked and the track stops.
     */
    fun syncPlaylistData(trackList: ArrayList<Track>, resetOrder: Boolean, followNewOrder: Boolean) {
        KKDebug.info(TAG, "syncPlaylistData")
        if (trackList.isEmpty()) {
            reset()
            return
        }
        val currentTrackIndex = getCurrentTrackIndex()
        var current = getCurrentTrackWithIndex()
        var nextTrackId = -1L
        var originIndex: Int
        var hasTrackInList: Boolean
        if (currentTrackIndex >= 0 && current != null &&
            current.playType == CurrentPlaylistUseCase.PlaybackSource.NORMAL &&
            current.originIndex >= 0 && current.originIndex < trackList.size &&
            trackList[current.originIndex].id == current.track.id
        ) {
            originIndex = current.originIndex
            hasTrackInList = true
        } else {
            if (currentTrackIndex >= 0 && current?.playType == CurrentPlaylistUseCase.PlaybackSource.QUEUE) {
                val list = getCurrentTrackWithIndexList()
                if (list.size > currentTrackIndex) {
                    current = list[currentTrackIndex]
                }
            }
            val foundIndex = current?.let { found -> trackList.indexOfFirst { it.id == found.track.id } } ?: -1
            if (foundIndex >= 0) {
                originIndex = foundIndex
                hasTrackInList = true
            } else {
                originIndex = -1
                hasTrackInList = false
            }
            if (!hasTrackInList) {
                nextTrackId = getNextTrackIdAfterSync(trackList)
            }
        }
        if (!hasTrackInList) {
            stopTrack()
        }
        // There are three rebuilds. resetOrder keeps the list if every entry still matches by
        // originIndex, and otherwise starts fresh. followNewOrder without shuffle takes the new
        // order and carries isRemoved flags across by id. In any other case the old order is kept
        // with updated originIndex values.
        if (resetOrder) {
            val currentList = getCurrentTrackWithIndexList()
            if (currentList.size == trackList.size &&
                currentList.all { it.track.id == trackList[it.originIndex].id }
            ) {
                super.setTrackWithIndexList(getCurrentTrackWithIndexList())
            } else {
                super.setTrackWithIndexList(toTrackWithIndexList(trackList))
            }
        } else if (followNewOrder && !isShuffleMode()) {
            // Example: old A (removed), B and new B, A give B at 0 and A at 1, with A still
            // removed. Each old entry is used only once.
            val oldList = ArrayList(getCurrentTrackWithIndexList())
            val newList = ArrayList<QueueItem>()
            trackList.forEachIndexed { index, track ->
                val trackWithIndex = QueueItem(track, index)
                val old = oldList.firstOrNull { it.track.id == track.id }
                val removed = if (old != null) {
                    oldList.remove(old)
                    old.isRemoved
                } else {
                    false
                }
                trackWithIndex.isRemoved = removed
                newList.add(trackWithIndex)
            }
            super.setTrackWithIndexList(newList)
        } else {
            // Example: old A0, B1, C2 and new B, D, A give A2, B0 (C is dropped); D is then
            // inserted at 1, giving A2, D1, B0. In shuffle mode new tracks go to the end instead.
            val oldList = ArrayList(getCurrentTrackWithIndexList())
            val remainingTracks = ArrayList<Track?>(trackList)
            val newList = ArrayList<QueueItem>()
            for (trackWithIndex in oldList) {
                val index = remainingTracks.indexOfFirst { it != null && it.id == trackWithIndex.track.id }
                if (index >= 0) {
                    trackWithIndex.originIndex = index
                    newList.add(trackWithIndex)
                    remainingTracks[index] = null
                }
            }
            remainingTracks.forEachIndexed { index, track ->
                if (track != null) {
                    val trackWithIndex = QueueItem(track, index)
                    if (isShuffleMode()) {
                        newList.add(trackWithIndex)
                    } else {
                        newList.add(index, trackWithIndex)
                    }
                }
            }
            super.setTrackWithIndexList(newList)
        }
        notifyEvent(Event.PLAYLIST_CHANGED, trackList)
        KKDebug.debug(TAG, "hasTrackInList = $hasTrackInList")
        if (!hasTrackInList) {
            // The successor found before the rebuild is looked up by id, falling back to 0. It
            // plays unless playback is paused or loading; in that case it is only pended and saved
            // for resuming.
            val currentIndex = getCurrentTrackWithIndexList()
                .indexOfFirst { it.track.id == nextTrackId }
                .takeIf { it >= 0 } ?: 0
            KKDebug.debug(TAG, "syncPlaylistData: currentIndex = $currentIndex")
            setCurrentTrackIndexByCurrentIndex(currentIndex)
            KKDebug.debug(TAG, "playStatus = " + getPlayStatus() + ", loadingStatus = " + getLoadingStatus())
            if (getPlayStatus() != PlaybackEngine.PlayingStatus.PAUSED && getLoadingStatus() != PlaybackEngine.LoadingStatus.LOADING) {
                setDoNotMoveIndexToFirstWhenShuffle()
                playAtIndexByCurrentIndex(currentIndex)
            } else {
                pendingIndex(currentIndex)
                PlayerResumeController.saveResumeIndex(currentIndex)
            }
        } else {
            // When the current track survived, the index follows its originIndex and nothing
            // restarts.
            setCurrentTrackIndexByOriginIndex(originIndex)
        }
        KKDebug.debug(TAG, "isAudioTrackPlayer = " + isAudioTrackPlayer())
        if (isAudioTrackPlayer()) {
            super.prepareNext()
        }
    }

    /**
     * Acts only for list types 1 to 8, while not stopped and without a session error. type -1
     * refreshes whatever is playing; otherwise the type must match and, if a key is set, it must
     * equal id. The fresh list is sorted, either as a CplPlaylist or by list type, before
     * syncPlaylistData runs.
     */
    fun refreshPlaylist(type: Int, id: Int, resetOrder: Boolean, followNewOrder: Boolean) {
        val library = libraryController ?: return
        val currentType = playlistParams.type
        if (currentType in 1..8 && getPlayStatus() != PlaybackEngine.PlayingStatus.STOPPED && !SessionErrorHelper.isActive()) {
            if (type != -1) {
                if (playlistParams.type != type) {
                    return
                }
                val key: CharSequence? = playlistParams.key
                if (!key.isNullOrEmpty() && playlistParams.key != id.toString()) {
                    return
                }
            }
            var list: ArrayList<*> = ArrayList<Any?>()
            when (playlistParams.type) {
                1 -> list = library.getAllTracks()
                2 -> list = library.getPlaylistTracks(playlistParams.key.toInt())
                3 -> list = library.getAlbumTracks(playlistParams.key.toInt())
                4 -> list = library.getCollectedTracks()
                5 -> list = library.getArtistTracks(playlistParams.key.toInt())
                6 -> list = library.getDownloadedTracks()
                8 -> list = library.getRecentTracks()
                else -> {}
            }
            @Suppress("UNCHECKED_CAST")
            val trackList: ArrayList<Track> = if (list is CplPlaylist) {
                ListSorter.sortPlaylistTracks(list)
            } else {
                ListSorter.sortByListType(list as ArrayList<Track>, playlistParams.type)
            }
            syncPlaylistData(trackList, resetOrder, followNewOrder)
        }
    }

    /**
     * Launched on the main dispatcher, so it can be called from any thread.
     */
    fun showToast(@StringRes messageRes: Int) {
        scope.launch(Dispatchers.Main) {
            Toast.makeText(KKApp.get(), messageRes, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Besides the parent's reset, it cancels tickets and decryption, forgets the playlist params,
     * resets the prefetch and drops queued load work.
     */
    override fun reset() {
        super.reset()
        cancelTicketJobs()
        localFileWriter?.cancel()
        playlistParams = PlayParams()
        MediaPrefetchController.reset()
        eventQueue.clearQueue()
    }

    override fun stop() {
        super.stop()
        cancelTicketJobs()
    }

    /**
     * Replays the current entry from startPosition; does nothing when there is no current entry.
     */
    fun retryCurrentTrack() {
        val current = getCurrentTrackWithIndex()
        if (current != null) {
            replayTrack(current, startPosition)
        }
    }

    override fun stopTrack() {
        cancelTicketJobs()
        localFileWriter?.cancel()
        super.stopTrack()
    }

    /**
     * Only a track with status 1 takes the library's status; other statuses are kept.
     */
    fun syncDownloadStatus(libraryController: LibraryController?, track: Track) {
        if (libraryController != null) {
            val libraryTrack = libraryController.getTrack(track.id)
            if (libraryTrack != null && track.status == 1) {
                track.status = libraryTrack.status
            }
        }
    }

    /**
     * Acts only when the sizes match and both lists have entries. Names and albums are copied by
     * id, and a missing id returns false. On success the current track is announced with event 22
     * and TRACK_INFO_CHANGED.
     */
    fun updateTrackInfoFromList(trackList: ArrayList<Track>): Boolean {
        val list = getCurrentTrackWithIndexList()
        if (trackList.size == list.size && list.isNotEmpty() && trackList.isNotEmpty()) {
            for (trackWithIndex in list) {
                val track = trackWithIndex.track as Track
                val newTrack = trackList.firstOrNull { it.id == track.id } ?: return false
                track.name = newTrack.name
                track.album = newTrack.album
            }
            getCurrentTrackWithIndex()?.track?.let {
                notifyEvent(22, it)
                notifyEvent(Event.TRACK_INFO_CHANGED, it as Track)
            }
            return true
        }
        return false
    }

    /**
     * After a switch to the cast engine, event 22 resends the current track.
     */
    override fun switchPlayback(newPlayback: PlaybackEngine, keepState: Boolean, notify: Boolean) {
        super.switchPlayback(newPlayback, keepState, notify)
        if (newPlayback.getPlaybackType() == PlaybackEngine.PlaybackType.CAST) {
            getCurrentTrackWithIndex()?.track?.let { notifyEvent(22, it) }
        }
    }

    fun removeAutoPlayTipListener(autoPlayTipListener: PlaybackListener) {
        autoPlayTip.removeListener(autoPlayTipListener)
    }

    /**
     * Turning it on fetches a new auto-play list; turning it off clears it with
     * clearAutoPlay(false).
     */
    fun setAutoPlayTipEnabled(enabled: Boolean) {
        if (enabled) {
            autoPlayTip.requestNextAutoPlayList()
        } else {
            autoPlayTip.clearAutoPlay(false)
        }
    }

    /**
     * Runs posted to the main looper. After the space, bounds and playability checks, the entry
     * loads when skipping is off, in LISTEN_WITH, or when the entry is playable, provided its
     * candidate track is null or has a status other than 0. A playing track fades out first; the
     * load then starts and fades in to getVolumeGain.
     */
    override fun loadTrackAt(index: Int, position: Long) {
        postTask(Runnable {
            if (!hasEnoughSpace()) {
                return@Runnable
            }
            if (!isValidIndex(index)) {
                KKDebug.error(TAG, "loadTrack indexOutOfBounds")
                stop()
                return@Runnable
            }
            val track = getCurrentPlaylistUseCase().getTrackFromItem(getCurrentTrackWithIndexList()[index])
            if (!BRIVALORMediaPlayerUtils.checkTrackPlayable(track)) {
                KKDebug.info(TAG, "System time is invalid")
                stop()
                return@Runnable
            }
            if (!skipInvalidTrack || playerMode == PlaybackType.LISTEN_WITH || getCurrentPlaylistUseCase().isPlayableAt(index)) {
                val candidate = getCurrentPlaylistUseCase().getTrackAt(index)?.track as? Track
                if (candidate == null || candidate.status != 0) {
                    isSwitchingTrack = false
                    startPosition = position
                    if (getPlayStatus() == PlaybackEngine.PlayingStatus.PLAYING && isFadeEnabled()) {
                        volumeController?.fadeOut(object : MediaEffectController.FadeCallback {
                            override fun onFinished() {
                                stopTrack()
                                super@BRIVALORMediaPlayer.loadTrackAt(index, position)
                                volumeController?.fadeIn(getVolumeGain())
                            }
                        })
                    } else {
                        stopTrack()
                        super.loadTrackAt(index, position)
                        volumeController?.fadeIn(getVolumeGain())
                    }
                    return@Runnable
                }
            }
            KKDebug.debug(TAG, "skipInvalidTrack = $skipInvalidTrack, index = $index")
            // When skipping, the index first moves to the bad entry, so the next search starts
            // from there. An idle engine (playingStatus 0) plays getNextIndex directly; otherwise
            // the move continues in its direction. Without skipping, playback stops with the HD
            // track toast.
            if (skipInvalidTrack) {
                moveToTrackIndex(index)
                if (getPlayback().playingStatus == 0) {
                    playAtIndex(getNextIndex())
                } else if (isPlayingPrevious) {
                    playPrevious()
                } else {
                    playNextAutomatically()
                }
            } else {
                stop()
                showToast(R.string.alert_hd_track)
            }
            isSwitchingTrack = false
        })
    }

    /**
     * Makes the entry pending at index, from position 0, without playing it, and loads its lyrics
     * and info for display.
     */
    fun pendingTrack(trackWithIndex: QueueItem?, index: Int) {
        if (trackWithIndex == null) {
            KKDebug.info(TAG, "[pendingTrack] trackWithIndex is null")
            return
        }
        super.setPendingTrack(trackWithIndex, index, 0L)
        fetchLyrics(trackWithIndex.track as Track)
        notifyEvent(22, trackWithIndex.track)
    }

    /**
     * Pends an index at position 0. Lyrics and event 22 go out for whatever entry is current
     * afterwards, if any.
     */
    fun pendingIndex(index: Int) {
        super.setPendingIndex(index, 0L)
        val track = getCurrentTrackWithIndex()?.track as? Track
        if (track != null) {
            fetchLyrics(track)
            notifyEvent(22, track)
        }
    }

    /**
     * Like loadTrackAt, but for one entry. While skipping, an unplayable entry is taken off the
     * queue. An idle engine then loads the next entry from 0, or stops if there is none; otherwise
     * the move continues in its direction.
     */
    override fun loadTrack(trackWithIndex: QueueItem, position: Long) {
        postTask(Runnable {
            if (!hasEnoughSpace()) {
                return@Runnable
            }
            val track = (getCurrentPlaylistUseCase().getTrackById(trackWithIndex.track.id) ?: trackWithIndex.track) as Track
            if (!BRIVALORMediaPlayerUtils.checkTrackPlayable(track)) {
                KKDebug.info(TAG, "System time is invalid")
                stop()
                return@Runnable
            }
            if (skipInvalidTrack && playerMode != PlaybackType.LISTEN_WITH && !trackWithIndex.isRemoved &&
                !getCurrentPlaylistUseCase().isPlayable(track)
            ) {
                getCurrentPlaylistUseCase().removeFromQueue(trackWithIndex)
                if (skipInvalidTrack) {
                    if (getPlayback().playingStatus == 0) {
                        val next = getNextTrackWithIndex()
                        if (next != null) {
                            loadTrack(next, 0L)
                        } else {
                            stop()
                        }
                    } else if (isPlayingPrevious) {
                        playPrevious()
                    } else {
                        playNextAutomatically()
                    }
                } else {
                    stop()
                    showToast(R.string.alert_hd_track)
                }
                isSwitchingTrack = false
                return@Runnable
            }
            isSwitchingTrack = false
            startPosition = position
            if (getPlayStatus() == PlaybackEngine.PlayingStatus.PLAYING && isFadeEnabled()) {
                volumeController?.fadeOut(object : MediaEffectController.FadeCallback {
                    override fun onFinished() {
                        stopTrack()
                        super@BRIVALORMediaPlayer.loadTrack(trackWithIndex, position)
                        volumeController?.fadeIn(getVolumeGain())
                    }
                })
            } else {
                stopTrack()
                super.loadTrack(trackWithIndex, position)
                volumeController?.fadeIn(getVolumeGain())
            }
        })
    }

    // Current index without the removed tracks before it.
    fun getDisplayIndex(): Int {
        // Example: current index 4 with entries 1 and 3 removed gives 2.
        var index = getCurrentIndex()
        if (index > 0) {
            index -= getCurrentTrackWithIndexList().subList(0, index).count { it.isRemoved }
        }
        return index
    }

    /**
     * Inverse of getDisplayIndex: counts the removed entries up to the index-th visible one.
     * Example: removed flags F,T,F,T,F and index 2 give 4.
     */
    fun getIndexIncludingRemoved(index: Int): Int {
        var removedCount = 0
        var i = 0
        while (i < getTrackListSize() && i - removedCount <= index) {
            if (getCurrentTrackWithIndexList()[i].isRemoved) {
                removedCount++
            }
            i++
        }
        return index + removedCount
    }

    /**
     * The play step counts as a user choice. In shuffle, the chosen entry moves to the front and
     * index 0 plays, unless the one-shot flag was cleared; the flag is then restored and the
     * history entry added. With checkLogin, a track without status 3 waits for login first.
     */
    fun playAtIndexByCurrentIndex(
        currentIndex: Int,
        position: Long = 0L,
        skipInvalidTrack: Boolean = false,
        checkLogin: Boolean = false
    ) {
        KKDebug.debug(TAG, "playAtIndexByCurrentIndex, currentIndex = $currentIndex")
        val runnable = Runnable {
            this.skipInvalidTrack = skipInvalidTrack
            isFirstPlayedByUser = true
            isPlayingPrevious = false
            KKDebug.debug(
                TAG,
                "isShuffleMode = " + isShuffleMode() + ", isNeedMoveIndexToFirstIfShuffle = " + moveIndexToFirstOnShuffle
            )
            if (isShuffleMode() && moveIndexToFirstOnShuffle) {
                val trackWithIndex = getCurrentTrackWithIndexList()[currentIndex]
                removeTrackAt(currentIndex)
                insertTrack(0, trackWithIndex)
                notifyEvent(Event.PLAYLIST_CHANGED, getTrackList())
            }
            super.playAtIndex(if (isShuffleMode() && moveIndexToFirstOnShuffle) 0 else currentIndex, position)
            moveIndexToFirstOnShuffle = true
            playHistory?.let { libraryController?.addHistoryItem(it) }
        }
        if (checkLogin) {
            val track = getCurrentTrackWithIndexList()[currentIndex].track as Track
            if (track.status != 3) {
                LoginController.loginWithCallback(runnable)
                return
            }
        }
        runnable.run()
    }

    /**
     * Order of checks: the DJ live volume first; then a listener in someone else's channel gets
     * the live audio volume; otherwise normalizedVolume or 1.0, which also becomes the fade
     * ceiling. With no current track, nothing changes.
     */
    override fun applyVolume() {
        val track = getCurrentTrackWithIndex()?.track ?: return
        if (LanriVexLiveController.isDjLiving()) {
            KKDebug.warning(TAG, "isDjLiving")
            setVolume(LanriVexLiveController.getLiveVolume())
            return
        }
        if (LanriVexLiveController.isInChannel() && !LanriVexLiveController.isOwner()) {
            setVolume(LiveAudioController.getVolume())
        } else if (PreferenceManager2.getUserPreferences().isVolumeNormalizationEnabled()) {
            setVolume(track.normalizedVolume)
            volumeController?.setMaxVolume(track.normalizedVolume)
        } else {
            setVolume(1.0f)
            volumeController?.setMaxVolume(1.0f)
        }
    }

    /**
     * MIN_AVAILABLE_SPACE is 20971520 bytes (20 MiB), used by hasEnoughSpace.
     * PREFETCH_ERROR_DIALOG_INTERVAL is 1800000 ms (30 minutes) between prefetch error dialogs.
     */
    companion object {
        private const val TAG = "BRIVALORMediaPlayer"
        private const val MIN_AVAILABLE_SPACE = 20971520L
        private const val PREFETCH_ERROR_DIALOG_INTERVAL = 1800000L
    }

    /**
     * Event ids of this class, sent through notifyEvent and mapped to callbacks in dispatchEvent.
     */
    private object Event : Player2.PlayerEvent() {
        const val LYRICS_LOADED = 100
        const val REPEAT_MODE_CHANGED = 102
        const val SHUFFLE_MODE_CHANGED = 103
        const val PLAYLIST_CHANGED = 104
        const val TRACK_INFO_CHANGED = 106
        const val INVALID_AUTHORIZATION = 108
        const val TRACK_CACHED = 110
        const val AUTO_PLAY_TIP = 111
        const val SHORTEN_SONG_COMPLETED = 112
        const val QUEUE_CHANGED = 113
    }

    /**
     * LOCAL and STREAMING are picked in onLoadTrack; PREVIEW is set only by playViaTicket for a
     * preview ticket.
     */
    object LoadingMode {
        const val LOCAL = 0
        const val STREAMING = 1
        const val PREVIEW = 2
    }

    data class TrackPlayTimeData(
        var index: Int,
        var lastTime: Long
    )
}
