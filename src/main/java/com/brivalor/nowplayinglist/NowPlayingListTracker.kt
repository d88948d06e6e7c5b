/*
 * Sends analytics events for the now-playing list. Repeat and shuffle reports go through one
 * PlaybackEventLogger named for the screen. Clear and track-click events are built with
 * EventLogBuilder and passed to EventLogController.recordEvent. Each method stands alone and needs
 * no call order.
 */
package com.brivalor.nowplayinglist

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp
import com.brivalor.ui.behavior.PlaybackEventLogger

/**
 * Event logging for the Now Playing list.
 */
class NowPlayingListTracker {

    /**
     * One logger is created for each tracker instance and reused by both report methods.
     */
    private val tracker = PlaybackEventLogger("Nowplaying list")

    fun reportExposure(params: PlayParams, timestamp: Long, value: Int) {
        // Here value is the repeat mode, and the second argument is always null.
        tracker.logRepeatMode(params, null, timestamp, value)
    }

    fun reportExposureFlag(params: PlayParams, timestamp: Long, value: Boolean) {
        tracker.logShuffleMode(params, null, timestamp, value)
    }

    /**
     * The system tab is read from KKApp.referrerUrl each time this is called.
     */
    fun logClear() {
        EventLogController.recordEvent(
            EventLogBuilder("Clear")
                .setScreenName("Nowplaying list")
                .setSystemTab(KKApp.referrerUrl)
                .setObjectType("queue")
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Only the track's id is taken from the track.
     */
    fun logTrackClick(track: Track) {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName("Nowplaying list")
                .setObjectType("collect icon")
                .setObjectId("")
                .setSourceType("queue")
                .setSourceId("")
                .setSongId(track.id)
                .setVersion("1.1")
                .build()
        )
    }
}
