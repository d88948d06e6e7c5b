package com.brivalor.api.implementation.search;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.SongEntity;
import com.brivalor.api.implementation.search.entity.SearchArtist;

import app.entity.PlaylistEntity;

import java.util.List;

/**
 * The trend search answer: artists, tracks and user playlists, each section holding its items.
 */
public class TrendSearchResponse {
    @SerializedName("artists")
    public Section<SearchArtist> artists;
    @SerializedName("tracks")
    public Section<SongEntity> tracks;
    @SerializedName("playlists")
    public Section<PlaylistEntity> playlists;

    public static class Section<T> {
        @SerializedName("items")
        public List<T> items;
    }
}
