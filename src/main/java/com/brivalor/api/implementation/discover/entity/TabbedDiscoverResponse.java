package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonArray;
import java.util.ArrayList;
import app.api.response.ApiErrorBody;

public class TabbedDiscoverResponse {

    @SerializedName("status")
    public ApiErrorBody status;
    @SerializedName("data")
    public DiscoverPage data;

    public class DiscoverPage {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        /**
         * A list of strings here, while other entities type the same key as a list of PhotoInfo.
         */
        @SerializedName("cover_photo_infos")
        public ArrayList<String> coverPhotoInfos;
        @SerializedName("selected_capsule_index")
        public int selectedCapsuleIndex;
        @SerializedName("capsules")
        public ArrayList<Capsule> capsules;
        @SerializedName("sections")
        public ArrayList<Section> sections;
        @SerializedName("offset")
        public String offset;
    }

    public class Section extends BaseContentEntity {
        @SerializedName("title")
        public String title;
        @SerializedName("type")
        public String type;
        @SerializedName("more_uri")
        public String moreUri;
        /**
         * Raw JsonArray; each card keeps its JSON form and no entity class is applied to it here.
         */
        @SerializedName("cards")
        public JsonArray cards;
    }
}
