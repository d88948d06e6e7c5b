package com.brivalor.fixedwindow

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp
import app.reminder.ReminderInfo

class ReminderEventReporter {

    fun reportReminderClicked(info: ReminderInfo) {
        // The object id is a JSON-shaped string built by interpolation, with id, message and
        // description inserted as they are.
        val eventBuilder = EventLogBuilder("Click")
            .setScreenName(KKApp.pendingDeepLink)
            .setSystemTab(KKApp.referrerUrl)
            .setObjectType("user reminder")
            .setObjectId("{\"id\":${info.id}," +
                    "\"message\": \"${info.message}\"," +
                    "\"description\":\"${info.description}\"}")
            .setFormatTypeId(info.templateType.value)
            .setVersion("1.1")

        EventLogController.recordEvent(eventBuilder.build())
    }

    /**
     * The event name and payload are the same as a click. Only the object type "user reminder
     * close" marks a dismissal.
     */
    fun reportReminderDismissed(info: ReminderInfo) {
        val eventBuilder = EventLogBuilder("Click")
            .setScreenName(KKApp.pendingDeepLink)
            .setSystemTab(KKApp.referrerUrl)
            .setObjectType("user reminder close")
            .setObjectId("{\"id\":${info.id}," +
                    "\"message\": \"${info.message}\"," +
                    "\"description\":\"${info.description}\"}")
            .setFormatTypeId(info.templateType.value)
            .setVersion("1.1")

        EventLogController.recordEvent(eventBuilder.build())
    }

}
