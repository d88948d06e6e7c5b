package com.brivalor.service.util;

import android.os.Bundle;

/**
 * The screens and events of the account screens' analytics, sent through Firebase Analytics: an
 * event is logged under its category with its action and label, on the screen it was made for.
 */
public class AnalyticsTracker {
    private static final AnalyticsTracker instance = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public ScreenTracker createScreen(String screenName) {
        return new ScreenTracker(screenName);
    }

    public static Event event(ScreenTracker screen) {
        return new Event(screen);
    }

    public static class Event {
        private final Bundle params = new Bundle();
        private String category = "";

        Event(ScreenTracker screen) {
            if (screen != null) {
                params.putString("screen_name", screen.screenName);
            }
        }

        public Event category(String category) {
            this.category = category;
            return this;
        }

        public Event action(String action) {
            params.putString("action", action);
            return this;
        }

        public Event label(String label) {
            params.putString("label", label);
            return this;
        }

        public void send() {
            FirebaseAnalyticsUtils.logEventWithParams(category.replace(' ', '_'), params);
        }
    }
}
