package com.brivalor.service.controller

import com.brivalor.service.`object`.eventlog.KKEventLog

/**
 * Records what happens to a video that plays (a music video by its id): opening, its source,
 * buffering with its length, the first picture, resuming and closing, as event log entries.
 */
object VideoEventController {
    private var source = ""
    private var bufferingStartedAt = 0L

    private fun record(eventName: String, id: Int, type: String? = null, fill: (KKEventLog) -> Unit = {}) {
        val event = KKEventLog(eventName)
        event.putInt("video_id", id)
        type?.let { event.putString("video_type", it) }
        if (source.isNotEmpty()) {
            event.putString("video_source", source)
        }
        fill(event)
        EventLogController.recordEvent(event)
    }

    fun onOpen(id: Int) = record("video_open", id)

    fun setSource(url: String, id: Int, isLive: Boolean) {
        source = url
        record("video_source", id) { it.putBoolean("is_live", isLive) }
    }

    fun onBufferingStart(type: String, id: Int) {
        bufferingStartedAt = System.currentTimeMillis()
        record("video_buffering_start", id, type)
    }

    fun onBufferingEnd(id: Int) {
        val buffered = if (bufferingStartedAt > 0) System.currentTimeMillis() - bufferingStartedAt else 0
        bufferingStartedAt = 0
        record("video_buffering_end", id) { it.putLong("buffering_ms", buffered) }
    }

    fun onRenderingStart(id: Int) = record("video_rendering_start", id)

    fun onResume(type: String, id: Int) = record("video_resume", id, type)

    fun onClose(type: String, id: Int, isLive: Boolean) {
        record("video_close", id, type) { it.putBoolean("is_live", isLive) }
        source = ""
    }
}
