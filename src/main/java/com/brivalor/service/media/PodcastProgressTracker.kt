package com.brivalor.service.media

import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.controller.PodcastTrackingController
import com.brivalor.service.`object`.TrackProgress
import com.brivalor.service.`object`.eventlog.EventLogNames
import com.brivalor.service.`object`.eventlog.KKEventLog

/**
 * Reports each play of the podcast player's items. onStart marks the play datetime and gives the
 * play's metering record its length; onPlayEnd
 * and onPlayError record the reported played time with a completed or error status, and close the
 * play's metering record; stop stores the metering records in the database, sends the play event
 * with the player's tracking parameters and hands it to the podcast tracking, which pairs it with
 * the metering record.
 */
class PodcastProgressTracker {

    private var playDatetime = -1L
    private var trackLength = 0L
    private var playedTime = 0L
    private var playStatus = TrackProgress.PlayStatus.PLAY_STATUS_INVALID

    fun onStart(duration: Long) {
        playDatetime = System.currentTimeMillis()
        trackLength = duration
        playedTime = 0L
        playStatus = TrackProgress.PlayStatus.PLAY_STATUS_PLAYING
        PodcastTrackingController.clearUpTo(duration)
    }

    /**
     * reportedTime is the time reported as played; playedTime is where playback actually ended.
     */
    fun onPlayEnd(reportedTime: Long, playedTime: Long) {
        this.playedTime = reportedTime
        playStatus = TrackProgress.PlayStatus.PLAY_STATUS_COMPLETED
        PodcastTrackingController.deleteEventLogs(reportedTime, playedTime)
    }

    fun onPlayError(reportedTime: Long, playedTime: Long) {
        this.playedTime = reportedTime
        playStatus = TrackProgress.PlayStatus.PLAY_STATUS_ERROR
        PodcastTrackingController.deleteMeteringLogs(reportedTime, playedTime)
    }

    /**
     * Sends the play once; without an onStart since the last stop nothing is sent.
     */
    fun stop() {
        if (playDatetime < 0) {
            return
        }
        PodcastTrackingController.addRecordToDb()
        val ubEvent = BRIVALORService.getPlayer()?.getUbEvent() ?: return
        val eventLog = KKEventLog(EventLogNames.ActionNames.PLAY)
        eventLog.params = ubEvent.copy()
            .withPlayDatetime(playDatetime)
            .buildPlayedMap(playedTime, playStatus)
            .apply { this["song length"] = trackLength }
        EventLogController.recordEvent(eventLog)
        PodcastTrackingController.onPodcastEventLogRecorded(eventLog)
        playDatetime = -1L
    }
}
