/*
 * Builds and records event-log entries for the "Album more" screen. Each entry comes from the
 * private builder with its action name and version "1.1" and is passed to
 * EventLogController.recordEvent. Callers supply the source type and id, or the album and track
 * whose ids are logged. Object type and id are fixed per method, or left as empty strings.
 */
package com.brivalor.three.more.album.view

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp

class AlbumMoreEventLogger {

    private fun builder(action: String): EventLogBuilder =
        EventLogBuilder(action).setVersion("1.1")

    /**
     * objectOrder is taken as zero-based and logged one-based, so the first song (0) is logged as
     * "1".
     */
    fun logSongPlay(songId: Long, objectOrder: Int, sourceType: String, sourceId: String) {
        EventLogController.recordEvent(
            builder("Play")
                .setScreenName("Album more")
                .setObjectType("song")
                .setObjectId(songId)
                .setSourceType(sourceType)
                .setSourceId(sourceId)
                .setObjectOrder((objectOrder + 1).toString())
                .build()
        )
    }

    /**
     * No object id is logged for this event. The album id serves as the source id and the track id
     * as the song id. The nullable sourceType is passed through unchanged.
     */
    fun logCollectIconClick(album: Album, track: Track, sourceType: String?) {
        EventLogController.recordEvent(
            builder("Click")
                .setScreenName("Album more")
                .setObjectType("collect icon")
                .setObjectId("")
                .setSourceType(sourceType)
                .setSourceId(album.id)
                .setSongId(track.id)
                .build()
        )
    }

    /**
     * Unlike the other methods, the source type is fixed to "album", and the app's current
     * referrer URL goes into the system tab field.
     */
    fun logAddAllToQueue() {
        EventLogController.recordEvent(
            builder("Add all")
                .setScreenName("Album more")
                .setObjectType("destination")
                .setObjectId("queue")
                .setSystemTab(KKApp.referrerUrl)
                .setSourceType("album")
                .build()
        )
    }

    /**
     * The object type and id are left empty because the event covers the whole list rather than
     * one item.
     */
    fun logPlayAll(sourceType: String, sourceId: String) {
        EventLogController.recordEvent(
            builder("Play all")
                .setScreenName("Album more")
                .setObjectType("")
                .setObjectId("")
                .setSourceType(sourceType)
                .setSourceId(sourceId)
                .build()
        )
    }
}
