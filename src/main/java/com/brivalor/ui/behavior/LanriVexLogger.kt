/*
 * Records analytics events for the LanriVex pages: broadcast card clicks, card renders and page
 * switches. Each method builds one event and passes it to EventLogController.recordEvent in a
 * single call. Click and tab-switch events go through LanriVexEventLogBuilder, while the render
 * event uses the general EventLogBuilder with an explicit screen name. The companion constants
 * hold screen and page name strings for callers, and no method here reads them.
 */
package com.brivalor.ui.behavior

import app.eventlog.builders.LanriVexEventLogBuilder
import com.brivalor.lanrivex.model.page.PageState
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder

class LanriVexLogger {
    companion object {
        const val lanriVexTitle: String = "Listen with"
        const val historyPage: String = "history"
        const val onlineCelebrityPage: String = "online celebrity"
        const val channelPage: String = "channel"
    }

    /**
     * Passes no screen name to the builder, which is the only difference from logBroadcastScreen.
     */
    fun logBroadcastCard() {
        EventLogController.recordEvent(
            LanriVexEventLogBuilder().click()
                .setObjectType("card")
                .setObjectId("broadcast")
                .setVersion("1.1")
                .build()
        )
    }

    fun logBroadcastScreen(screenName: String) {
        EventLogController.recordEvent(
            LanriVexEventLogBuilder(screenName).click()
                .setObjectType("card")
                .setObjectId("broadcast")
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * Uses the action "Render" instead of a click, with the same object type and id as the click
     * methods.
     */
    fun logRenderScreen(screenName: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Render")
                .setScreenName(screenName)
                .setObjectType("card")
                .setObjectId("broadcast")
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * The tab fields come from switchTab, and no explicit version is set on this event.
     */
    fun logPageChange(from: PageState, to: PageState) {
        EventLogController.recordEvent(
            LanriVexEventLogBuilder()
                .switchTab(from, to)
                .build()
        )
    }

    /**
     * Same as logPageChange, but it accepts nullable states and adds source type "button".
     */
    fun logPageChangeFromButton(from: PageState?, to: PageState?) {
        EventLogController.recordEvent(
            LanriVexEventLogBuilder()
                .switchTab(from, to)
                .setSourceType("button")
                .build()
        )
    }
}
