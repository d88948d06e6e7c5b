package com.brivalor.service.util;

import com.brivalor.ui.KKApp;

/**
 * One screen of the analytics, made by AnalyticsTracker.createScreen; track() reports it as the
 * screen in front.
 */
public class ScreenTracker {
    final String screenName;

    ScreenTracker(String screenName) {
        this.screenName = screenName;
    }

    public void track() {
        FirebaseAnalyticsUtils.setCurrentScreen(KKApp.getCurrentActivity(), screenName);
    }

    private static final ScreenTracker instance = new ScreenTracker("");

    /**
     * The older screens' form: ScreenTracker.getInstance().setScreenName(name).send() reports the
     * screen name.
     */
    public static ScreenTracker getInstance() {
        return instance;
    }

    public ScreenTracker setScreenName(String screenName) {
        return new ScreenTracker(screenName);
    }

    public void send() {
        track();
    }
}
