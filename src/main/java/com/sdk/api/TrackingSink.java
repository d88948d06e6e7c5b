package com.sdk.api;

/**
 * Receives the SDK's load reports, set by AdSdk.setEventListener.
 */
public interface TrackingSink {

    void track(String posId, int statusCode, long durationMs, String errorName, int errorCode);

    void trackCompact(String posId, int statusCode, long durationMs, int errorCode);
}
