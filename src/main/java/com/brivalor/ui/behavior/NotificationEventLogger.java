/*
 * Records one Click event for the Notification screen through the shared event log controller,
 * with the object, source and content fields set empty and version 1.1.
 */
package com.brivalor.ui.behavior;

import org.jetbrains.annotations.NotNull;
import com.brivalor.service.controller.EventLogController;
import com.brivalor.service.object.eventlog.EventLogBuilder;
import com.brivalor.service.object.eventlog.KKEventLogBuilder;
import kotlin.jvm.JvmStatic;

public final class NotificationEventLogger {
    @NotNull
    public final static NotificationEventLogger INSTANCE = new NotificationEventLogger();

    private NotificationEventLogger() {
    }

    /**
     * JvmStatic on a static method lets callers use NotificationEventLogger.logNotificationClick()
     * without going through INSTANCE.
     */
    @JvmStatic
    public final static void logNotificationClick() {
        KKEventLogBuilder<EventLogBuilder> builder = new EventLogBuilder("Click");
        builder.setScreenName("Notification");
        builder.setObjectType("");
        builder.setObjectId("");
        builder.setSourceType("");
        builder.setSourceId("");
        builder.setContentType("");
        builder.setVersion("1.1");
        EventLogController.INSTANCE.recordEvent(builder.build());
    }
}
