/*
 * Records analytics events for the "Downloading" screen: add all, play all, playing one song, and
 * a tap on a song's collect icon. Each method fills an EventLogBuilder with a fixed screen name,
 * object and source fields and version "1.1", then passes the built event to
 * EventLogController.recordEvent.
 */
package app.eventlog

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp

object LocalLibraryDownloadLog {
    fun logAddAll() {
        val object_type = "destination"
        val object_id = "queue"
        // Source type here is "local playlist", while the other methods in this object use
        // "local-library-offline-songs-downloading".
        val source_type = "local playlist"
        EventLogController.recordEvent(EventLogBuilder("Add all")
                .setScreenName("Downloading").setSystemTab(KKApp.referrerUrl)
                .setObjectType(object_type).setObjectId(object_id).setSourceType(source_type)
                .setVersion("1.1")
                .build())
    }

    fun logPlayAll() {
        val object_type = ""
        val object_id = ""
        val source_type = "local-library-offline-songs-downloading"
        val source_id = ""
        EventLogController.recordEvent(EventLogBuilder("Play all")
                .setScreenName("Downloading").setSystemTab(KKApp.referrerUrl)
                .setObjectType(object_type).setObjectId(object_id).setSourceType(source_type).setSourceId(source_id)
                .setVersion("1.1")
                .build())
    }

    /**
     * i is a zero-based row index and is logged one-based, so i = 0 gives object order "1".
     */
    fun logPlay(i: Int, songId: Long) {
        val object_type = "song"
        val source_type = "local-library-offline-songs-downloading"
        val source_id = ""
        EventLogController.recordEvent(EventLogBuilder("Play")
                .setScreenName("Downloading").setSystemTab(KKApp.referrerUrl)
                .setObjectType(object_type).setObjectId(songId).setSourceType(source_type).setSourceId(source_id)
                .setObjectOrder((i + 1).toString())
                .setVersion("1.1")
                .build())
    }

    /**
     * Unlike the other methods here it sets no system tab; the source id is the track's album id,
     * and the song itself goes in the song id field.
     */
    fun logCollectClick(track: Track) {
        val object_type = "collect icon"
        val object_id = ""
        val source_type = "local-library-offline-songs-downloading"
        val source_id = track.album.id
        EventLogController.recordEvent(EventLogBuilder("Click")
                .setScreenName("Downloading").setObjectType(object_type).setObjectId(object_id).setSourceType(source_type).setSourceId(source_id)
                .setSongId(track.id)
                .setVersion("1.1")
                .build())
    }
}
