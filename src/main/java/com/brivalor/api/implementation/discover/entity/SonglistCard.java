package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import java.util.ArrayList;

public class SonglistCard extends BaseContentEntity {
    @SerializedName("title")
    public String title;
    /**
     * Its own id key, alongside the inherited id.
     */
    @SerializedName("songlist_id")
    public String songlistId;
    @SerializedName("cover_uri")
    public String coverUri;
    @SerializedName("play_uri")
    public String playUri;
    @SerializedName("cover_photo_infos")
    public ArrayList<PhotoInfo> coverPhotoInfos;
    @SerializedName("more_actions")
    public ArrayList<MoreAction> moreActions;
}
