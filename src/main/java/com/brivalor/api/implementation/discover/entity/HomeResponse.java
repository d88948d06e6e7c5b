package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonArray;
import java.util.ArrayList;
import app.api.response.ApiErrorBody;

public class HomeResponse {

    @SerializedName("status")
    public ApiErrorBody status;

    @SerializedName("data")
    public HomeData data;

    public class HomeData {
        @SerializedName("tabs")
        public ArrayList<DiscoverTab> tabs;
        @SerializedName("selected_capsule_index")
        public int selectedCapsuleIndex;
        @SerializedName("capsules")
        public ArrayList<Capsule> capsules;
        /**
         * Kept as an untyped JsonArray, so cards of different shapes can share one list, and no
         * entity class is applied to them here.
         */
        @SerializedName("cards")
        public JsonArray cards;
        @SerializedName("categories")
        public ArrayList<Category> categories;
        @SerializedName("offset")
        public String offset;
    }
}
