/*
 * Describes the JSON shape of one discover content item for Gson: beyond whatever
 * BaseContentEntity declares, it reads a nested content_info object holding identifiers, display
 * text, cover images, extra actions and the URIs used to play, group and share the item.
 */
package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;

import java.util.ArrayList;

public class DiscoverContentEntity extends BaseContentEntity {
    @SerializedName("content_info")
    public ContentInfo contentInfo;

    public class ContentInfo {
        @SerializedName("id")
        public String id;

        @SerializedName("label")
        public String label;

        @SerializedName("title")
        public String title;

        /**
         * Gson fills these lists from JSON arrays; a key missing from the response leaves the
         * field null, not an empty list.
         */
        @SerializedName("cover_photo_infos")
        public ArrayList<PhotoInfo> coverPhotoInfos;

        @SerializedName("cover_uri")
        public String coverUri;

        @SerializedName("more_actions")
        public ArrayList<MoreAction> moreActions;

        @SerializedName("content_type_group_uri")
        public String contentTypeGroupUri;

        @SerializedName("play_uri")
        public String playUri;

        @SerializedName("songlist_id")
        public String songlistId;

        @SerializedName("share_url")
        public String shareUrl;
    }
}
