/*
 * Logs a Click on the Popup screen, tagging it with the app's current referrer URL as system tab,
 * a fixed done object and a queue-ending-tooltip source.
 */
package com.brivalor.ui.behavior;

import com.brivalor.service.controller.EventLogController;
import com.brivalor.service.object.eventlog.EventLogBuilder;
import com.brivalor.ui.KKApp;

public final class PopupEventLogger {
    public final void logPopupClick() {
        EventLogBuilder builder = new EventLogBuilder("Click")
                .setScreenName("Popup")
                .setSystemTab(KKApp.referrerUrl)
                .setObjectType("done")
                .setSourceType("queue ending tooltip")
                .setVersion("1.1");
        EventLogController.INSTANCE.recordEvent(builder.build());
    }
}
