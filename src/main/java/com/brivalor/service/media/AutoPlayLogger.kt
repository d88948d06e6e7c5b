/*
 * Records two auto play analytics events through EventLogController. A Notify event carries the
 * user's reaction to the dialog. An Auto play event carries the seed's source type, id and
 * tracking, and also the tab, id and content type when the playlist source has criteria.
 */
package com.brivalor.service.media

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder

class AutoPlayLogger {

    fun logNotify(params: PlayParams, reaction: Boolean) {
        EventLogController.recordEvent(
                EventLogBuilder("Notify").setScreenName(params.trackInfo.screenName)
                        .setType("autoplay").setVersion("1.1")
                        .build()
                        .apply { putObject("reaction", reaction) }
        )
    }

    fun logAutoPlay(params: PlayParams, sourceType: String, seedSongId: String, tracking: String?) {
        val eventLog = EventLogBuilder("Auto play")
                .setScreenName(params.trackInfo.screenName)
                .setSourceType(sourceType)
                .setSourceId(seedSongId)
                .setTracking(tracking)
                .setVersion("1.1")
                .build()
        val capsuleInfo = params.source.criteria
        // Without criteria these three keys are left out; with criteria, each null field is
        // written as an empty string.
        if (capsuleInfo != null) {
            eventLog.putObject("tab name", capsuleInfo.tabName ?: "")
            eventLog.putObject("capsule id", capsuleInfo.criteriaId ?: "")
            eventLog.putObject("content type", capsuleInfo.contentType ?: "")
        }

        EventLogController.recordEvent(eventLog)
    }
}
