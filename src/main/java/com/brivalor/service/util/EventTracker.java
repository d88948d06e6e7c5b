package com.brivalor.service.util;

import com.brivalor.service.object.TrackingEvent;

/**
 * Sends the app's own analytics events through Firebase Analytics.
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(TrackingEvent<?> event) {
        FirebaseAnalyticsUtils.logEventWithParams(event.getName().replace(' ', '_'), event.getParams());
    }
}
