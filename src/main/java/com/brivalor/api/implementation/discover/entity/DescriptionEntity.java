package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import java.util.ArrayList;

public class DescriptionEntity extends BaseContentEntity {
    @SerializedName("content_info")
    public ContentInfo contentInfo;

    public class ContentInfo {
        /**
         * An id of its own, apart from the id inherited by the outer entity.
         */
        @SerializedName("id")
        public String id;
        @SerializedName("label")
        public String label;
        @SerializedName("title")
        public String title;
        /**
         * The only content_info shape in this package that has a description key.
         */
        @SerializedName("description")
        public String description;
        @SerializedName("cover_uri")
        public String coverUri;
        @SerializedName("play_uri")
        public String playUri;
        @SerializedName("cover_photo_infos")
        public ArrayList<PhotoInfo> coverPhotoInfos;
    }
}
