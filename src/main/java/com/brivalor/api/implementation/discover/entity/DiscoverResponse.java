package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;
import java.util.ArrayList;
import app.api.response.ApiErrorBody;

public class DiscoverResponse {

    @SerializedName("status")
    public ApiErrorBody status;
    @SerializedName("data")
    public DiscoverContent data;

    public class DiscoverContent {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("cover_photo_info")
        public PhotoInfo coverPhotoInfo;
        /**
         * Primitive int, so it reads 0 when the key is absent; nothing here checks it against the
         * size of capsules.
         */
        @SerializedName("selected_capsule_index")
        public int selectedCapsuleIndex;
        @SerializedName("capsules")
        public ArrayList<Capsule> capsules;
        /**
         * Reuses the Section type nested in TabbedDiscoverResponse.
         */
        @SerializedName("sections")
        public ArrayList<TabbedDiscoverResponse.Section> sections;
    }

}
