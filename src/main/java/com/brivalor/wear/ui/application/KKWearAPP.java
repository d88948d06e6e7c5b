package com.brivalor.wear.ui.application;

import android.app.Application;
import android.util.Log;

/** The watch app's Application: pages log their events through it. */
public class KKWearAPP extends Application {
    private final EventLogger eventLogger = new EventLogger();

    public EventLogger getHelper() {
        return eventLogger;
    }

    public EventLogger getTracker() {
        return eventLogger;
    }

    public static class EventLogger {
        private static final String TAG = "KKWearAPP";

        public void logEvent(String key, String value) {
            Log.i(TAG, key + ": " + value);
        }

        public void sendEvent(String category, String action) {
            Log.i(TAG, category + ": " + action);
        }
    }
}
