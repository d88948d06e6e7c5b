/*
 * Removes the queue item's track from the cache through CacheUtils2; load casts it to Track, so an
 * item holding any other type throws ClassCastException.
 */
package com.brivalor.service.media

import com.brivalor.library.media.QueueItem
import com.brivalor.service.`object`.Track
import com.brivalor.service.util.CacheUtils2

class TicketInvalidAuthTrackLoader(private val queueItem: QueueItem) {

    suspend fun load() {
        CacheUtils2.removeCacheTrack(queueItem.track as Track, false)
    }
}
