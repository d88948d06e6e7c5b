/*
 * Connects the player returned by BRIVALORService.getPlayer() to a NowPlayingContract view.
 * attachView stores the view, registers the player and preference listeners, pushes the initial
 * playing state and speed, starts a periodic timer task and loads the episode queue; release
 * reverses that and nulls the view, so any later callback or coroutine touches nothing. Player
 * callbacks push titles, covers, transcript data, progress and playing state into the view. User
 * actions are forwarded to the player, a CollectionController or the TrackUseCase flows. The
 * isSingleEpisode flag, set from queue contents, is later passed to the share menu.
 */
package com.brivalor.nowplaying.presenter

import android.content.Context
import android.content.SharedPreferences
import android.os.PowerManager
import android.util.Log
import com.brivalor.domain.usecase.TrackUseCase
import com.brivalor.kt.extensions.formatDuration
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.media.PlaybackSpeed
import com.brivalor.library.utils.KKDebug
import com.brivalor.nowplaying.view.NowPlayingContract
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.CPLController
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media.PlaybackCallbacks
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.Track
import com.brivalor.service.preferences.BasePreferences
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.CollectionController
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.audio2.AccessResult
import app.audio2.PremiumPromptSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.card.EpisodeSpoken
import app.card.PodcastEpisode
import app.card.TranscriptInfo
import app.card.TypedItem
import java.util.Timer
import java.util.TimerTask

/**
 * Every view call goes through the nullable view field, so each method is a harmless no-op while
 * no view is attached.
 */
class PodcastNowplayingPresenter : KoinComponent, CoroutineScope {
    /**
     * The getter reads coroutineScopeHolder lazily, so launch blocks in this class run on the main
     * dispatcher of that MainScope.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScopeHolder.coroutineContext
    private val coroutineScopeHolder = MainScope()

    private val offlineQueue: PlaybackService by inject()
    /**
     * Read once at construction; if it is null, every player-driven method falls back to defaults
     * or does nothing.
     */
    private val player: KKPlayerMiddle? = BRIVALORService.getPlayer()
    /**
     * A second main scope, used only to move timer-thread work onto the main thread.
     */
    private val scope = MainScope()
    private val downloadUseCase: TrackUseCase by inject()
    /**
     * Timer(true) runs its tasks on a daemon background thread, which is why the task posts its
     * work through scope.launch.
     */
    private val updateTimer = Timer(true)
    private var updateTask: TimerTask? = null
    private var view: NowPlayingContract? = null
    /**
     * True when the queue holds exactly one EpisodeSpoken item, or when there is no queue at all;
     * it only feeds showEpisodeMenu.
     */
    private var isSingleEpisode = false

