/*
 * Records event-log entries for a welcome popup and for banners, each built by the private builder
 * with its action name and version "1.1" and handed to EventLogController.recordEvent. Popup
 * events use the fixed screen name "Popup" and source type "sp welcome page". Banner events take
 * the screen name and object id from the caller. pendingSourceId is the only shared state: callers
 * set it before the popup is shown, and logWelcomeView reads it and then resets it.
 */
package com.brivalor.sp

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder

object SpWelcomeLogger {

    // Source id reported with the next welcome page view, cleared once it is logged.
    var pendingSourceId: String = ""

    /**
     * Banner clicks and banner renders (below) log the same fields and differ only in the action
     * name.
     */
    fun logBannerClick(screenName: String, objectId: String) {
        EventLogController.recordEvent(
            builder("Click")
                .setScreenName(screenName)
                .setObjectType("banner")
                .setObjectId(objectId)
                .build()
        )
    }

    /**
     * The advertisement and subscription clicks differ only in object type and carry no object id.
     */
    fun logAdvertisementClick() {
        EventLogController.recordEvent(
            builder("Click")
                .setScreenName("Popup")
                .setObjectType("advertisement")
                .setSourceType("sp welcome page")
                .build()
        )
    }

    fun logSubscriptionClick() {
        EventLogController.recordEvent(
            builder("Click")
                .setScreenName("Popup")
                .setObjectType("subscription")
                .setSourceType("sp welcome page")
                .build()
        )
    }

    fun logSkip() {
        EventLogController.recordEvent(
            builder("Skip")
                .setScreenName("Popup")
                .setSourceType("sp welcome page")
                .build()
        )
    }

    fun logBannerRender(screenName: String, objectId: String) {
        EventLogController.recordEvent(
            builder("Render")
                .setScreenName(screenName)
                .setObjectType("banner")
                .setObjectId(objectId)
                .build()
        )
    }

    /**
     * Set pendingSourceId before calling this, because its current value is attached to the view
     * event.
     */
    fun logWelcomeView() {
        EventLogController.recordEvent(
            builder("View")
                .setScreenName("Popup")
                .setSourceType("sp welcome page")
                .setSourceId(pendingSourceId)
                .build()
        )
        // The reset happens after recordEvent, so the id is logged once and a later view without a
        // new id reports an empty source id.
        pendingSourceId = ""
    }

    /**
     * Every event in this object passes through here, so all of them share the same version
     * string.
     */
    private fun builder(action: String): EventLogBuilder =
        EventLogBuilder(action).setVersion("1.1")
}
