package com.sdk.impl;

import com.sdk.api.AdConstants;
import com.sdk.api.CloseType;
import com.sdk.imp.internal.loader.AdData;

import java.util.Map;

/**
 * The SDK's event reports. They go to the ad server's event log, which is not part of this build,
 * so no report is sent: every log method drops its event.
 */
public class AdEventLogger {

    public static void logEvent(AdConstants.EventType event, AdData ad, String posId, int code, long duration, Map<String, String> extra) {
    }

    public static void logEvent(String action, AdData ad, String posId, String value, Map<String, String> extra) {
    }

    public static void log(AdConstants.EventType event, AdData ad, String posId, int code, long duration, Map<String, String> extra) {
    }

    public static void log(String posId, AdData ad, String value) {
    }

    public static void reportEvent(AdConstants.EventType event, AdData ad, String posId, int code, long duration, Map<String, String> extra) {
    }

    public static void reportEvent(String action, AdData ad, String posId, String value, Map<String, String> extra) {
    }

    public static void report(String posId, AdData ad, CloseType closeType) {
    }

    public static void report(String source, AdData ad, String context, String link, Map<String, String> extra, String description, String price, int position) {
    }

    public static void logInteraction(String action, AdData ad, String posId, String value, Map<String, String> extra) {
    }

    public static void logTrackingEvent(String action, AdData ad, String posId, String value, Map<String, String> extra) {
    }

    public static void logClick(String action, AdData ad, String posId, String value, Map<String, String> extra) {
    }

    public static void logAdData(String posId, AdData ad, CloseType closeType) {
    }

    public static void logAdEvent(String posId, AdData ad, CloseType closeType) {
    }

    public static void logClose(String posId, AdData ad, CloseType closeType) {
    }

    public static void logClose(String posId) {
    }

    public static void logAbandon(String posId, AdData ad, CloseType closeType) {
    }

    public static void logUrlEvent(String url) {
    }

    /** The address with the parameters appended to its query. */
    public static String appendParams(String url, String params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + params;
    }
}
