/*
 * Purges a queue item's track from the local cache and from the library's downloaded tracks.
 */
package com.brivalor.service.media

import com.brivalor.library.media.QueueItem
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.CacheUtils2
import com.brivalor.ui.KKApp

internal suspend fun invalidAuthCoroutine(item: QueueItem) {
    // This cast throws if the item's track is not a Track.
    val track = item.track as Track
    CacheUtils2.removeCacheTrack(track, true)
    // Skipped when no library controller is set.
    KKApp.mediaLibraryController?.removeDownloadedTrack(item.track.id)
}
