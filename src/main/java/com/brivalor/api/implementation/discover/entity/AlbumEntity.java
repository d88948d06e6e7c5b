/*
 * Gson maps the album card's JSON keys onto these public fields, and the id and content_type keys
 * come from BaseContentEntity.
 */
package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import java.util.ArrayList;

public class AlbumEntity extends BaseContentEntity {
    @SerializedName("title")
    public String title;
    @SerializedName("cover_uri")
    public String coverUri;
    @SerializedName("cover_uri_type")
    public String coverUriType;
    @SerializedName("cover_photo_infos")
    public ArrayList<ShapedCoverPhoto> coverPhotoInfos;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("more_actions")
    public ArrayList<MoreAction> moreActions;
    @SerializedName("source_info")
    public SourceInfo sourceInfo;
    @SerializedName("play_uri")
    public String playUri;

    /**
     * Non-static inner class for the source_info object; createdAt is a primitive long, so it
     * stays 0 when the key is absent.
     */
    public class SourceInfo {
        @SerializedName("playlist_id")
        public String playlistId;
        @SerializedName("created_at")
        public long createdAt;
    }

    /**
     * Adds a shape string to the PhotoInfo fields of each cover_photo_infos entry.
     */
    public class ShapedCoverPhoto extends PhotoInfo {
        @SerializedName("shape")
        public String shape;
    }
}
