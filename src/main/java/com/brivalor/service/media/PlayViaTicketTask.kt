/*
 * Removes the ticket's track from the cache through CacheUtils2 when run.
 */
package com.brivalor.service.media

import app.media.Ticket
import com.brivalor.service.util.CacheUtils2

class PlayViaTicketTask(private val ticket: Ticket) {

    suspend fun run() {
        CacheUtils2.removeCacheTrack(ticket.track, false)
    }
}
