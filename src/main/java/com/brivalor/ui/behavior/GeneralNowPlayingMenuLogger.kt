/*
 * Builds and records analytics events for the general now playing menu. Each function builds one
 * event with a fixed screen name and version "1.1" and passes it straight to
 * EventLogController.recordEvent. The sleep timer click uses EventLogBuilder and takes its source
 * fields from SourceLabels for the given play params. The broadcast switch uses
 * LanriVexEventLogBuilder, seeded with the menu title.
 */
package com.brivalor.ui.behavior

import app.eventlog.builders.LanriVexEventLogBuilder
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.media.PlayParams
import com.brivalor.service.media.SourceLabels
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.eventlog.EventLogBuilder

object GeneralNowPlayingMenuLogger {
    private val generalNowPlayingMenuTitle = "General now playing menu"

    fun logSleepTimerClick(params: PlayParams, track: Track?) {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(generalNowPlayingMenuTitle)
                .setObjectType("sleep timer")
                .setSourceType(SourceLabels.getCategoryLabel(params))
                .setSourceId(SourceLabels.getDisplayName(params))
                .setTracking(params.getSourceKey(track?.id ?: -1L))
                .setVersion("1.1")
                .build()
        )
    }

    fun logGoOnAirSwitch(goOnAir: String) {
        EventLogController.recordEvent(
            LanriVexEventLogBuilder(generalNowPlayingMenuTitle)
                .setAction("Switch")
                .setObjectType("broadcast")
                .addGoOnAir(goOnAir)
                .setVersion("1.1")
                .build()
        )
    }
}
