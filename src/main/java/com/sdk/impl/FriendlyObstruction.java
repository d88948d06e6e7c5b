package com.sdk.impl;

/**
 * What a view laid over the ad is for. Views registered with one of these are reported to the
 * viewability tracker as friendly, so they do not count against the ad being seen.
 */
public enum FriendlyObstruction {
    SKIP_BUTTON,
    COUNTDOWN_TIMER,
    CTA_BUTTON,
    PROGRESS_BAR,
    VIDEO_CONTROLS,
    OVERLAY,
    OTHER
}
