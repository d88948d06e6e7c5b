package com.brivalor.nowplaying.presenter

import android.content.SharedPreferences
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

class PodcastNowplayingPresenter : KoinComponent, CoroutineScope {
    /**
     * This is a getter, so reading coroutineScopeHolder declared below is safe during
     * construction.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScopeHolder.coroutineContext
    private val coroutineScopeHolder = MainScope()

    private val offlineQueue: PlaybackService by inject()
    private val player: KKPlayerMiddle? = BRIVALORService.getPlayer()
    private val scope = MainScope()
    private val downloadUseCase: TrackUseCase by inject()
    /**
     * Passing true makes the timer thread a daemon, so it does not keep the process alive. One
     * timer serves the whole presenter lifetime.
     */
    private val updateTimer = Timer(true)
    private var updateTask: TimerTask? = null
    private var view: NowPlayingContract? = null
    private var isSingleEpisode = false

    private val preferenceListener = object : BasePreferences.OnPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
            if ("key_lyrics_font_size" == key) {
                view?.refreshLyricsFontSize()
            }
        }
    }

    private val playerListener: PlaybackCallbacks = object : PlaybackCallbacks {
        override fun onResume() {
            updatePosition()
        }

        override fun onTrackPrepared(track: MediaTrack) {
            getCurrentEpisode()?.let {
                view?.showEpisodeTitle(it.title)
                view?.showChannelTitle(it.channel.title)
                view?.showExplicit(it.explicit)
                view?.showEpisodeName(it.title)
                view?.showChannelName(it.channel.title)

                view?.showChannelSubtitle(it.channel.title)
                view?.showEpisodeSubtitle(it.title)
                updateCoverMode(it)
            }

            when (track) {
                is PlayableEpisode -> {
                    track.episode?.let {
                        view?.setTrackTitle(it.title)
                        view?.setTrackArtist(it.channel.title)
                        view?.showTrackInfo(it.id, it.image ?: "", null)
                        view?.showTrackArtwork(
                            it.id,
                            it.imageInfo?.getUrlForSize(1000) ?: it.image ?: "",
                            null
                        )
                        view?.updateTrackState(track)
                    }
                    view?.showPlaybackSpeed(getPlaybackSpeed())
                    view?.showSpeedControl()
                }
                is Track -> {
                    view?.setTrackTitle(track.name)
                    view?.setTrackArtist(track.artistDisplay)
                    view?.showTrackInfo("", "", track.album)
                    view?.showTrackArtwork("", "", track.album)
                    view?.showTrackDetails()
                    view?.updateTrackState(track)
                }
            }

            view?.setQueuePosition(player?.getQueueIndex() ?: 0)
        }

        override fun onPodcastTrack(track: PlayableEpisode) {
            view?.updateTrackState(track)
        }

        override fun onQueueUpdated(queue: List<TypedItem>?) {
            val spokenSize = queue?.filter { it is EpisodeSpoken }?.size ?: 0
            // True only when exactly one EpisodeSpoken item is in the queue, regardless of how
            // many other items there are. Sharing passes this flag on.
            isSingleEpisode = spokenSize == 1
            view?.showQueue(queue)
            view?.setQueuePosition(player?.getQueueIndex() ?: -1)

            // For a null or empty queue the count above is 0, which would leave isSingleEpisode
            // false. This overrides it to true and falls back to the cover view.
            if (queue == null || queue.isEmpty()) {
                isSingleEpisode = true
                view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.Cover)
            }
        }

        override fun onPlayModeChanged(mode: Int) {
            view?.setQueuePosition(mode)
        }

        override fun onPlaybackReset() {
            view?.resetPlaybackView()
        }

        override fun onPlaylistChanged(data: List<TranscriptInfo>?) {
            getCurrentEpisode()?.let { episode ->
                if (episode.hasPlaylist) {
                    return
                }
                if (data == null || data.isEmpty()) {
                    view?.hideTranscript()
                    return
                }
                view?.showTranscript(getCurrentEpisode()?.title ?: "", data)
            }
        }

        override fun onVolumeChanged(type: Int) {
            when (type) {
                1 -> {
                    updateProgress()
                    updatePosition()
                }
                4, 6 -> {
                    view?.setPlayingState(false)
                    updateProgress()
                }
                0 -> {
                    view?.resetProgress()
                    view?.setPlayingState(false)
                }
                5 -> {
                    view?.setPlayingState(true)
                    updateProgress()
                }
                3 -> {
                    view?.setPlayingState(true)
                }
            }
        }

        override fun onTrackRemoved(track: MediaTrack) {
            updateProgress()
            updatePosition()
            view?.setPlayingState(false)
        }

        override fun onSpeedChanged(speed: Int) {
            when (speed) {
                0 -> view?.setRepeatModeView(2)
                1 -> view?.setRepeatModeView(1)
                2 -> view?.setRepeatModeView(2)
            }
            view?.setQueuePosition(player?.getQueueIndex() ?: 0)
        }
    }

    private fun getPlaybackSpeed(): PlaybackSpeed {
        return player?.getRepeatMode() ?: PlaybackSpeed.NORMAL
    }

    private fun getCurrentTrack(): MediaTrack? = player?.getPlayingMediaItem()

    fun getCurrentEpisode(): PodcastEpisode? = player?.getPlayingEpisode()

    fun getCurrentPosition(): Long = player?.getDuration() ?: 0L

    private fun updateCoverMode(episode: PodcastEpisode) {
        if (episode.hasPlaylist) {
            view?.hideTranscript()
            view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.MusicAndSpoken)
        } else if (episode.hasTranscript) {
            view?.showTranscriptButton()
            // Whether the transcript is shown is stored per user and flipped by toggleTranscript,
            // so the choice carries over to the next episode with a transcript.
            if (PreferenceManager2.getUserScopedStoreJ().isTranscriptShown()) {
                view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.Transcript)
            } else {
                view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.Cover)
            }
        } else {
            view?.hideTranscript()
            view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.Cover)
        }
    }

    fun refreshSpeedView() {
        view?.showSpeedLabel(getPlaybackSpeed())
    }

    fun updateEpisodeTitle() {
        getCurrentEpisode()?.let {
            view?.showChannelId(it.channel.id)
        }
    }

    fun updateEpisodeName() {
        getCurrentEpisode()?.let {
            view?.showEpisodeId(it.id)
        }
    }

    fun updateEpisodeTitleAgain() {
        getCurrentEpisode()?.let {
            view?.showChannelId(it.channel.id)
        }
    }

    fun showChannel() {
        getCurrentEpisode()?.let {
            view?.showChannelId(it.channel.id)
        }
    }

    fun showEpisode() {
        getCurrentEpisode()?.let {
            view?.showEpisodeId(it.id)
        }
    }

    fun seekToSeconds(seconds: Int) {
        // Widening to Long before multiplying keeps large values from overflowing Int, which would
        // happen above 2,147,483 seconds. For example, 90 s becomes 90_000 ms.
        val millis = seconds.toLong() * 1000
        seekPlayer(millis)
    }

    fun seekTo(millis: Long) {
        if (player?.getPlayerType() == 2) {
            player.cycleRepeatMode()
        }
        seekPlayer(millis)
    }

    fun release() {
        stopUpdateTask()
        PreferenceManager2.getUserScopedStoreN().removeListener(preferenceListener)
        player?.removeCallbacks(playerListener)
        // Callbacks and the preference listener are removed before the view is cleared. A share
        // waiting on offlineQueue may still run later, but it finds no view and shows nothing.
        view = null
    }

    fun cancelUpdateTimer() {
        updateTimer.cancel()
    }

    fun seekPlayer(millis: Long) {
        player?.seekTo(millis)
    }

    fun setPlaybackSpeed(speed: PlaybackSpeed) {
        player?.setPlaybackSpeed(speed)
        view?.setSpeedValue(getPlaybackSpeed())
    }

    fun toggleTranscript(callback: (episodeId: String, isEnabled: Boolean) -> Unit) {
        val episode = getCurrentEpisode() ?: return
        // Playlist episodes have no transcript mode; the callback is not invoked in that case.
        if (episode.hasPlaylist) {
            return
        }

        if (PreferenceManager2.getUserScopedStoreJ().isTranscriptShown()) {
            view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.Cover)
            PreferenceManager2.getUserScopedStoreJ().isTranscriptShown = false
            callback.invoke(episode.id, false)
        } else {
            view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.Transcript)
            PreferenceManager2.getUserScopedStoreJ().isTranscriptShown = true
            callback.invoke(episode.id, true)
        }
    }

    fun toggleDownloadPodcast() {
        launch {
            // The episode id is read once at launch, so a later track change does not change which
            // downloads are observed or saved.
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
                            podcastEpisodeId, currentEpisode.mediaId, currentEpisode.title, currentEpisode.channel.title, currentEpisode.image ?: ""
                        ).catch { error ->
                            view?.showDownloadError()
                            KKDebug.error("PodcastDownload", error.stackTraceToString())
                        }.collect()
                    }
                }
        }
    }

    fun updateEpisodeDownloadState(episodeId: String?, isDownloaded: Boolean) {
        // The download flag is updated only when the id matches the playing episode. The track
        // state is refreshed either way.
        getCurrentEpisode()?.takeIf { it.id == episodeId }?.let {
            it.isCollected = isDownloaded
        }
        getCurrentTrack()?.let { view?.updateTrackState(it) }
    }

    fun updatePosition() {
        val mode = player?.getRepeatCount() ?: 0
        // Progress is pushed only when this count is 1 or greater than 3. Any other value leaves
        // the view unchanged.
        if (mode > 3 || mode == 1) {
            scope.launch {
                val duration = player?.getDuration() ?: 0L
                // Integer division truncates toward zero, so 90_500 ms gives 90 seconds.
                val seconds = (duration / 1000).toInt()
                view?.updatePlaybackProgress(formatDuration(duration), seconds, duration)
            }
        }
    }

    fun updateProgress() {
        val position = player?.getPlaybackPosition() ?: 0L
        val seconds = (position / 1000).toInt()
        view?.setProgressSeconds(seconds)
        view?.setDurationText(formatDuration(position))
    }

    fun attachView(view: NowPlayingContract) {
        // The view is stored before the callbacks are registered, so a callback fired during
        // registration already finds it.
        this.view = view
        player?.addCallbacks(playerListener)
        PreferenceManager2.getUserScopedStoreN().addListener(preferenceListener)
        view.setRepeatModeView(player?.getPlayerType() ?: 0)
        view.setSpeedValue(getPlaybackSpeed())
        startUpdateTask()
        loadEpisodeList()
    }

    private fun loadEpisodeList() {
        getCurrentEpisode()?.let { episode ->
            if (episode.hasPlaylist) {
                player?.getEpisodeQueue()?.takeIf { it.isNotEmpty() }?.let { queue ->
                    val spokenSize = queue.filter { it is EpisodeSpoken }.size
                    isSingleEpisode = spokenSize == 1
                    view?.showQueue(queue)
                    // This lambda only runs when player was non-null, so the smart cast allows the
                    // direct call.
                    view?.setQueuePosition(player.getQueueIndex())
                } ?: run {
                    // No queue to show, or no view attached to show it in
                    isSingleEpisode = true
                    view?.setDisplayMode(NowPlayingContract.Defaults.DisplayMode.Cover)
                }
            }

            if (episode.hasTranscript) {
                player?.registerCallbacks(playerListener)
            }
        }
    }

    fun toggleFavoriteEpisode(controller: CollectionController, callback: (PodcastEpisode, Boolean) -> Unit) {
        val episode = (getCurrentTrack() as? PlayableEpisode)?.episode ?: return
        // The flag is flipped before the request is sent. The failure listener flips it back and
        // redraws the icon, so it is registered before addEpisode or removeEpisode can report a
        // failure.
        episode.isCollected = !episode.isCollected

        controller.setFailedListener(object : CollectionController.CollectionFailedListener {
            override fun onCollectionFailed() {
                episode.isCollected = !episode.isCollected
                view?.refreshCollectedIcon()
            }
        })

        callback.invoke(episode, episode.isCollected)
        if (episode.isCollected) {
            controller.addEpisode(episode.id)
        } else {
            controller.removeEpisode(episode.id)
        }
    }

    fun toggleFavoriteTrack(controller: CollectionController, callback: (Track, Boolean) -> Unit) {
        val track = getCurrentTrack() as? Track ?: return

        // Adding is allowed when the track is already in the library or the library limit is not
        // reached. With no user controller both checks fail (null != null, null == false), so
        // nothing changes.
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

        CPLController.notifyChanged()
        view?.updateTrackState(track)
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
        player?.setPlayMode(mode)
    }

    fun mute() {
        player?.setMuted(true)
    }

    fun clickNowplayingMenu() {
        launch {
            val podcastEpisodeId = player?.getPlayingEpisode()?.id!!
            downloadUseCase.observeEntities(podcastEpisodeId)
                .catch { error ->
                    KKDebug.error("PodcastDownload", error.stackTraceToString())
                }.collect { list ->
                val entity = list.firstOrNull()?.podcastDownloadEntity
                view?.updateDownloadState(entity, player.getPlayingEpisode()?.image!!, player.getPlayingEpisode()?.channel?.image!!)
            }
        }
    }

    private fun shareEpisode(episode: PodcastEpisode) {
        val result = MembershipUtils.checkPermissions(PremiumPromptSource.SNS_SHARE)
        when (result) {
            AccessResult.ALLOWED -> {
                view?.showShareEpisode(episode, getCurrentPosition(), isSingleEpisode)
            }
            AccessResult.DENIED -> if (MembershipUtils.shouldShowMembershipDialog()) {
                KKApp.showMembershipDialog()
            }
            AccessResult.DENIED_BY_OFFLINE -> {
                // When access is denied because the device is offline, sharing is deferred until
                // the offline queue completes instead of being dropped.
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
        view?.showShareEpisode(episode, getCurrentPosition(), isSingleEpisode)
    }

    private fun shareTrack(track: Track) {
        val result = MembershipUtils.checkPermissions(PremiumPromptSource.SNS_SHARE)
        when (result) {
            AccessResult.ALLOWED -> {
                view?.showShareTrack(getCurrentEpisode()?.id ?: "", track)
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
        view?.showShareTrack(getCurrentEpisode()?.id ?: "", track)
    }

    fun playNext() {
        player?.pausePlayback()
    }

    fun playPrevious() {
        player?.isLoading()
    }

    fun togglePlayPause() {
        player?.togglePlayback()
    }

    fun onShareClick() {
        when (val track = getCurrentTrack()) {
            is Track -> shareTrack(track)
            is PlayableEpisode -> track.episode?.let(::shareEpisode)
        }
    }

    fun openPlaylist() {
        view?.showPlaylist()
    }

    private fun startUpdateTask() {
        // TimerTask.run executes on the timer's own background thread, so the view work is sent to
        // the main-dispatcher scope instead of being done here.
        updateTask = object : TimerTask() {
            override fun run() {
                if ((player?.getRepeatCount() ?: 0) > 3) {
                    scope.launch {
                        updatePosition()
                    }
                }
            }
        }.apply {
            try {
                // The period is 1500 ms in power-save mode and 500 ms otherwise. java.util.Timer
                // throws IllegalStateException once cancelUpdateTimer has run, so after that this
                // only logs and no progress task runs again.
                updateTimer.scheduleAtFixedRate(this, 0L, if (PreferenceManager2.getGlobalSettings().isPowerSaveMode) 1500L else 500L)
            } catch (e: IllegalStateException) {
                KKDebug.debug(Log.getStackTraceString(e))
            }
        }
    }

    private fun stopUpdateTask() {
        // Only the task is cancelled; the timer stays usable so a later attachView can schedule a
        // fresh task. cancelUpdateTimer ends the timer itself for good.
        updateTask?.cancel()
    }

}