    private val preferenceListener = object : BasePreferences.OnPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
            // Only the lyrics font size key triggers a redraw of the transcript; every other key
            // is ignored.
            if ("key_lyrics_font_size" == key) {
                view?.refreshTranscript()
            }
        }
    }

    private val playerListener: PlaybackCallbacks = object : PlaybackCallbacks() {
        override fun onResume() {
            updatePosition()
        }

        // Episode-level labels and display mode come from the player's playing episode first, then
        // the track's own type decides the navigation bar, cover and speed controls.
        override fun onTrackPrepared(track: MediaTrack) {
            getCurrentEpisode()?.let {
                view?.setTitle(it.title)
                view?.setSubtitle(it.channel.title)
                view?.setMusicAndSpokenEnabled(it.explicit)
                view?.setEpisodeName(it.title)
                view?.setChannelName(it.channel.title)

                view?.setMenuChannelName(it.channel.title)
                view?.setMenuEpisodeName(it.title)
                updateCoverMode(it)
            }

            when (track) {
                is PlayableEpisode -> {
                    track.episode?.let {
                        view?.setNavigationTitle(it.title)
                        view?.setNavigationSubtitle(it.channel.title)
                        view?.setNavigationCover(it.id, it.image ?: "", null)
                        // The cover URL prefers the 1000-size image from imageInfo, then the plain
                        // image, then an empty string.
                        view?.setCover(
                            it.id,
                            it.imageInfo?.getUrlForSize(1000) ?: it.image ?: "",
                            null
                        )
                        view?.updateFavoriteIcon(track)
                    }
                    view?.updateSpeedIcon(getPlaybackSpeed())
                    view?.setSpeed(getPlaybackSpeed())
                }
                is Track -> {
                    view?.setNavigationTitle(track.name)
                    view?.setNavigationSubtitle(track.artistName)
                    // Music tracks pass empty id and URL strings so the view draws the cover from
                    // the album instead.
                    view?.setNavigationCover("", "", track.album)
                    view?.setCover("", "", track.album)
                    view?.showSpeedDisabled()
                    view?.updateFavoriteIcon(track)
                }
            }

            // Falls back to index 0 when there is no player.
            view?.setCurrentTranscriptPosition(player?.getEpisodeIndex() ?: 0)
        }

        override fun onPodcastTrack(track: PlayableEpisode) {
            view?.updateFavoriteIcon(track)
        }

        override fun onQueueUpdated(queue: List<TypedItem>?) {
            // Only EpisodeSpoken items count: a queue of three items with one spoken entry gives
            // 1, so isSingleEpisode becomes true. A null queue counts as 0, and the check below
            // then forces the flag to true.
            val spokenSize = queue?.filter { it is EpisodeSpoken }?.size ?: 0
            isSingleEpisode = spokenSize == 1
            view?.setTranscript(queue)
            // Here the fallback index is -1, unlike the 0 used in the other callbacks.
            view?.setCurrentTranscriptPosition(player?.getEpisodeIndex() ?: -1)

            // An empty or missing queue overrides the count above and switches the view back to
            // the cover.
            if (queue == null || queue.isEmpty()) {
                isSingleEpisode = true
                view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.Cover)
            }
        }

        // The mode value is forwarded unchanged as the transcript position.
        override fun onPlayModeChanged(mode: Int) {
            view?.setCurrentTranscriptPosition(mode)
        }

        override fun onPlaybackReset() {
            view?.resetProgress()
        }

        override fun onPlaylistChanged(data: List<TranscriptInfo>?) {
            // Nothing happens when no episode is playing, and playlist episodes ignore this list
            // because their transcript area shows the queue.
            getCurrentEpisode()?.let { episode ->
                if (episode.hasPlaylist) {
                    return
                }
                if (data == null || data.isEmpty()) {
                    view?.clearTranscript()
                    return
                }
                // The title is read again from the player instead of reusing the episode above.
                view?.setTranscriptList(getCurrentEpisode()?.title ?: "", data)
            }
        }

        override fun onVolumeChanged(type: Int) {
            // Each code maps to a playing state and progress refresh: 1 refreshes progress and
            // position, 4 and 6 set state 0, 0 resets progress, 5 and 3 set state 1; any other
            // code is ignored.
            when (type) {
                1 -> {
                    updateProgress()
                    updatePosition()
                }
                4, 6 -> {
                    view?.setPlayingState(0)
                    updateProgress()
                }
                0 -> {
                    view?.resetProgress()
                    view?.setPlayingState(0)
                }
                5 -> {
                    view?.setPlayingState(1)
                    updateProgress()
                }
                3 -> {
                    view?.setPlayingState(1)
                }
            }
        }

        override fun onTrackRemoved(track: MediaTrack) {
            updateProgress()
            updatePosition()
            view?.setPlayingState(0)
        }

        override fun onSpeedChanged(speed: Int) {
            // Speeds 0 and 2 both map to playing state 2; any other value leaves the state
            // unchanged before the transcript position refresh.
            when (speed) {
                0 -> view?.setPlayingState(2)
                1 -> view?.setPlayingState(1)
                2 -> view?.setPlayingState(2)
            }
            view?.setCurrentTranscriptPosition(player?.getEpisodeIndex() ?: 0)
        }
    }

    private fun getPlaybackSpeed(): PlaybackSpeed {
        return player?.getPlaybackSpeed() ?: PlaybackSpeed.NORMAL
    }

    private fun getCurrentTrack(): MediaTrack? = player?.getPlayingMediaItem()

    fun getCurrentEpisode(): PodcastEpisode? = player?.getPlayingEpisode()

    /**
     * Returns the player's getDuration value, or 0 with no player; the share menus receive this
     * value.
     */
    fun getCurrentPosition(): Long = player?.getDuration() ?: 0L

    /**
     * Priority is playlist, then transcript, then neither; only the transcript case consults the
     * saved show-transcript preference.
     */
    private fun updateCoverMode(episode: PodcastEpisode) {
        if (episode.hasPlaylist) {
            view?.clearTranscript()
            view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.MusicAndSpoken)
        } else if (episode.hasTranscript) {
            view?.showTranscriptButton()
            if (PreferenceManager2.getPlayerPreferences().isShowTranscript()) {
                view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.Transcript)
            } else {
                view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.Cover)
            }
        } else {
            view?.clearTranscript()
            view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.Cover)
        }
    }

    fun refreshSpeedView() {
        view?.selectSpeed(getPlaybackSpeed())
    }

    /**
     * Same action as updateEpisodeTitleAgain and showChannel: opens the playing episode's channel.
     */
    fun updateEpisodeTitle() {
        getCurrentEpisode()?.let {
            view?.openChannelDetail(it.channel.id)
        }
    }

    /**
     * Same action as showEpisode: opens the playing episode's detail page.
     */
    fun updateEpisodeName() {
        getCurrentEpisode()?.let {
            view?.openEpisodeDetail(it.id)
        }
    }

    fun updateEpisodeTitleAgain() {
        getCurrentEpisode()?.let {
            view?.openChannelDetail(it.channel.id)
        }
    }

    fun showChannel() {
        getCurrentEpisode()?.let {
            view?.openChannelDetail(it.channel.id)
        }
    }

    fun showEpisode() {
        getCurrentEpisode()?.let {
            view?.openEpisodeDetail(it.id)
        }
    }

    fun seekToSeconds(seconds: Int) {
        // Converting to Long before multiplying keeps large values from overflowing Int; for
        // example, 90 seconds becomes 90000 ms.
        val millis = seconds.toLong() * 1000
        seekPlayer(millis)
    }

    fun seekTo(millis: Long) {
        // When playerType is 2, the repeat mode is cycled before the seek is issued.
        if (player?.playerType == 2) {
            player.cycleRepeatMode()
        }
        seekPlayer(millis)
    }

    /**
     * Stopping the task first keeps the timer from running updatePosition while teardown is in
     * progress; nulling the view last turns later player callbacks into no-ops.
     */
    fun release() {
        stopUpdateTask()
        PreferenceManager2.getUserScopedStoreN().removeListener(preferenceListener)
        player?.removeListener(playerListener)
        view = null
    }

    fun cancelUpdateTimer() {
        // This cancels the Timer itself, not just the task; a cancelled Timer rejects later
        // scheduling with IllegalStateException, which startUpdateTask catches.
        updateTimer.cancel()
    }

    fun seekPlayer(millis: Long) {
        player?.seekToPosition(millis)
    }

    fun setPlaybackSpeed(speed: PlaybackSpeed) {
        player?.setPlaybackSpeed(speed)
        // The icon reflects the speed read back from the player, not the argument, so it shows
        // whatever the player accepted.
        view?.updateSpeedIcon(getPlaybackSpeed())
    }

    /**
     * Flips the stored show-transcript preference; the display mode and callback follow the new
     * value. It does nothing without a playing episode or for playlist episodes.
     */
    fun toggleTranscript(callback: (episodeId: String, isEnabled: Boolean) -> Unit) {
        val episode = getCurrentEpisode() ?: return
        if (episode.hasPlaylist) {
            return
        }

        if (PreferenceManager2.getPlayerPreferences().isShowTranscript()) {
            view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.Cover)
            PreferenceManager2.getPlayerPreferences().setShowTranscript(false)
            callback.invoke(episode.id, false)
        } else {
            view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.Transcript)
            PreferenceManager2.getPlayerPreferences().setShowTranscript(true)
            callback.invoke(episode.id, true)
        }
    }

    fun toggleDownloadPodcast() {
        // Requires a playing episode, since the non-null assertion throws otherwise. Each emission
        // of observeEntities repeats the choice: an existing download entity leads to collecting
        // observeSaved, otherwise a record is saved from the episode's metadata. Errors are
        // logged, and a save failure also shows a failure message.
        launch {
            val podcastEpisodeId = player?.getPlayingEpisode()?.id!!
            downloadUseCase
                .observeEntities(podcastEpisodeId)
                .catch { error ->
                    KKDebug.error("PodcastDownload", error.stackTraceToString())
                }.collect { list ->
                    val entity = list.firstOrNull()?.podcastDownloadEntity
                    if (entity != null) {
                        downloadUseCase.observeSaved(podcastEpisodeId).catch { error ->
                            KKDebug.error("PodcastDownload", error.stackTraceToString())
                        }.collect()
                    } else {
                        val currentEpisode = getCurrentEpisode()!!
                        downloadUseCase.saveRecord(
                            podcastEpisodeId, currentEpisode.channelId, currentEpisode.title, currentEpisode.channel.title, currentEpisode.image ?: ""
                        ).catch { error ->
                            view?.showFailure()
                            KKDebug.error("PodcastDownload", error.stackTraceToString())
                        }.collect()
                    }
                }
        }
    }

    fun updateEpisodeDownloadState(episodeId: String?, isDownloaded: Boolean) {
        // The collected flag changes only when the ids match, but the favorite icon is refreshed
        // for whatever is playing either way.
        getCurrentEpisode()?.takeIf { it.id == episodeId }?.let {
            it.isCollected = isDownloaded
        }
        getCurrentTrack()?.let { view?.updateFavoriteIcon(it) }
    }

    fun updatePosition() {
        val mode = player?.repeatCount ?: 0
        // Runs only when repeatCount is 1 or above 3; for 0, 2 or 3 nothing is shown. The duration
        // is shown formatted, in whole seconds and in milliseconds.
        if (mode > 3 || mode == 1) {
            scope.launch {
                val duration = player?.getDuration() ?: 0L
                val seconds = (duration / 1000).toInt()
                view?.showProgressUpdate(duration.formatDuration(), seconds, duration)
            }
        }
    }

    fun updateProgress() {
        val position = player?.getPlaybackPosition() ?: 0L
        // The playback position sets both the bar maximum and the total-time label; for example,
        // 125000 ms gives a maximum of 125 and the formatted 125000.
        val seconds = (position / 1000).toInt()
        view?.setMaxProgress(seconds)
        view?.setTotalTime(position.formatDuration())
    }

    fun attachView(view: NowPlayingContract) {
        // The view is stored before the listeners are registered, so callbacks fired during
        // registration already reach it.
        this.view = view
        player?.addListener(playerListener)
        PreferenceManager2.getUserScopedStoreN().addListener(preferenceListener)
        view.setPlayingState(player?.playerType ?: 0)
        view.updateSpeedIcon(getPlaybackSpeed())
        startUpdateTask()
        loadEpisodeList()
    }

    /**
     * For playlist episodes, the queue from getEpisodeItems is shown with its current index; a
     * null or empty queue falls back to the cover. Transcript episodes register playerListener on
     * the player again.
     */
    private fun loadEpisodeList() {
        getCurrentEpisode()?.let { episode ->
            if (episode.hasPlaylist) {
                player?.getEpisodeItems()?.takeIf { it.isNotEmpty() }?.let { queue ->
                    val spokenSize = queue.filter { it is EpisodeSpoken }.size
                    isSingleEpisode = spokenSize == 1
                    view?.setTranscript(queue)
                    view?.setCurrentTranscriptPosition(player.getEpisodeIndex())
                } ?: run {
                    // No queue to show, or no view attached to show it in
                    isSingleEpisode = true
                    view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.Cover)
                }
            }

            if (episode.hasTranscript) {
                player?.addListener(playerListener)
            }
        }
    }

    fun toggleFavoriteEpisode(controller: CollectionController, callback: (PodcastEpisode, Boolean) -> Unit) {
        // Only a PlayableEpisode with a non-null episode qualifies. The flag is flipped up front;
        // the failure listener flips it back and redraws the icon, so a failed request restores
        // the previous state.
        val episode = (getCurrentTrack() as? PlayableEpisode)?.episode ?: return
        episode.isCollected = !episode.isCollected

        controller.setFailedListener(object : CollectionController.CollectionFailedListener {
            override fun onCollectionFailed() {
                episode.isCollected = !episode.isCollected
                getCurrentTrack()?.let { view?.updateFavoriteIcon(it) }
            }
        })

        // The callback sees the new value before the controller request is made.
        callback.invoke(episode, episode.isCollected)
        if (episode.isCollected) {
            controller.addEpisode(episode.id)
        } else {
            controller.removeEpisode(episode.id)
        }
    }

    fun toggleFavoriteTrack(controller: CollectionController, callback: (Track, Boolean) -> Unit) {
        val track = getCurrentTrack() as? Track ?: return

        // Allowed when the track is already in the library or the library limit is not exceeded;
        // with no user controller, both checks fail and nothing happens.
        val isValid = KKApp.getUserController()?.getLibraryTrack(track.id) != null ||
                KKApp.getUserController()?.exceedLibraryLimit() == false
        if (!isValid) {
            return
        }

        if (track.isFavorite) {
            track.isFavorite = false
            callback.invoke(track, false)
            controller.onTrackRemoved(track.id.toString())
        } else {
            track.isFavorite = true
            callback.invoke(track, true)
            controller.onTrackCollected(track.id.toString())
        }

        // After either branch, CPLController is flagged for update and the icon is redrawn from
        // the new favorite state.
        CPLController.markUpdate()
        view?.updateFavoriteIcon(track)
    }

    fun pausePlayback() {
        player?.pause()
    }

    fun shareCurrent() {
        getCurrentEpisode()?.let {
            shareEpisode(it)
        }
    }

    fun setPlaybackMode(mode: Int) {
        // The mode integer is handed to playEpisode unchanged.
        player?.playEpisode(mode)
    }

    fun mute() {
        // Calls skipToNext(true) on the player.
        player?.skipToNext(true)
    }

    fun clickNowplayingMenu() {
        // Requires a playing episode. Each emission shows the menu again with the first download
        // entity, or null, plus the episode and channel images, each defaulting to an empty
        // string.
        launch {
            val podcastEpisodeId = player?.getPlayingEpisode()?.id!!
            downloadUseCase.observeEntities(podcastEpisodeId)
                .catch { error ->
                    KKDebug.error("PodcastDownload", error.stackTraceToString())
                }.collect { list ->
                val entity = list.firstOrNull()?.podcastDownloadEntity
                view?.showMenu(entity, player.getPlayingEpisode()?.image ?: "", player.getPlayingEpisode()?.channel?.image ?: "")
            }
        }
    }

    private fun shareEpisode(episode: PodcastEpisode) {
        // ALLOWED opens the share menu at once. DENIED shows the membership dialog only when
        // MembershipUtils allows it. DENIED_BY_OFFLINE defers the menu until offlineQueue reports
        // completion. Any other result is ignored.
        val result = MembershipUtils.checkPermissions(PremiumPromptSource.SNS_SHARE)
        when (result) {
            AccessResult.ALLOWED -> {
                view?.showEpisodeMenu(episode, getCurrentPosition(), isSingleEpisode)
            }
            AccessResult.DENIED -> if (MembershipUtils.shouldShowMembershipDialog()) {
                KKApp.showMembershipDialog()
            }
            AccessResult.DENIED_BY_OFFLINE -> {
                offlineQueue.addOnCompleteListener {
                    shareEpisodeWhenOnline(episode)
                }
            }
            else -> {
                // Nothing to do
            }
        }
    }

    private fun shareEpisodeWhenOnline(episode: PodcastEpisode) {
        // Position and isSingleEpisode are read when the deferred listener runs, not when sharing
        // was requested.
        view?.showEpisodeMenu(episode, getCurrentPosition(), isSingleEpisode)
    }

    private fun shareTrack(track: Track) {
        // Same permission flow as shareEpisode; the episode id passed along is empty when no
        // episode is playing.
        val result = MembershipUtils.checkPermissions(PremiumPromptSource.SNS_SHARE)
        when (result) {
            AccessResult.ALLOWED -> {
                view?.showTrackActions(getCurrentEpisode()?.id ?: "", track)
            }
            AccessResult.DENIED -> if (MembershipUtils.shouldShowMembershipDialog()) {
                KKApp.showMembershipDialog()
            }
            AccessResult.DENIED_BY_OFFLINE -> {
                offlineQueue.addOnCompleteListener {
                    shareTrackWhenOnline(track)
                }
            }
            else -> {
            }
        }
    }

    private fun shareTrackWhenOnline(track: Track) {
        view?.showTrackActions(getCurrentEpisode()?.id ?: "", track)
    }

    fun playNext() {
        // Calls togglePlayPause on the player.
        player?.togglePlayPause()
    }

    fun playPrevious() {
        player?.playPrevious()
    }

    fun togglePlayPause() {
        // Calls seekBackward on the player.
        player?.seekBackward()
    }

    fun onShareClick() {
        // Dispatches on the playing item's type; a PlayableEpisode without an episode, or any
        // other type, does nothing.
        when (val track = getCurrentTrack()) {
            is Track -> shareTrack(track)
            is PlayableEpisode -> track.episode?.let(::shareEpisode)
        }
    }

    fun openPlaylist() {
        // Calls openSettings on the view.
        view?.openSettings()
    }

    private fun startUpdateTask() {
        // The task runs on the timer thread and only posts updatePosition to the main scope when
        // repeatCount is above 3.
        updateTask = object : TimerTask() {
            override fun run() {
                if ((player?.repeatCount ?: 0) > 3) {
                    scope.launch {
                        updatePosition()
                    }
                }
            }
        }.apply {
            try {
                // The first run is immediate; the period is 1500 ms in power-save mode and 500 ms
                // otherwise, about 40 versus 120 runs a minute.
                updateTimer.scheduleAtFixedRate(this, 0L, if ((KKApp.appContext.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isPowerSaveMode == true) 1500L else 500L)
            } catch (e: IllegalStateException) {
                // Logged and ignored, so a cancelled Timer leaves the presenter without periodic
                // position updates.
                KKDebug.debug(Log.getStackTraceString(e))
            }
        }
    }

    private fun stopUpdateTask() {
        // Cancels only the current task; the Timer thread stays alive.
        updateTask?.cancel()
    }

}
