package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.ArtistNameList;
import com.brivalor.api.commonentity.PhotoInfo;
import java.util.ArrayList;

public class SongPlaylistCard extends BaseContentEntity {
    @SerializedName("content_info")
    public ContentInfo contentInfo;

    public class ContentInfo {
        @SerializedName("label")
        public String label;
        @SerializedName("title")
        public String title;
        @SerializedName("subtitle")
        public String subtitle;
        /**
         * The playlist id sits in content_info itself, apart from the inherited outer id.
         */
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

    /**
     * Unlike SongPlaylistEntity's SourceInfo, this one has no created_at key.
     */
    public class SourceInfo {
        @SerializedName("songs")
        public ArrayList<SongInfo> songs;
    }

    public class SongInfo {
        @SerializedName("song_name")
        public String songName;
        @SerializedName("artist_name")
        public String artistName;
        /**
         * Role typed as ArtistNameList, kept beside the plain artist_name string.
         */
        @SerializedName("artist_role")
        public ArtistNameList artistRole;
    }
}
