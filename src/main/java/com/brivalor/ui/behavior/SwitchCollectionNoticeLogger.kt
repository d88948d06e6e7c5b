/*
 * Records the cancel and uncollect actions taken in the switch collection notice as analytics
 * events. The functions are marked @JvmStatic so Java callers can invoke them as static methods.
 * Both use the notice title as the screen name and its lowercase form as the source type, and they
 * pass the caller's type string as the source id.
 */
package com.brivalor.ui.behavior

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder

object SwitchCollectionNoticeLogger {
    private val switchCollectionNoticeTitle: String = "Switch collection notice"

    @JvmStatic
    fun logSwitchCollectionCancel(type: String) {
        EventLogController.recordEvent(
            EventLogBuilder("Cancel")
                .setScreenName(switchCollectionNoticeTitle)
                .setObjectType("")
                .setObjectId("")
                .setSourceType(switchCollectionNoticeTitle.lowercase())
                .setSourceId(type)
                .setVersion("1.1")
                .build()
        )
    }

    /**
     * The uncollect click records the given id as the object id, whereas cancel leaves both object
     * fields empty.
     */
    @JvmStatic
    fun logSwitchCollectionUncollect(
        id: String,
        type: String
    ) {
        EventLogController.recordEvent(
            EventLogBuilder("Click")
                .setScreenName(switchCollectionNoticeTitle)
                .setObjectType("uncollect")
                .setObjectId(id)
                .setSourceType(switchCollectionNoticeTitle.lowercase())
                .setSourceId(type)
                .setVersion("1.1")
                .build()
        )
    }
}
