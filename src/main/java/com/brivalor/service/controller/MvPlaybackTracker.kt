package com.brivalor.service.controller

import com.brivalor.service.`object`.eventlog.EventLogBuilder

/**
 * Records what happens while a video or live plays, as events of the app's event log: the live's
 * info loading, play, stream switches, buffering, the first frame and closing. The source type
 * ("live" for the live screen) and the video's id go with each event.
 */
object MvPlaybackTracker {
    private var liveId = 0L

    /**
     * The live the events that follow belong to.
     */
    fun setLiveId(liveId: Long) {
        this.liveId = liveId
    }

    fun trackLiveInfoLoaded(liveId: Int, isReload: Boolean) {
        record("Live info loaded", "live", liveId.toLong(), if (isReload) "reload" else null)
    }

    fun trackReload(type: String, liveId: Long, isVod: Boolean) {
        record("Reload", type, liveId, if (isVod) "vod" else null)
    }

    fun trackPlay(type: String, liveId: Int) {
        record("Play", type, liveId.toLong(), null)
    }

    fun trackStreamUrl(url: String, liveId: Int, isVod: Boolean) {
        EventLogController.recordEvent(
            EventLogBuilder("Stream")
                .setSourceType(if (isVod) "vod" else "live")
                .setVideoId(liveId.toLong())
                .setVideoSource(url)
                .build()
        )
    }

    fun trackStreamSwitch(type: String, switchTo: String, liveId: Int, isVod: Boolean, isVr: Boolean) {
        EventLogController.recordEvent(
            EventLogBuilder("Switch stream")
                .setSourceType(type)
                .setSwitchTo(switchTo)
                .setType(if (isVr) "vr" else if (isVod) "vod" else null)
                .setVideoId(liveId.toLong())
                .build()
        )
    }

    fun trackBufferingStart(type: String, liveId: Int) {
        record("Buffering start", type, liveId.toLong(), null)
    }

    fun trackBufferingEnd(liveId: Int) {
        record("Buffering end", "live", liveId.toLong(), null)
    }

    fun trackRenderingStart(liveId: Int) {
        record("Rendering start", "live", liveId.toLong(), null)
    }

    fun trackClose(type: String, liveId: Int, isVod: Boolean) {
        record("Close", type, liveId.toLong(), if (isVod) "vod" else null)
        this.liveId = 0L
    }

    private fun record(event: String, sourceType: String, id: Long, type: String?) {
        EventLogController.recordEvent(
            EventLogBuilder(event)
                .setSourceType(sourceType)
                .setVideoId(if (id != 0L) id else liveId)
                .setType(type)
                .build()
        )
    }
}
