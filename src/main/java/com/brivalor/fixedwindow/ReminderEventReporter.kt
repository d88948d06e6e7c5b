/*
 * Records analytics events for a reminder, one for a click and one for a close. Both events are
 * named "Click" and are told apart only by their object type. Each event takes its screen name and
 * system tab from KKApp and carries an object id string built from the reminder's fields.
 * jsonEscape escapes the message and the description.
 */
package com.brivalor.fixedwindow

import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp
import app.reminder.ReminderInfo

class ReminderEventReporter {

    fun reportReminderClicked(info: ReminderInfo) {
        // The object id is a JSON-shaped string built by interpolation, with id inserted as it is
        // and message and description escaped as JSON string content.
        val eventBuilder = EventLogBuilder("Click")
            .setScreenName(KKApp.pendingDeepLink)
            .setSystemTab(KKApp.referrerUrl)
            .setObjectType("user reminder")
            .setObjectId("{\"id\":${info.id}," +
                    "\"message\": \"${jsonEscape(info.message)}\"," +
                    "\"description\":\"${jsonEscape(info.description)}\"}")
            .setFormatTypeId(info.templateType.value)
            .setVersion("1.1")

        EventLogController.recordEvent(eventBuilder.build())
    }

    fun reportReminderDismissed(info: ReminderInfo) {
        // This builds the same payload as reportReminderClicked, except that the object type is
        // "user reminder close".
        val eventBuilder = EventLogBuilder("Click")
            .setScreenName(KKApp.pendingDeepLink)
            .setSystemTab(KKApp.referrerUrl)
            .setObjectType("user reminder close")
            .setObjectId("{\"id\":${info.id}," +
                    "\"message\": \"${jsonEscape(info.message)}\"," +
                    "\"description\":\"${jsonEscape(info.description)}\"}")
            .setFormatTypeId(info.templateType.value)
            .setVersion("1.1")

        EventLogController.recordEvent(eventBuilder.build())
    }

    private fun jsonEscape(value: Any?): String {
        val sb = StringBuilder()
        // A null value becomes the text "null". For example, a"b with a newline becomes a\"b\n,
        // and a backslash is doubled.
        for (c in value.toString()) {
            when {
                c == '"' -> sb.append("\\\"")
                c == '\\' -> sb.append("\\\\")
                c == '\n' -> sb.append("\\n")
                c == '\r' -> sb.append("\\r")
                c == '\t' -> sb.append("\\t")
                c < ' ' -> sb.append(String.format("\\u%04x", c - '\u0000'))
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

}
