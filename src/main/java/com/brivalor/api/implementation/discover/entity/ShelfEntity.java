package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonArray;

public class ShelfEntity extends BaseContentEntity {
    @SerializedName("content_info")
    public ContentInfo contentInfo;

    public class ContentInfo {
        @SerializedName("source_type")
        public String sourceType;
        @SerializedName("label")
        public String label;
        @SerializedName("heading")
        public String heading;
        @SerializedName("more_uri")
        public String moreUri;
        /**
         * Untyped JsonArray; no entity class is applied to the items here, so items of mixed
         * shapes can sit in one shelf.
         */
        @SerializedName("items")
        public JsonArray items;
        @SerializedName("reason")
        public Reason reason;
        @SerializedName("content_type_group_uri")
        public String contentTypeGroupUri;
    }
}
