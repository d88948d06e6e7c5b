package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.ArtistNameList;
import com.brivalor.api.commonentity.PhotoInfo;
import java.util.ArrayList;

public class SongPlaylistEntity extends BaseContentEntity {
    @SerializedName("content_info")
    public ContentInfo contentInfo;

    public class ContentInfo {
        @SerializedName("label")
        public String label;
        @SerializedName("title")
        public String title;
        @SerializedName("playlist_id")
        public String playlistId;
        @SerializedName("source_info")
        public SourceInfo sourceInfo;
        @SerializedName("cover_uri")
        public String coverUri;
        @SerializedName("play_uri")
        public String playUri;
        @SerializedName("share_url")
        public String shareUrl;
        @SerializedName("cover_photo_infos")
        public ArrayList<PhotoInfo> coverPhotoInfos;
        @SerializedName("more_actions")
        public ArrayList<MoreAction> moreActions;
    }

    public class SourceInfo {
        /**
         * Null when songs is missing; an empty JSON array gives an empty list.
         */
        @SerializedName("songs")
        public ArrayList<SongInfo> songs;
        /**
         * Primitive long, 0 when created_at is absent.
         */
        @SerializedName("created_at")
        public long createdAt;
    }

    /**
     * Same three keys as SongPlaylistCard.SongInfo.
     */
    public class SongInfo {
        @SerializedName("song_name")
        public String songName;
        @SerializedName("artist_name")
        public String artistName;
        @SerializedName("artist_role")
        public ArtistNameList artistRole;
    }
}
