/*
 * Gson model for a preview clip: its identifier, its length in milliseconds, its URL and a
 * snapshot image URL.
 */
package com.brivalor.api.commonentity;

import com.google.gson.annotations.SerializedName;

public class PreviewEntity {
    @SerializedName("id")
    public String entryId;
    @SerializedName("duration_ms")
    public long durationMs;
    @SerializedName("url")
    public String url;
    @SerializedName("snapshot_url")
    public String snapshotUrl;
}
