package com.brivalor.service.util;

import android.os.Bundle;

import com.brivalor.ui.KKApp;

/**
 * The analytics loggers of the screens, one per screen name, sent through Firebase Analytics: the
 * screen view, and events under a category and an action.
 */
public class GoogleAnalyticsHelper {
    private static final GoogleAnalyticsHelper instance = new GoogleAnalyticsHelper();

    public static GoogleAnalyticsHelper getInstance() {
        return instance;
    }

    public GAEventLogger getLogger(String screenName) {
        return new GAEventLogger(screenName);
    }

    public static class GAEventLogger {
        private final String screenName;
        private String category = "";
        private String action = "";

        GAEventLogger(String screenName) {
            this.screenName = screenName;
        }

        public void sendScreenView() {
            FirebaseAnalyticsUtils.setCurrentScreen(KKApp.getCurrentActivity(), screenName);
        }

        public GAEventLogger setCategory(String category) {
            this.category = category;
            return this;
        }

        public GAEventLogger setAction(String action) {
            this.action = action;
            return this;
        }

        public void send() {
            Bundle params = new Bundle();
            params.putString("screen_name", screenName);
            params.putString("action", action);
            FirebaseAnalyticsUtils.logEventWithParams(category.replace(' ', '_'), params);
        }
    }
}
