/*
 * Holds a video's id, snapshot URL, duration in milliseconds and URL, read from JSON keys; the
 * no-argument constructor leaves them null or zero.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class Video implements Serializable {
    public String id;
    public String snapshotUrl;
    public long durationMs;
    public String url;


    public Video() {

    }

    public Video(JSONObject videoInfo) {
        this.id = videoInfo.optString("id");
        this.snapshotUrl = videoInfo.optString("snapshot_url");
        this.durationMs = videoInfo.optLong("duration_ms");
        this.url = videoInfo.optString("url");
    }
}
