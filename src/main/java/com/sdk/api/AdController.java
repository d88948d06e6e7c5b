package com.sdk.api;

/**
 * A controller that loads ads for a slot and logs the load steps; the material loader reports
 * through it.
 */
public interface AdController {

    void reportEvent(AdConstants.EventType eventType, int code, long duration);

    void reportEventWithMedia(AdConstants.EventType eventType, int code, long start, long duration, String url);
}
