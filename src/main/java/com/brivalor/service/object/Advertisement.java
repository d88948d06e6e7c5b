/*
 * Holds one ad's content, size, timing and tracking URLs, filled either from an AdvertisementItem
 * or from a JSON object. The no-argument constructor keeps the defaults: empty strings, a 3000 ms
 * close delay and isSkippable false.
 */
package com.brivalor.service.object;

import com.brivalor.api.implementation.advertisement.entity.AdvertisementItem;

import java.io.Serializable;

import org.json.JSONObject;

public class Advertisement implements Serializable {
    public String slot = "";
    public String id = "";
    public String clickUrl = "";
    public String title = "";
    public String contentType = "";
    public String contentHtml = "";
    public String contentText = "";
    public int height;
    public int width;
    public boolean isSkippable = false;
    /**
     * Default used when the source has no close action; each constructor overwrites it only when a
     * close action is present.
     */
    public long closeDelayMs = 3000L;
    public String closeReportUrl = "";
    public long durationMs;
    public String impressionUrl = "";
    public String originalUrl = "";
    public String refreshUrl = "";
    public String themeId = "";

    public Advertisement() {

    }

    /**
     * Copies fields one to one, and contentHtml stays empty here. The close delay and close report
     * URL are taken only from a non-null closeAction.
     */
    public Advertisement(AdvertisementItem source) {
        this.slot = source.slot;
        this.id = source.adId;
        this.contentText = source.content;
        this.contentType = source.contentType;
        this.themeId = source.themeId;
        this.height = source.height;
        this.width = source.width;
        this.durationMs = source.durationMs;
        this.clickUrl = source.clickUrl;
        this.impressionUrl = source.impressionUrl;
        this.originalUrl = source.originalUrl;
        this.refreshUrl = source.refreshUrl;

        if (source.closeAction != null) {
            this.closeReportUrl = source.closeAction.reportUrl;
            this.closeDelayMs = source.closeAction.showAfterMs;
        }
    }

    public Advertisement(JSONObject json) {
        this.slot = json.optString("slot");
        this.id = json.optString("id");
        this.contentType = json.optString("content_type");
        this.height = json.optInt("height");
        this.width = json.optInt("width");
        this.durationMs = json.optLong("duration_ms");
        // The same content key fills both contentHtml and contentText. A JSON null reads back from
        // optString as the text null, so that text is reset to empty.
        this.contentHtml = json.optString("content");
        if ("null".equals(this.contentHtml)) {
            this.contentHtml = "";
        }

        this.contentText = json.optString("content");
        if ("null".equals(this.contentText)) {
            this.contentText = "";
        }

        this.impressionUrl = json.optString("impression_url");
        this.clickUrl = json.optString("click_url");
        this.originalUrl = json.optString("original_url");
        this.refreshUrl = json.optString("refresh_url");
        this.themeId = json.optString("theme_id");

        JSONObject closeAction = json.optJSONObject("close_action");
        if (closeAction != null) {
            // Inside close_action, a missing show_after_ms gives 0, which replaces the 3000 ms
            // default.
            this.closeDelayMs = closeAction.optInt("show_after_ms");
            this.closeReportUrl = closeAction.optString("report_url");
        }
    }
}
