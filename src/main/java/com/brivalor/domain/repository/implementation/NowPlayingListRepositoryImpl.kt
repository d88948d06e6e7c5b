/*
 * Holds two in-memory lists of QueueItem and a map of Track details keyed by id: a main track list
 * and a separate user queue. Each list change is published through its own shared flow, which
 * replays its last value. Mutators change a list right away, then launch a main-scope coroutine
 * that emits that same ArrayList instance or a new empty one. setShuffle reorders the track list
 * by last play time and records the chosen origin-index order in queueIndices.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.domain.datasource.local.LocalControllerProvider
import com.brivalor.domain.repository.PlayQueueRepository
import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase
import com.brivalor.library.media.QueueItem
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.Track
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class NowPlayingListRepositoryImpl(private val libraryDataSource: LocalControllerProvider) :
    PlayQueueRepository, CoroutineScope {

    /**
     * MainScope runs on the main dispatcher, so every emission launched through coroutineContext
     * happens there.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object {
        const val TAG = "NowPlayingListRepositoryImpl"
    }

    /**
     * The main list, published through trackListFlow. setShuffle reorders it, and observeQueue
     * returns its flow.
     */
    private val trackList: ArrayList<QueueItem> = ArrayList()

    /**
     * The user queue, published through queueFlow. Items added by addAll or insertAt are tagged
     * with PlaybackSource.QUEUE.
     */
    private val queue: ArrayList<QueueItem> = ArrayList()

    /**
     * 上次打離牌時隨機模式的順序權值
     */
    private val queueIndices: ArrayList<Int> = ArrayList()

    /** 歌曲資訊*/
    private val tracksById = ConcurrentHashMap<Long, Track>()

    /**
     * A replay of 1 hands a new collector the latest list at once. Because the live list is
     * emitted, later in-place changes show through it even before the next emission.
     */
    private val trackListFlow = MutableSharedFlow<ArrayList<QueueItem>>(1)
    private val queueFlow = MutableSharedFlow<ArrayList<QueueItem>>(1)

    /**
     * Seeds both flows so the first collectors receive the lists while they are still empty.
     */
    init {
        launch {
            trackListFlow.emit(trackList)
            queueFlow.emit(queue)
        }
    }

    override fun observeCurrentQueue(): MutableSharedFlow<ArrayList<QueueItem>> {
        return queueFlow
    }

    override fun observeQueue(): MutableSharedFlow<ArrayList<QueueItem>> {
        return trackListFlow
    }

    override fun getQueueIndexes(): ArrayList<Int> {
        return queueIndices
    }

    override fun getTracks(): ArrayList<QueueItem> {
        return trackList
    }

    override fun findSong(trackId: Long): Track? {
        return tracksById[trackId]
    }

    override fun enqueue(track: QueueItem) {
        trackList.add(track)
    }

    override fun getTrackAt(index: Int): QueueItem? {
        return queue.getOrNull(index)
    }

    /**
     * Appends to whatever trackList already holds; replaceQueue clears it first.
     */
    override fun setQueue(tracks: ArrayList<QueueItem>) {
        this.trackList.addAll(tracks)
        launch {
            trackListFlow.emit(this@NowPlayingListRepositoryImpl.trackList)
        }
    }

    override fun getQueue(): ArrayList<QueueItem> {
        return queue
    }

    override fun replaceQueue(tracks: ArrayList<QueueItem>) {
        trackList.clear()
        trackList.addAll(tracks)
        launch {
            trackListFlow.emit(trackList)
        }
    }

    override fun clearQueue() {
        queue.clear()
        launch {
            queueFlow.emit(ArrayList())
        }
    }

    override fun removeAt(index: Int): QueueItem? {
        return trackList.getOrNull(index)
    }

    override fun moveTo(index: Int) {
        TODO("Not yet implemented")
    }

    override fun containsTrack(trackId: Long): Boolean {
        return tracksById.containsKey(trackId)
    }

    override fun removeById(trackId: Long) {
        tracksById.remove(trackId)
    }

    /**
     * Matches by reference identity (===), so an equal but distinct instance is not flagged. The
     * item stays in trackList.
     */
    override fun addNext(trackWithIndex: QueueItem) {
        trackList.find { it === trackWithIndex }?.isRemoved = true
        launch {
            trackListFlow.emit(trackList)
        }
    }

    override fun addAll(tracks: List<QueueItem>) {
        tracks.forEach {
            it.playType = CurrentPlaylistUseCase.PlaybackSource.QUEUE
        }
        queue.addAll(tracks)
        launch {
            queueFlow.emit(queue)
        }
    }

    override fun shuffle() {
        trackList.clear()
        queueIndices.clear()
        launch {
            trackListFlow.emit(ArrayList())
        }
    }

    /**
     * Both branches leave trackId mapped to track, so the method acts as an insert-or-replace.
     */
    override fun updateTrack(trackId: Long, track: Track) {
        if (tracksById.containsKey(trackId))
            tracksById.replace(trackId, track)
        else
            tracksById[trackId] = track
    }

    /**
     * remove uses equals and drops only the first match. Its Boolean result is only logged.
     */
    override fun remove(trackWithIndex: QueueItem) {
        val remove = queue.remove(trackWithIndex)
        KKDebug.debug(TAG, "remove ${trackWithIndex.track.name}: $remove")
        launch {
            queueFlow.emit(queue)
        }
    }

    /**
     * Accepts indices 0 until size only, so nothing is inserted into an empty queue or at its end.
     * The queue is re-emitted either way.
     */
    override fun insertAt(index: Int, track: QueueItem) {
        if (index in 0..<queue.size) {
            track.playType = CurrentPlaylistUseCase.PlaybackSource.QUEUE
            queue.add(index, track)
        }
        launch {
            queueFlow.emit(queue)
        }
    }

    override fun setShuffle(shuffle: Boolean) {
        queueIndices.clear()

        if (shuffle) {
            // The cast throws ClassCastException if an item's track is not a Track.
            val trackPlayTimes = trackList.map { track ->
                TrackPlayTime(track.originIndex, (track.track as Track).lastPlayTime)
            }
            val sortedTrackPlayTimes = trackPlayTimes.sortedWith(PlayTimeComparator())

            // For example, five tracks with origin indices 0..4 have times 10, 20, 30, 40, 50.
            // Then minCount is 2, the first half reversed gives 1,0 and the second half reversed
            // gives 4,3,2, so queueIndices is [1,0,4,3,2].
            if (trackList.size > 3) {
                val minCount = sortedTrackPlayTimes.size / 2
                sortedTrackPlayTimes.subList(0, minCount).reversed().forEach {
                    queueIndices.add(it.index)
                }
                sortedTrackPlayTimes.subList(minCount, sortedTrackPlayTimes.size).reversed().forEach {
                    queueIndices.add(it.index)
                }
            } else {
                // With three or fewer tracks, the least recently played track comes first.
                sortedTrackPlayTimes.forEach {
                    queueIndices.add(it.index)
                }
            }
            // Puts each item at the position of its originIndex within queueIndices. indexOf scans
            // the list for every comparison.
            trackList.sortWith { o1, o2 ->
                queueIndices.indexOf(o1.originIndex)
                    .compareTo(queueIndices.indexOf(o2.originIndex))
            }
        } else {
            // Restores ascending originIndex order, and queueIndices stays empty.
            if (trackList.size > 1) {
                trackList.sortWith(TrackIdComparator())
            }
        }

        launch {
            trackListFlow.emit(trackList)
        }
    }

    override fun setTrackAt(index: Int, track: QueueItem) {
        // Unlike insertAt, index may equal size, which appends. Indices out of range only re-emit
        // the list.
        if (index in 0..trackList.size) {
            trackList.add(index, track)
        }
        launch {
            trackListFlow.emit(trackList)
        }
    }

    /**
     * Sorts ascending by lastPlayTime. sortedWith is stable, so tied times keep their trackList
     * order.
     */
    private class PlayTimeComparator : Comparator<TrackPlayTime> {
        override fun compare(o1: TrackPlayTime, o2: TrackPlayTime): Int {
            return compareValues(o1.lastPlayTime, o2.lastPlayTime)
        }
    }

    private class TrackIdComparator : Comparator<QueueItem> {
        override fun compare(o1: QueueItem, o2: QueueItem): Int {
            return compareValues(o1.originIndex, o2.originIndex)
        }
    }

    /**
     * 隨機排序用資料
     */
    data class TrackPlayTime(
        val index: Int,
        val lastPlayTime: Long,
    )
}
