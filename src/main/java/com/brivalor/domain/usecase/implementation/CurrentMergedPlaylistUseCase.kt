/*
 * Merges the normal play order and the queue from CurrentPlaylistUseCase into one list with a
 * current position, and serves it to callers and change listeners. The index, track, normal list
 * and queue list flows are combined on the default dispatcher, deduplicated and shared with a
 * replay of one. A collector started at construction subscribes to that shared flow and calls
 * every listener on the main dispatcher. The getters read only the replay cache, so before the
 * first emission they see an empty page.
 */
package com.brivalor.domain.usecase.implementation

import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase.PlaybackSource
import com.brivalor.kt.extensions.addAllIfInRange
import com.brivalor.kt.extensions.addIfInRange
import com.brivalor.library.media.QueueItem
import com.brivalor.service.BRIVALORService
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Track
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

class CurrentMergedPlaylistUseCase(
    private val currentPlaylistUseCase: CurrentPlaylistUseCase,
) : CoroutineScope {

    private val coroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    private val listeners = arrayListOf<PlaylistChangeListener>()

    private val currentTrackWithIndexFlow =
        combine(
            currentPlaylistUseCase.currentIndexFlow,
            currentPlaylistUseCase.trackFlow
        ) { index, queueItem ->
            if (queueItem.playType == PlaybackSource.QUEUE) {
                // A queued current track sits one slot after the normal position, so its index
                // shifts by one; for example, index 2 becomes 3.
                index + 1 to queueItem
            } else {
                index to queueItem
            }
        }

    private val mergedPlaylistFlow =
        combine(
            combine(
                currentPlaylistUseCase.normalListFlow,
                currentPlaylistUseCase.queueListFlow
            ) { normal, queue ->
                normal to queue
            },
            currentTrackWithIndexFlow
        ) { trackLists, pair ->
            val currentIndex = pair.first
            val currentTrack = pair.second
            // Example: with five normal items and a queued current track at index 3, the track is
            // inserted at 3 and the queue list starts at 4.
            val tracks = ArrayList(trackLists.first)
            // A queued track is placed at the current position, followed by the rest of the queue
            if (currentTrack.playType == PlaybackSource.QUEUE) {
                // When addIfInRange reports that it did not insert, the queued track is appended
                // at the end instead.
                if (!tracks.addIfInRange(currentIndex, currentTrack)) {
                    tracks.add(currentTrack)
                }
            }
            tracks.addAllIfInRange(currentIndex + 1, trackLists.second)
            // Pairs compare by value, so the distinct check below drops an emission whose index
            // and items equal the previous one, and listeners are not called for it.
            currentIndex to ArrayList(tracks)
        }.flowOn(Dispatchers.Default)
            .distinctUntilChanged()
            .shareIn(
                scope = this,
                started = SharingStarted.WhileSubscribed(),
                replay = 1,
            )

    init {
        launch {
            // Runs on MainScope, so listeners are called on the main thread once per distinct
            // merged list.
            mergedPlaylistFlow.collectLatest {
                listeners.forEach {
                    it.onPlaylistChanged()
                }
            }
        }
    }

    fun addListener(listener: PlaylistChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PlaylistChangeListener) {
        listeners.remove(listener)
    }


    /**
     * For each merged item, takes the album of the track stored under the same id in
     * CurrentPlaylistUseCase, or of the item's own track when that lookup returns null.
     */
    fun getNowplayingTracks(): ArrayList<Album> {
        return getCurrentPage().second.map {
            val track = it.track as Track
            (currentPlaylistUseCase.getTrackById(track.id) ?: track).album
        }.let {
            ArrayList(it)
        }
    }

    /**
     * Counts by building the album list, so the result equals the size of the current page.
     */
    fun getTrackCount(): Int {
        return getNowplayingTracks().size
    }

    fun getCurrentIndex(): Int {
        return getCurrentPage().first
    }

    /**
     * Uses the cached page only when its first item holds a Track; no emission yet, an empty list
     * or another item type all give index 0 and an empty list. With a replay of one, lastOrNull is
     * the same entry as index 0.
     */
    private fun getCurrentPage(): Pair<Int, ArrayList<QueueItem>> {
        return when (mergedPlaylistFlow.replayCache.getOrNull(0)?.second?.getOrNull(0)?.track) {
            is Track -> {
                mergedPlaylistFlow.replayCache.lastOrNull()
            }

            else -> {
                null
            }
        } ?: (0 to arrayListOf())
    }

    fun getTrackAt(index: Int): Track {
        // An out-of-range index or a non-Track item gives a new default Track rather than null.
        return getCurrentPage().second.getOrNull(index)?.track as? Track ?: Track()
    }

    fun getNowplayingList(): ArrayList<QueueItem> {
        return getCurrentPage().second
    }

    /**
     * Does nothing for an index outside the page, or when the service has no player.
     */
    fun playTrackAt(index: Int) {
        getCurrentPage().second.getOrNull(index)?.let {
            BRIVALORService.player?.playTrack(it)
        }
    }

    interface PlaylistChangeListener {
        fun onPlaylistChanged()
    }
}
