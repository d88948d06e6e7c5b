/*
 * Records analytics events for the "Local playlist more" screen: add all, play all and playing one
 * song, each with version "1.1", sent through EventLogController.recordEvent. Only logAddAll uses
 * fixed source values and sets the system tab; the other two take source type and id from the
 * caller.
 */
package app.eventlog

import com.brivalor.service.controller.EventLogController
import com.brivalor.ui.KKApp
import com.brivalor.service.`object`.eventlog.EventLogBuilder

object LocalPlaylistLog {
    fun logAddAll() {
        val object_type = "destination"
        val object_id = "queue"
        val source_type = "local playlist"
        EventLogController.recordEvent(EventLogBuilder("Add all")
                .setScreenName("Local playlist more").setSystemTab(KKApp.referrerUrl)
                .setObjectType(object_type).setObjectId(object_id).setSourceType(source_type)
                .setVersion("1.1")
                .build())
    }

    fun logPlayAll(sourceType: String, sourceId: String) {
        val object_type = ""
        val object_id = ""
        EventLogController.recordEvent(EventLogBuilder("Play all")
                .setScreenName("Local playlist more").setObjectType(object_type).setObjectId(object_id).setSourceType(sourceType).setSourceId(sourceId)
                .setVersion("1.1")
                .build())
    }

    /**
     * Takes the song id before the index, the reverse of LocalLibraryDownloadLog.logPlay; index 0
     * is logged as object order "1".
     */
    fun logPlay(songId: Long, i: Int, sourceType: String, sourceId: String) {
        val object_type = "song"
        EventLogController.recordEvent(EventLogBuilder("Play")
                .setScreenName("Local playlist more").setObjectType(object_type).setObjectId(songId).setSourceType(sourceType).setSourceId(sourceId)
                .setObjectOrder((i + 1).toString())
                .setVersion("1.1")
                .build())
    }
}
