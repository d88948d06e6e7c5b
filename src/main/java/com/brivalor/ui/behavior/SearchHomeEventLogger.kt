/*
 * Records Search home events through EventLogController: history clicks, and collect-icon clicks
 * and plays from the recent-songs list. Each event has screen name "Search home" and version
 * "1.1", and the object holds no state.
 */
package com.brivalor.ui.behavior

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp

object SearchHomeEventLogger {
    fun logSearchHistoryClick(objectType: String, objectId: String, order: Int) {
        val builder = EventLogBuilder("Click")
            .setScreenName("Search home")
            .setObjectType(objectType)
            .setObjectId(objectId)
            .setSourceType("")
            .setSourceId("")
            .setVersion("1.1")
        // These keys are put into the builder's event log after the setters and before build().
        // The order stays an int here, while logSearchPlayClick sends it as a string.
        builder.getEventLog().putInt("object order", order)
        builder.getEventLog().putString("system tab", KKApp.referrerUrl)
        builder.getEventLog().putString("search type", "history")

        EventLogController.recordEvent(builder.build())
    }

    fun logSearchCollectClick(track: Track) {
        EventLogController.recordEvent(
                EventLogBuilder("Click")
                        .setScreenName("Search home")
                        .setAction("Click")
                        .setObjectType("collect icon")
                        .setObjectId("")
                        .setSourceType("search-song-recently")
                        .setSourceId(track.album.id)
                        .setSongId(track.id)
                        .setVersion("1.1")
                        .build()
        )
    }

    fun logSearchPlayClick(objectType: String, songId: String, albumId: String, order: Int) {
        val builder = EventLogBuilder("Play")
            .setScreenName("Search home")
            .setSystemTab(KKApp.referrerUrl)
            .setObjectType(objectType)
            .setObjectId(songId)
            .setObjectOrder(order.toString())
            .setSourceType("search-song-recently")
            .setSourceId(albumId)
            .setVersion("1.1")

        EventLogController.recordEvent(builder.build())
    }
}
