/*
 * Keeps the play position over a repository-backed track list plus a separate queue, and picks the
 * next, previous or current item for playback. Setting currentIndex or queueTrack pushes the new
 * value to currentIndexFlow or trackFlow from coroutines launched on a MainScope, so observers see
 * it only after the setter returns. playbackSource decides whether the current item comes from
 * queueTrack or from the list at currentIndex. The neighbour searches step through the list, skip
 * unplayable items and wrap at the ends depending on the player's repeatMode.
 */
package com.brivalor.domain.usecase.implementation

import com.brivalor.domain.repository.PlayQueueRepository
import com.brivalor.kt.extensions.addAllIfInRange
import com.brivalor.kt.extensions.addIfInRange
import com.brivalor.library.media.QueueItem
import com.brivalor.service.BRIVALORService
import com.brivalor.service.`object`.PlayableEpisode
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CurrentPlaylistUseCase(
    private val nowPlayingListRepository: PlayQueueRepository,
    private val user: UserInfo
) : CoroutineScope {
    /**
     * Tells currentTrack and getPreviousTrack whether playback is in the queue or the normal list;
     * removeTracks also branches on each item's playType using these values.
     */
    enum class PlaybackSource {
        NORMAL,
        QUEUE
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    /**
     * MainScope runs the launched emissions on the main dispatcher; nothing in this class cancels
     * it.
     */
    private val scope = MainScope()
    /**
     * -1 means no position; a -1 is stored but not emitted, so currentIndexFlow keeps showing the
     * last valid index.
     */
    var currentIndex = -1
        set(value) {
            if (value != -1) {
                // The emission runs in a launched coroutine, so collectors see the value only
                // after this setter has already stored it.
                launch {
                    mutableCurrentIndexFlow.emit(value)
                }
            }

            field = value
        }
    var queueTrack: QueueItem? = null
        set(value) {
            // Clearing to null is not published, so trackFlow keeps replaying the last non-null
            // item.
            if (value != null) {
                launch {
                    mutableTrackFlow.emit(value)
                }
            }

            field = value
        }
    var playbackSource = PlaybackSource.NORMAL

    /**
     * Starts at 0 although currentIndex starts at -1, and as a StateFlow it drops any emit equal
     * to its current value.
     */
    private val mutableCurrentIndexFlow = MutableStateFlow(0)
    val currentIndexFlow: StateFlow<Int>
        get() = mutableCurrentIndexFlow

    /**
     * With replay 1 and DROP_OLDEST the emit never suspends, and a new collector immediately gets
     * the most recent item.
     */
    private val mutableTrackFlow = MutableSharedFlow<QueueItem>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val trackFlow: SharedFlow<QueueItem>
        get() = mutableTrackFlow

    // Returns -1 when the end of the list is reached and wrapping around is not allowed.
    private fun findNextIndex(postCompletion: Boolean): Int {
        var index = currentIndex
        // The loop runs at most normalSize steps, so each slot is tried once; e.g. size 3,
        // currentIndex 2, repeatMode 0, postCompletion false: index 3 hits the end and -1 is
        // returned, while postCompletion true wraps to 0. Starting from -1, the first index tried
        // is 0.
        for (i in 0 until normalSize) {
            if (++index >= normalSize) {
                // Wrapping past the end is refused when the player's repeatMode is 0, unless
                // the call comes after a track finished.
                if (BRIVALORService.player?.repeatMode == 0 && !postCompletion) return -1
                index = 0
            }
            if (isPlayableAt(index)) {
                return index
            }
        }
        return -1
    }

    // Returns -1 when the start of the list is reached and wrapping around is not allowed.
    private fun findPreviousIndex(postCompletion: Boolean): Int {
        var index = currentIndex
        for (i in 0 until normalSize) {
            // Mirrors findNextIndex: with size 3 and currentIndex 0, index -1 wraps to 2 unless
            // repeatMode is 0 and postCompletion is false.
            if (--index < 0) {
                if (BRIVALORService.player?.repeatMode == 0 && !postCompletion) return -1
                index = normalSize - 1
            }
            if (isPlayableAt(index)) {
                return index
            }
        }
        return -1
    }

    fun getQueueSize(): Int {
        return nowPlayingListRepository.queue.size
    }

    fun getTrackAt(index: Int): QueueItem? {
        return nowPlayingListRepository.removeAt(index)
    }

    val normalList: ArrayList<QueueItem>
        get() = nowPlayingListRepository.tracks

    val normalListFlow: SharedFlow<ArrayList<QueueItem>> = nowPlayingListRepository.observeQueue()

    val queueListFlow: SharedFlow<ArrayList<QueueItem>> = nowPlayingListRepository.observeCurrentQueue()

    val normalSize: Int
        get() = nowPlayingListRepository.tracks.size

    /**
     * Prefers the repository's stored track for the id and falls back to the item's own track,
     * which must then be a Track or the cast throws.
     */
    fun getTrackFromItem(trackWithIndex: QueueItem): Track {
        return getTrackById(
                trackWithIndex.track.id) ?:
        trackWithIndex.track as Track
    }

    fun hasTrack(id: Long): Boolean {
        return nowPlayingListRepository.containsTrack(id)
    }

    fun isPlayableAt(index: Int): Boolean {
        val item = getTrackAt(index)
        // Episodes pass when present and not marked removed; other items are judged by isPlayable
        // on the repository's copy of the track when it has one.
        return item != null && !item.isRemoved && if (item.track is PlayableEpisode) true else isPlayable(getTrackFromItem(item))
    }

    fun isPlayable(track: Track?): Boolean {
        // Requires a non-zero status; for an inactive user only status 3 passes, otherwise a track
        // is rejected only when downloadException is 2 and it is not visible.
        return track != null && track.status != 0 && if (!user.isActive) track.status == 3 else !(track.downloadException == 2 && !track.isVisible)
    }

    fun findFirstPlayable(): QueueItem? {
        for (trackWithIndex in normalList) {
            // The as? cast yields null for items whose track is not a Track, and isPlayable
            // rejects null.
            val track = trackWithIndex.track as? Track
            if (isPlayable(track)) {
                return trackWithIndex
            }
        }
        return null
    }

    fun removeTrackById(id: Long) {
        nowPlayingListRepository.removeById(id)
    }

    fun removeTracks(removeTrackList: ArrayList<QueueItem>) {
        for (trackWithIndex in removeTrackList) {
            when (trackWithIndex.playType) {
                PlaybackSource.NORMAL -> enqueueNext(trackWithIndex)
                PlaybackSource.QUEUE -> removeFromQueue(trackWithIndex)
            }
        }
    }

    fun removeNormalAt(index: Int) {
        nowPlayingListRepository.tracks.removeAt(index)
    }

    fun removeFromQueue(trackWithIndex: QueueItem) {
        nowPlayingListRepository.remove(trackWithIndex)
    }

    fun enqueueNext(trackWithIndex: QueueItem) {
        nowPlayingListRepository.addNext(trackWithIndex)
    }

    fun setShuffle(enabled: Boolean) {
        nowPlayingListRepository.setShuffle(enabled)
    }

    fun replaceTrack(oldTrackId: Long, track: Track) {
        nowPlayingListRepository.updateTrack(oldTrackId, track)
    }

    fun setQueueItemAt(index: Int, trackWithIndex: QueueItem) {
        nowPlayingListRepository.setTrackAt(index, trackWithIndex)
    }

    fun addTracks(tracks: ArrayList<QueueItem>) {
        nowPlayingListRepository.setQueue(tracks)
    }

    fun setTracks(tracks: List<QueueItem>) {
        nowPlayingListRepository.addAll(tracks)
    }

    fun clearNormal() {
        nowPlayingListRepository.clearQueue()
    }

    fun clearQueue() {
        nowPlayingListRepository.shuffle()
    }

    fun getTrackById(id: Long): Track? {
        return nowPlayingListRepository.findSong(id)
    }

    val currentTrack: QueueItem?
        get() {
            // Reading this property also republishes the found item to trackFlow, so each read
            // triggers an emit.
            val track: QueueItem? = when (playbackSource) {
                PlaybackSource.QUEUE -> queueTrack
                PlaybackSource.NORMAL -> getTrackAt(currentIndex)
            }

            if (track != null) {
                launch {
                    mutableTrackFlow.emit(track)
                }
            }
            return track
        }

    // Normal list with the playing queue track and the queue inserted after the current position.
    fun getPlaylist(): ArrayList<QueueItem> {
        val playlist = arrayListOf<QueueItem>()
        playlist.addAll(normalList)
        // index first points at the current slot; the queue track is aimed one past it and the
        // queue one past that, e.g. currentIndex 1 puts the queue track at 2 and the queue at 3,
        // or the queue at 2 when there is no queue track.
        var index = currentIndex
        if (playbackSource === PlaybackSource.QUEUE) {
            val track = queueTrack
            if (track != null) {
                index++
                if (!playlist.addIfInRange(index, track)) {
                    // If insertion at that position is refused, the queue track goes at the end
                    // instead.
                    playlist.add(track)
                }
            }
        }
        playlist.addAllIfInRange(++index, queue)
        return playlist
    }

    @JvmOverloads
    fun getNextTrack(postCompletion: Boolean = false): QueueItem? {
        val track: QueueItem?
        if (queue.size > 0) {
            // Queued items come first: the head of the queue is returned without being taken out
            // of it here, and only an empty queue falls back to searching the normal list.
            track = queue[0]
        } else {
            track = getTrackAt(findNextIndex(postCompletion))
        }
        return track
    }

    @JvmOverloads
    fun getPreviousTrack(postCompletion: Boolean = false): QueueItem? {
        val track: QueueItem? = when (playbackSource) {
            PlaybackSource.NORMAL -> getTrackAt(findPreviousIndex(postCompletion))
            // In queue mode no search is done: the list entry at currentIndex, which precedes the
            // queue track in getPlaylist order, is returned.
            PlaybackSource.QUEUE -> getTrackAt(currentIndex)
        }

        return track
    }

    val queue: ArrayList<QueueItem>
        get() = nowPlayingListRepository.queue
}
