/*
 * Gson binding for an album detail reply: a status and error message, an info block with album and
 * artist fields, and a song list. Flags marked with BooleanTypeAdapter are read through that
 * adapter rather than Gson's default boolean handling. AlbumMoreRequest checks status and then
 * copies info and the songs into its Album.
 */
package com.brivalor.api.implementation.album.entity;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.adapter.BooleanTypeAdapter;
import com.brivalor.api.commonentity.PhotoInfo;
import com.brivalor.api.commonentity.SongEntity;

import java.util.List;

public class AlbumDetailResponse {

    /**
     * Defaults to 0 when the key is absent. AlbumMoreRequest treats only -1 as an error.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("err_msg")
    public String errMsg;

    @SerializedName("info")
    public AlbumInfo info;

    @SerializedName("song_list")
    public AlbumSongList songList;

    public class AlbumInfo {
        @SerializedName("album_id")
        public int albumId;

        @SerializedName("album_name")
        public String albumName;

        @SerializedName("album_enname")
        public String albumEnName;

        @SerializedName("album_more_url")
        public String albumMoreUrl;

        @SerializedName("album_more_url_s")
        public String albumMoreUrlSmall;

        @SerializedName("artist_id")
        public int artistId;

        @SerializedName("artist_name")
        public String artistName;

        @SerializedName("artist_enname")
        public String artistEnName;

        /**
         * This flag has no adapter, unlike the album flags, so it goes through Gson's default
         * boolean parsing.
         */
        @SerializedName("no_artist_more")
        public boolean noArtistMore;

        @SerializedName("artist_more_url")
        public String artistMoreUrl;

        @SerializedName("artist_more_url_s")
        public String artistMoreUrlSmall;

        @SerializedName("artist_photo_info")
        public PhotoInfo artistPhotoInfo;

        @SerializedName("album_company")
        public String albumCompany;

        @JsonAdapter(BooleanTypeAdapter.class)
        @SerializedName("album_is_auth")
        public boolean isAuth;

        @SerializedName("album_status")
        public String albumStatus;

        @JsonAdapter(BooleanTypeAdapter.class)
        @SerializedName("album_is_tdl")
        public boolean isTdl;

        @JsonAdapter(BooleanTypeAdapter.class)
        @SerializedName("album_is_dl")
        public boolean isDl;

        @SerializedName("album_descr")
        public String albumDescr;

        @SerializedName("album_date")
        public String albumDate;

        @JsonAdapter(BooleanTypeAdapter.class)
        @SerializedName("album_is_explicit")
        public boolean isExplicit;

        @JsonAdapter(BooleanTypeAdapter.class)
        @SerializedName("album_fb_is_like")
        public boolean isFbLiked;

        @SerializedName("album_fb_total_like")
        public int fbTotalLike;

        @JsonAdapter(BooleanTypeAdapter.class)
        @SerializedName("collected")
        public boolean collected;

        /**
         * A long, while fbTotalLike is an int.
         */
        @SerializedName("collected_count")
        public long collectedCount;

        /**
         * Typed as the AlbumPhotoInfo subclass so inner_width and inner_height are read along with
         * the PhotoInfo fields. The plain artist photo has no such extras.
         */
        @SerializedName("album_photo_info")
        public AlbumPhotoInfo albumPhotoInfo;
    }

    public class AlbumPhotoInfo extends PhotoInfo {
        @SerializedName("inner_width")
        public int innerWidth;

        @SerializedName("inner_height")
        public int innerHeight;
    }

    /**
     * Wraps the "song" array. Either level may be null when the key is missing.
     */
    public class AlbumSongList {
        @SerializedName("song")
        public List<SongEntity> songs;
    }
}
