/*
 * Records popup interactions: each public method forwards to one private helper that fixes the
 * screen name "Popup", sets the object id, source id and tracking to empty strings, stamps version
 * "1.1" and records the built event.
 */
package com.brivalor.ui.behavior

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder

class PopupEventLogger2 {
    /**
     * The defaults make a plain call a "Click" with empty object and source types; callers
     * override only what differs.
     */
    private fun logPopupEvent(
        action: String = "Click",
        objectType: String = "",
        sourceType: String = ""
    ) {
        EventLogBuilder(action)
            .setScreenName("Popup")
            .setObjectType(objectType)
            .setObjectId("")
            .setSourceType(sourceType)
            .setSourceId("")
            .setTracking("")
            .setVersion("1.1")
            .build().run { EventLogController.recordEvent(this) }
    }

    fun logSubscriptionPopupClick(sourceType: String) =
        logPopupEvent(objectType = "subscription", sourceType = sourceType)

    fun logPodcastPopupClick(sourceType: String) =
        logPopupEvent(objectType = "podcast", sourceType = sourceType)

    /**
     * A skip sets the action to "Skip" and keeps the empty default object type.
     */
    fun logSkipPopupClick(sourceType: String) =
        logPopupEvent(action = "Skip", sourceType = sourceType)

    fun logAdPopupClick(sourceType: String) =
        logPopupEvent(objectType = "advertisement", sourceType = sourceType)
}
