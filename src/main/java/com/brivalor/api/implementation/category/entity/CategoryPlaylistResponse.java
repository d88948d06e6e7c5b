/*
 * Gson target for the category playlist reply, mirroring its nesting of data, then playlist, then
 * the playlist details; each @SerializedName value is the JSON key read.
 */
package com.brivalor.api.implementation.category.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.api.commonentity.SongEntity;

import java.util.ArrayList;

public class CategoryPlaylistResponse {

    @SerializedName("data")
    public PlaylistWrapper data;

    public class PlaylistWrapper {
        @SerializedName("playlist")
        public PlaylistDetail playlist;
    }

    /**
     * Fields missing from the JSON stay null, including both lists; CategoryPlaylistApi reads the
     * title, artist names, songs and cover infos from here.
     */
    public class PlaylistDetail {
        @SerializedName("title")
        public String title;
        @SerializedName("artist_names")
        public String artistNames;
        @SerializedName("content")
        public String content;
        @SerializedName("cover_photo_infos")
        public ArrayList<PhotoInfo> coverPhotoInfos;
        @SerializedName("songs")
        public ArrayList<SongEntity> songs;
    }
}
