/*
 * Relays playback and interaction callbacks from an ad view to the loader's public listener, and
 * every call first checks that the listener is not null. Completion, click-through, skip, replay
 * and impression first record a tracking event through the loader's reportEvent, each with a fixed
 * event type and code. Clicks, quartiles, pause and resume are passed straight through. The
 * impression callback also sets the loader's interactionLocked flag.
 */
package com.sdk.api;

class AdEventRelay implements AdLoader.AdEventListener {
    /**
     * Loader whose listener receives each forwarded callback and whose reportEvent records the
     * tracked ones; the listener field is read again on every call, so a listener set later is
     * still reached.
     */
    final AdLoader controller;

    AdEventRelay(final AdLoader controller) {
        this.controller = controller;
    }

    @Override
    public void onAdClicked() {
        if (this.controller.listener != null) {
            this.controller.listener.onAdClicked();
        }
    }

    @Override
    public void onVideoComplete() {
        String tag = AdLoader.LOG_TAG;

        // The event is recorded before the listener runs, so it is kept even if the listener
        // throws.
        this.controller.reportEvent(AdConstants.EventType.BS_FINISHED, 1305, 0L);
        if (this.controller.listener != null) {
            this.controller.listener.onVideoComplete();
        }

    }

    @Override
    public void onQuartile(float fraction) {
        String tag = AdLoader.LOG_TAG;
        if (this.controller.listener != null) {
            // The fraction is passed on unchanged, and no tracking event is recorded for
            // quartiles.
            this.controller.listener.onQuartile(fraction);
        }

    }

    @Override
    public void onClickThrough(String url) {
        String tag = AdLoader.LOG_TAG;

        this.controller.reportEvent(AdConstants.EventType.BS_LEARN_MORE, 1306, 0L);
        if (this.controller.listener != null) {
            this.controller.listener.onClickThrough(url);
        }

    }

    @Override
    public void onAdSkipped() {
        String tag = AdLoader.LOG_TAG;

        this.controller.reportEvent(AdConstants.EventType.BS_SKIP, 1307, 0L);
        if (this.controller.listener != null) {
            this.controller.listener.onAdSkipped();
        }

    }

    @Override
    public void onReplay() {
        String tag = AdLoader.LOG_TAG;

        this.controller.reportEvent(AdConstants.EventType.BS_REPLAY, 1400, 0L);
        if (this.controller.listener != null) {
            this.controller.listener.onReplay();
        }

    }

    @Override
    public void onAdShown() {
        String tag = AdLoader.LOG_TAG;

        // The lock is set before reporting and notifying, so anything reacting to the impression
        // already sees it.
        this.controller.interactionLocked = true;
        this.controller.reportEvent(AdConstants.EventType.BS_IMPRESSION, 1304, 0L);
        if (this.controller.listener != null) {
            this.controller.listener.onAdShown();
        }

    }

    @Override
    public void onVideoPause() {
        if (this.controller.listener != null) {
            this.controller.listener.onVideoPause();
        }

    }

    @Override
    public void onVideoResume() {
        if (this.controller.listener != null) {
            this.controller.listener.onVideoResume();
        }

    }
}
