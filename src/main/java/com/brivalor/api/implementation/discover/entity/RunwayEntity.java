package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import java.util.ArrayList;

public class RunwayEntity extends BaseContentEntity {

    @SerializedName("content_info")
    public ContentInfo contentInfo;

    public class ContentInfo {
        @SerializedName("label")
        public String label;
        @SerializedName("items")
        public ArrayList<ListItem> items;
    }

    /**
     * Declared at the outer level rather than inside ContentInfo, although only ContentInfo.items
     * refers to it.
     */
    public class ListItem {
        @SerializedName("id")
        public String id;
        @SerializedName("uri")
        public String uri;
        @SerializedName("title")
        public String title;
        @SerializedName("cover_photo_info")
        public PhotoInfo coverPhotoInfo;
    }
}
