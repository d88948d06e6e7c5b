package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import java.util.ArrayList;

public class ContentDetail extends BaseContentEntity {
    @SerializedName("content_info")
    public ContentInfo contentInfo;

    /**
     * Has its own id field, separate from the id that the outer ContentDetail inherits, so the two
     * can differ.
     */
    public class ContentInfo {
        @SerializedName("id")
        public String id;
        @SerializedName("label")
        public String label;
        @SerializedName("title")
        public String title;
        @SerializedName("subtitle")
        public String subtitle;
        @SerializedName("source_type")
        public String sourceType;
        @SerializedName("cover_uri")
        public String coverUri;
        @SerializedName("play_uri")
        public String playUri;
        @SerializedName("cover_photo_infos")
        public ArrayList<PhotoInfo> coverPhotoInfos;
        @SerializedName("source_info")
        public SourceInfo sourceInfo;
        @SerializedName("content_type_group_uri")
        public String contentTypeGroupUri;

        /**
         * Nested two levels deep and reached as contentInfo.sourceInfo; either level can be null
         * when its key is missing.
         */
        public class SourceInfo {
            @SerializedName("type")
            public String type;
            @SerializedName("id")
            public String id;
            @SerializedName("thumbnail")
            public String thumbnail;
        }
    }
}
