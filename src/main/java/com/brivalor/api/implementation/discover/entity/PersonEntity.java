package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import java.util.ArrayList;

public class PersonEntity extends BaseContentEntity {
    @SerializedName("content_info")
    public ContentInfo contentInfo;

    public class ContentInfo {
        @SerializedName("id")
        public String id;
        @SerializedName("label")
        public String label;
        @SerializedName("title")
        public String title;
        @SerializedName("cover_uri")
        public String coverUri;
        @SerializedName("play_uri")
        public String playUri;
        @SerializedName("person_uri")
        public String personUri;
        /**
         * Primitive boolean, false when no_person_more is missing.
         */
        @SerializedName("no_person_more")
        public boolean noPersonMore;
        /**
         * Null when the person key is absent; each Person carries its own id, type, name and
         * photo.
         */
        @SerializedName("person")
        public Person person;
        @SerializedName("cover_photo_infos")
        public ArrayList<PhotoInfo> coverPhotoInfos;
    }
}
