/*
 * Models each row of a now-playing list as one of a closed set of kinds, and each kind supplies a
 * string resource id through titleResId. Header rows hold mutable mode flags, while track rows
 * wrap a QueueItem and pick their id from the current-track flag and the item's playback source.
 */
package com.brivalor.nowplayinglist

import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase
import com.brivalor.library.media.QueueItem
import com.brivalor.service.ResourceIds

sealed class NowPlayingItem {
    abstract val titleResId: Int

    object CurrentTrackTitle : NowPlayingItem() {
        override val titleResId: Int
            get() = ResourceIds.StringIds.acc_title_current_track
    }

    /**
     * These flags are constructor properties of a data class, so changing one in place also
     * changes equals and hashCode.
     */
    data class QueueTitle(var isEditMode: Boolean) : NowPlayingItem() {
        override val titleResId: Int
            get() = ResourceIds.StringIds.acc_title_queue
    }

    data class UpNextTitle(
            var repeatMode: Int,
            var isShuffleMode: Boolean,
            var isEditMode: Boolean
    ) : NowPlayingItem() {
        override val titleResId: Int
            get() = ResourceIds.StringIds.acc_title_up_next
    }

    data class TrackItem(
            val track: QueueItem,
            var isEditMode: Boolean = false,
            var isChecked: Boolean = false,
            var isCurrentTrack: Boolean = false
    ) : NowPlayingItem() {
        override val titleResId: Int
            get() = when {
                isCurrentTrack -> {
                    // Current track
                    ResourceIds.StringIds.acc_track_current
                }
                // Any playType other than NORMAL falls through to the queue id.
                track.playType == CurrentPlaylistUseCase.PlaybackSource.NORMAL -> {
                    // Up next tracks
                    ResourceIds.StringIds.acc_track_up_next
                }
                else -> {
                    // Queue tracks
                    ResourceIds.StringIds.acc_track_queue
                }
            }
    }
}
