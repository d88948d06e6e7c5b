/*
 * Reply that pairs a status body with a data list. Each entry may carry a listen-with item, a live
 * channel, or both.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;
import app.api.response.ApiErrorBody;

import java.util.List;

public class LanriVexResponse {

    @SerializedName("status")
    public ApiErrorBody status;

    @SerializedName("data")
    public List<LanriVexEntry> data;

    /**
     * LanriVexItem and LiveChannelInfo share CommonChannelInfo, so either one gives a cover photo
     * and a follower count.
     */
    public class LanriVexEntry {
        @SerializedName("listen-with")
        public LanriVexItem lanriVex;

        @SerializedName("live")
        public LiveChannelInfo live;
    }
}
