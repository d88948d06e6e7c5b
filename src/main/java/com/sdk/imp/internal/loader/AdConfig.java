package com.sdk.imp.internal.loader;

import android.content.Context;
import android.content.SharedPreferences;

import com.sdk.api.AdSdk;

import org.json.JSONObject;

/**
 * The SDK's settings, kept in the app's preferences once the SDK knows the app, and the values
 * that the ad server's responses leave there. Without a context every read gives its default and
 * writes are dropped.
 */
public class AdConfig {

    private static final String PREFERENCES = "ad_sdk_config";

    private static SharedPreferences preferences() {
        Context context = AdSdk.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanSetting(String key, boolean defaultValue) {
        SharedPreferences preferences = preferences();
        return preferences == null ? defaultValue : preferences.getBoolean(key, defaultValue);
    }

    public static void setBooleanSetting(String key, boolean value) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public static int getIntSetting(String key, int defaultValue) {
        SharedPreferences preferences = preferences();
        return preferences == null ? defaultValue : preferences.getInt(key, defaultValue);
    }

    public static void setIntSetting(String key, int value) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public static long getLongSetting(String key, long defaultValue) {
        SharedPreferences preferences = preferences();
        return preferences == null ? defaultValue : preferences.getLong(key, defaultValue);
    }

    public static void setLongSetting(String key, long value) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putLong(key, value).apply();
        }
    }

    public static String getStringSetting(String key, String defaultValue) {
        SharedPreferences preferences = preferences();
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public static void setStringSetting(String key, String value) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    /** Whether the slot's video may be skipped (1), as its last ad response said. */
    public static int getSkippable(String posId) {
        return getIntSetting("key_skippable" + posId, 0);
    }

    public static int getSkipMode(String posId) {
        return getSkippable(posId);
    }

    public static int getSkipType(String posId) {
        return getSkippable(posId);
    }

    /** The seconds after which the slot's video may be skipped. */
    public static int getSkipOffset(String posId) {
        return getIntSetting("key_skipoffset" + posId, 0);
    }

    public static int getSkipSeconds(String posId) {
        return getSkipOffset(posId);
    }

    public static String getPosExtraInfo() {
        return getStringSetting("key_pos_extra_info", "");
    }

    /** How long the slot's ads stay in the cache. */
    public static void setPosIdExpireTime(String posId, long seconds) {
        setLongSetting("key_expire_time" + posId, seconds);
    }

    /*
     * The values below come from the ad server, which is not part of this build: no response has
     * set them, so they are empty, or the caller's default.
     */

    public static String getRequestId() {
        return "";
    }

    public static String getSessionId() {
        return "";
    }

    public static String getTrackingTag() {
        return "";
    }

    /** No bitrate limit is set, so the caller does not choose media by bitrate. */
    public static int getMaxBitrate() {
        return 0;
    }

    public static int getImpressionDelay(int defaultMs) {
        return defaultMs;
    }

    /** How often the ad has been shown before it expires; shows are not counted. */
    public static int getAdShownCount(int adIndex, long expireTime) {
        return 0;
    }

    /** The time settings of a response; this build reads none of them. */
    public static void updateTimeConfig(JSONObject config) {
    }

    /** The reward video's skip alert settings of a response; this build reads none of them. */
    public static void saveRewardVideoAlertConfig(JSONObject config, String posId) {
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }
}
