/*
 * Records analytics events for the "Online playlist more" screen through EventLogController, all
 * with version "1.1". Play all and single-song play also send an AppsFlyer event with an empty
 * value map, and a track click goes through logPlay, so it produces both of those events too.
 * Apart from logAddAll, which uses fixed source values and sets the system tab, each method takes
 * source type and id from the caller.
 */
package app.eventlog

import com.brivalor.service.controller.AppsFlyerController
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.eventlog.AppsFlyerLogBuilder
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp
import java.util.HashMap

object OnlinePlaylistLog {
    fun logAddAll() {
        val object_type = "destination"
        val object_id = "queue"
        val source_type = "online playlist"
        EventLogController.recordEvent(EventLogBuilder("Add all")
                .setScreenName("Online playlist more").setSystemTab(KKApp.referrerUrl)
                .setObjectType(object_type).setObjectId(object_id).setSourceType(source_type)
                .setVersion("1.1")
                .build())
    }

    fun logPlayAll(sourceType: String, sourceId: String) {
        val object_type = ""
        val object_id = ""
        EventLogController.recordEvent(EventLogBuilder("Play all")
                .setScreenName("Online playlist more").setObjectType(object_type).setObjectId(object_id).setSourceType(sourceType).setSourceId(sourceId)
                .setVersion("1.1")
                .build())
        // Sent after the event log entry, with "online playlist" appended as its value.
        AppsFlyerController.logEvent2(AppsFlyerLogBuilder("Play all").appendValue("online playlist").build(), HashMap())
    }

    fun logSwitch(sourceType: String, sourceId: String, isCollect: Boolean) {
        val object_type = "collect"
        // The collect state becomes the object id, "on" when collected and "off" otherwise.
        val object_id = if(isCollect) "on" else "off"
        EventLogController.recordEvent(EventLogBuilder("Switch")
                .setScreenName("Online playlist more").setObjectType(object_type).setObjectId(object_id).setSourceType(sourceType).setSourceId(sourceId)
                .setVersion("1.1")
                .build())
    }

    /**
     * The collect icon is the object, and the track's id is passed separately as the song id.
     */
    fun logCollectClick(track: Track, sourceType: String, sourceId: String) {
        val object_type = "collect icon"
        val object_id = ""
        EventLogController.recordEvent(EventLogBuilder("Click")
                .setScreenName("Online playlist more").setObjectType(object_type).setObjectId(object_id).setSourceType(sourceType).setSourceId(sourceId)
                .setSongId(track.id)
                .setVersion("1.1")
                .build())
    }

    fun logPlay(songId: Long, i: Int, sourceType: String, sourceId: String) {
        val object_type = "song"
        // Index i is logged one-based, so the first row, i = 0, is order "1".
        EventLogController.recordEvent(EventLogBuilder("Play")
                .setScreenName("Online playlist more").setObjectType(object_type).setObjectId(songId).setSourceType(sourceType).setSourceId(sourceId)
                .setObjectOrder((i + 1).toString())
                .setVersion("1.1")
                .build())
        // Every single-song play, including a track click, also sends this AppsFlyer "Play" event
        // with value "song".
        AppsFlyerController.logEvent2(AppsFlyerLogBuilder("Play").appendValue("song").build(), HashMap())
    }

    // A tap on a track row plays that track, so it is logged as its play.
    fun logTrackClick(songId: Long, i: Int, sourceType: String, sourceId: String) = logPlay(songId, i, sourceType, sourceId)
}
