/*
 * Keeps one episode's ordered list of music and spoken parts and the index of the current part,
 * and turns each change of position into calls on an attached PlayerView. loadEpisode asks the
 * PodcastManager for the parts, and onMusicSpokenReceived stores them, picks the starting part
 * from saved progress and starts playback. After that, completion, next, previous and selection
 * calls move currentIndex. When no part follows, the presenter resets its state and shows the
 * empty state. Saved progress turns an offset inside a part into an episode-wide position by
 * adding the durations of the spoken parts only, so music parts count as zero length.
 */
package com.brivalor.service.media

import com.brivalor.discover.model.PodcastManager
import com.brivalor.domain.usecase.TrackUseCase
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.media.QueueItem
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.AdvertisementManager
import com.brivalor.service.controller.MediaPrefetchController
import com.brivalor.service.controller.PlayerResumeController
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.TrackLoadingState
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.util.MembershipUtils
import com.brivalor.ui.KKApp
import app.card.EpisodeMusic
import app.card.EpisodeSpoken
import app.card.PodcastEpisode
import app.card.TranscriptInfo
import app.card.TypedItem
import app.playback.listener.ResultCallback2
import app.audio2.AppType
import podcast.factory.PodcastFactory
import discover.entity.PodcastEpisodeCollectionEntity
import discover.entity.TimedText
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The presenter is its own listener for transcript and part-list requests, so those results come
 * back through the overrides below. Every view call is skipped while no view is attached.
 */
