package com.brivalor.api.implementation.search;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.SongEntity;

import java.util.List;

/**
 * The answer of the song recognition endpoint: the matching tracks.
 */
public class AcrCloudSongResponse {
    @SerializedName("tracks")
    public Tracks tracks;

    public static class Tracks {
        @SerializedName("items")
        public List<SongEntity> items;
    }
}
