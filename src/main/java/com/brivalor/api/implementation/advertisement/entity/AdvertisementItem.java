/*
 * Gson binding for one advertisement entry: each public field takes the JSON key named in its
 * annotation, and the nested CloseAction is filled from the "close_action" object. Keys missing
 * from the JSON leave fields at Java defaults, so null for strings and zero for numbers.
 */
package com.brivalor.api.implementation.advertisement.entity;

import com.google.gson.annotations.SerializedName;

public class AdvertisementItem {
    @SerializedName("id")
    public String adId;

    @SerializedName("slot")
    public String slot;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("content_type")
    public String contentType;

    @SerializedName("content")
    public String content;

    @SerializedName("theme_id")
    public String themeId;

    @SerializedName("impression_url")
    public String impressionUrl;

    @SerializedName("click_url")
    public String clickUrl;

    @SerializedName("original_url")
    public String originalUrl;

    @SerializedName("refresh_url")
    public String refreshUrl;

    @SerializedName("duration_ms")
    public long durationMs;

    @SerializedName("close_action")
    public CloseAction closeAction;

    /**
     * Bound from "close_action". The parent's closeAction stays null when that key is absent.
     */
    public static class CloseAction {
        @SerializedName("report_url")
        public String reportUrl;
        @SerializedName("show_after_ms")
        public int showAfterMs;
    }
}