class PodcastPlayerPresenter(private val podcastManager: PodcastManager) : CoroutineScope,
    PodcastManager.Listener.TranscriptListener,
    PodcastManager.Listener.EpisodeDataListener,
    KoinComponent {

    /**
     * Implemented by the screen; the presenter only pushes state into it and reads back the player
     * that is currently loaded.
     */
    interface PlayerView {
        val player: MediaTrack?
        fun showEpisodeInfo(item: PodcastEpisode)
        fun showCollection(items: List<TranscriptInfo>?)
        fun showPartList(items: List<TypedItem>?)
        fun showPrefetchInfo(info: TrackLoadingState)
        fun showSpokenPart(part: EpisodeSpoken, index: Int)
        fun showEmptyState()
        fun onPrefetchCancelled()
        fun resetView()
        fun onResume()
        fun playMusicPart(current: Int, position: Long, queueItem: QueueItem)
        fun playSpokenPart(current: Int, position: Long, part: EpisodeSpoken)
    }

    /**
     * Coroutines launched here run on the main dispatcher, so their view calls happen on the UI
     * thread.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private var view: PlayerView? = null
    /**
     * Recorded by loadEpisode and read when the part list arrives, to decide between resuming at
     * the saved position and starting at the first part.
     */
    private var hasProgress = false

    var currentEpisodeId = ""
    var items = mutableListOf<TypedItem>()
    /**
     * -1 means no current part. Callers can read it, but only the presenter can change it.
     */
    var currentIndex = -1
        private set
    private var lastPlayedOffset = -1L
    /**
     * Holds the id of the playing episode last reported to checkEpisodeChanged, so its callback
     * runs only when that id changes.
     */
    private var lastRequestedEpisodeId = ""

    private class EpisodeCollectionCallback(
        val episodeInfo: PodcastEpisode,
        val presenter: PodcastPlayerPresenter
    ) :
        PodcastManager.Listener.SavedEpisodesListener {
        override fun onSavedEpisodesLoaded(episodes: List<PodcastEpisodeCollectionEntity>?) {
            if (episodes.isNullOrEmpty()) {
                return
            }

            // Only the entry whose id matches the requested episode updates it; a missing entry
            // leaves the view untouched.
            episodes.firstOrNull { episodeInfo.id == it.id }?.let {
                episodeInfo.isCollected = it.isCollected == true
                presenter.view?.showEpisodeInfo(episodeInfo)
            }
        }

        override fun onSavedEpisodesFailed(errorCode: Int) {
        }

    }

    /**
     * Skips music parts: with items [Spoken, Music, Spoken] and currentIndex 0 this returns 2. It
     * returns -1 when no spoken part follows.
     */
    private fun findNextSpokenIndex(): Int {
        return ((currentIndex + 1) until items.size).firstOrNull { isValidIndex(it) && items[it] is EpisodeSpoken }
            ?: -1
    }

    private fun canPlayPodcast(): Boolean {
        // Podcasts count as playable only when the user info reports available and the ad type is
        // not 2.
        return get<UserInfo>().isAvailable && AdvertisementManager.getAdType() != 2
    }

    private fun isValidIndex(index: Int): Boolean {
        return index < items.size && index >= 0
    }

    /**
     * On both the success and the error path the state is cleared and the empty state shown, so
     * the screen never stays on a finished episode.
     */
    private fun playNextEpisode(episodeId: String) {
        // The downloaded episode's listen end is recorded only when logoutReason is AppType.MAIN. The state is reset
        // on each emitted value, and errors are logged before the state is reset the same way.
        if (KKApp.logoutReason == AppType.MAIN)
            scope.launch {
                get<TrackUseCase>().removeById(episodeId)
                    .catch { e ->
                        KKDebug.error("PodcastDownload", e.stackTraceToString())
                        reset()
                        view?.showEmptyState()
                    }
                    .collect {
                        reset()
                        view?.showEmptyState()
                    }
            }
        else {
            reset()
            view?.showEmptyState()
        }

    }

    /**
     * Unlike playNextPart, this skips any music parts and jumps to the next spoken part, starting
     * it from its beginning.
     */
    fun playEpisode(episodeId: String) {
        currentIndex = findNextSpokenIndex()
        if (currentIndex >= 0) {
            view?.playSpokenPart(currentIndex, 0L, items[currentIndex] as EpisodeSpoken)
        } else {
            playNextEpisode(episodeId)
        }
    }

    /**
     * Does nothing at the first part or when no part is current.
     */
    fun playPrevious() {
        if (currentIndex > 0) {
            currentIndex--
            playPartAt(currentIndex)
        }
    }

    fun requestEpisodeCollection(episodeInfo: PodcastEpisode) {
        // The callback keeps the same episode object and marks it collected in place before
        // showing it again.
        podcastManager.requestSavedEpisodes(mutableListOf(episodeInfo), EpisodeCollectionCallback(episodeInfo, this))
    }

    fun loadEpisode(episodeInfo: PodcastEpisode) {
        // The check must happen here, before the request, because onMusicSpokenReceived depends on
        // this flag.
        hasProgress = episodeInfo.lastPlay > 0 || episodeInfo.position > 0
        podcastManager.requestPodcastMusicAndSpoken(episodeInfo, this)
    }

    fun prefetchEpisode(episode: PodcastEpisode) {
        podcastManager.requestPodcastTranscriptData(episode, this)
    }

    /**
     * A music part that comes next is prefetched through the controller, with progress reported to
     * prefetchListener. A spoken part that comes next is only shown. Nothing happens at the last
     * part.
     */
    fun prefetchNext() {
        val nextIndex = currentIndex + 1
        if (isValidIndex(nextIndex)) {
            when (val item = items[nextIndex]) {
                is EpisodeMusic -> {
                    KKDebug.debug("requestPrefetch $currentIndex : ${item.track.id}")
                    val queueItem = QueueItem(item.track, nextIndex)
                    MediaPrefetchController.prefetch(queueItem, prefetchListener)
                }

                else -> {
                    // The cast assumes that every non-music part is an EpisodeSpoken.
                    view?.showSpokenPart(item as EpisodeSpoken, nextIndex)
                }
            }
        }
    }

    fun checkEpisodeChanged(callback: () -> Unit) {
        // An empty string stands in when no episode is playing, so losing the player counts as a
        // change only once.
        if (canPlayPodcast() && lastRequestedEpisodeId != BRIVALORService.getOrCreatePlayer()?.getPlayingEpisode()?.id) {
            lastRequestedEpisodeId = BRIVALORService.getOrCreatePlayer()?.getPlayingEpisode()?.id ?: ""
            callback()
        }
    }

    /**
     * Shows the playing episode again, so the view takes up its current progress.
     */
    fun refreshProgress() {
        (view?.player as? PlayableEpisode)?.episode?.let { view?.showEpisodeInfo(it) }
    }

    /**
     * Clears the view first, then every piece of per-episode state, so that getItemsForEpisode
     * returns null afterwards.
     */
    fun reset() {
        view?.resetView()
        currentEpisodeId = ""
        items = mutableListOf()
        currentIndex = -1
        lastPlayedOffset = -1
        lastRequestedEpisodeId = ""
    }

    fun selectPart(part: EpisodeSpoken) {
        // If the part is not in items, indexOf gives -1, and the view is still asked to play it
        // with that index.
        currentIndex = items.indexOf(part)
        view?.playSpokenPart(currentIndex, 0L, part)
    }

    /**
     * A negative currentValue is ignored. With no parts, the position is currentValue or, without
     * it, the whole duration. With parts, the offset is added to the spoken durations before the
     * current part: spoken parts of 30000 and 20000 with the current part after the first and
     * currentValue 5000 give 35000. A null value saves the total spoken duration, which marks the
     * episode as listened to the end.
     */
    fun saveEpisodeProgress(episodeInfo: PodcastEpisode?, currentValue: Long? = null) {
        if (currentValue != null && currentValue < 0) {
            return
        }

        var position = 0L
        if (items.isEmpty()) {
            position = currentValue ?: episodeInfo?.duration ?: 0L
        } else {
            position = currentValue?.let { it + getPreviousPartsDuration() } ?: getTotalDuration()
        }

        episodeInfo?.apply {
            lastPlay = System.currentTimeMillis()
            this.position = position
            podcastManager.saveRecentPlayedEpisode(this)
            // The same episode-wide position is passed to the resume controller, so the next
            // resume seeks there.
            PlayerResumeController.seekResumePosition(position)
        }
    }

    override fun onTranscriptReceived(transcript: List<TimedText>?) {
        // A null transcript becomes an empty list, so the view gets a list rather than the null it
        // receives on error.
        view?.showCollection(PodcastFactory.createPositions(transcript ?: mutableListOf()))
    }

    override fun onTranscriptError() {
        view?.showCollection(null)
    }

    override fun onMusicSpokenReceived(
        episodeInfo: PodcastEpisode,
        musicAndSpokenList: List<TypedItem>
    ) {
        currentEpisodeId = episodeInfo.id
        items = musicAndSpokenList.toMutableList()
        // Without saved progress, playback starts at part 0, offset 0.
        val progress =
            if (hasProgress) findPartAtPosition(
                episodeInfo.position,
                episodeInfo.duration
            ) else Pair(
                0L,
                0
            )
        episodeInfo.position = progress.first
        currentIndex = progress.second
        view?.showPartList(items)

        // Returns without playing when the chosen index is out of range, for example when the list
        // is empty.
        when (val item = items.getOrNull(currentIndex) ?: return) {
            is EpisodeMusic -> {
                view?.playMusicPart(currentIndex, episodeInfo.position, QueueItem(item.track, currentIndex))
            }

            else -> {
                view?.playSpokenPart(currentIndex, progress.first, item as EpisodeSpoken)
            }
        }
    }

    /**
     * Both the stored parts and the view's list are cleared, but the episode id and index stay as
     * they were.
     */
    override fun onMusicSpokenError(message: String) {
        items.clear()
        view?.showPartList(null)
    }

    fun setView(listener: PlayerView) {
        this.view = listener
    }

    fun clearView() {
        this.view = null
    }

    fun getItemsForEpisode(episodeId: String): MutableList<TypedItem>? {
        // Returns the live list rather than a copy, and only for the episode that is currently
        // loaded.
        return if (episodeId == currentEpisodeId) items else null
    }

    fun getCurrentMusicInfo(): QueueItem? {
        return when (val item = if (isValidIndex(currentIndex)) items[currentIndex] else null) {
            is EpisodeMusic -> QueueItem(item.track, currentIndex)
            else -> null
        }
    }

    /**
     * Adds up spoken durations of the parts before the current one, skipping music. It returns 0
     * when no part is current.
     */
    fun getPreviousPartsDuration(): Long {
        return if (isValidIndex(currentIndex))
            (0 until currentIndex).sumOf {
                when (val item = items[it]) {
                    is EpisodeSpoken -> item.duration
                    else -> 0L
                }
            }
        else 0L
    }

    /**
     * When currentValue is given, it replaces the duration of the current spoken part, so the
     * result reflects how far into that part playback is.
     */
    fun getTotalDuration(currentValue: Long? = null): Long {
        return if (items.isEmpty()) {
            currentValue ?: 0L
        } else {
            items.withIndex().sumOf {
                when (val item = it.value) {
                    is EpisodeSpoken -> if (it.index == currentIndex && currentValue != null) currentValue else item.duration
                    else -> 0L
                }
            }
        }
    }

    // Maps an episode-wide position to the offset within the spoken part that contains it and that part's index.
    fun findPartAtPosition(position: Long, duration: Long): Pair<Long, Int> {
        var cumulativeOffset = position
        if (duration <= position) {
            return Pair(0L, 0)
        }

        items.filterIsInstance<EpisodeSpoken>().forEach { item ->
            if (cumulativeOffset >= item.duration) {
                cumulativeOffset -= item.duration
            } else {
                return Pair(
                    cumulativeOffset,
                    items.indexOf(item)
                )
            }
        }

        return Pair(0, 0)
    }

    /**
     * The engine reports which part it prepared; that part becomes the current one.
     */
    fun setPartIndex(index: Int) {
        currentIndex = index
    }

    fun isLastPart(): Boolean {
        // Also true with an empty list, since -1 equals 0 - 1.
        return currentIndex == items.size - 1
    }

    /**
     * Moving past a finished part works the same way as skipping forward.
     */
    fun onPlaybackCompleted(episodeId: String) {
        playNextPart(episodeId)
    }

    /**
     * currentIndex is set even when the index is out of range; in that case the view gets no call.
     */
    fun playPartAt(index: Int) {
        currentIndex = index
        if (isValidIndex(currentIndex)) {
            when (val item = items[index]) {
                is EpisodeMusic -> {
                    view?.playMusicPart(currentIndex, 0L, QueueItem(item.track, currentIndex))
                }

                else -> {
                    view?.playSpokenPart(index, 0L, item as EpisodeSpoken)
                }
            }

            // Called after either kind of part starts, so the view can refresh.
            view?.onResume()
        }
    }

    /**
     * isPlayNextPart becomes true only when a view is attached. Without one, the index still moves
     * forward, but the next-episode path runs.
     */
    fun playNextPart(episodeId: String) {
        val nextIndex = currentIndex + 1
        var isPlayNextPart = false
        if (isValidIndex(nextIndex)) {
            currentIndex = nextIndex
            when (val item = items[currentIndex]) {
                is EpisodeMusic -> {
                    view?.run {
                        playMusicPart(currentIndex, 0L, QueueItem(item.track, currentIndex))
                        isPlayNextPart = true
                    }
                }

                else -> {
                    view?.run {
                        playSpokenPart(currentIndex, 0L, item as EpisodeSpoken)
                        isPlayNextPart = true
                    }
                }
            }

        }

        if (!isPlayNextPart) {
            playNextEpisode(episodeId)
        }
    }

    /**
     * Forwards prefetch progress and cancellation from MediaPrefetchController to the view.
     */
    private val prefetchListener = object : ResultCallback2 {
        override fun onResult(prefetchInfo: TrackLoadingState) {
            view?.showPrefetchInfo(prefetchInfo)
        }

        override fun onClosed() {
            view?.onPrefetchCancelled()
        }
    }

}
