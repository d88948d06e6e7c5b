package com.brivalor.api.implementation.discover.entity;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brivalor.api.commonentity.ExtrasEntity;
import com.brivalor.api.commonentity.PhotoInfo;
import java.util.ArrayList;

public class PlaylistResponse {

    @SerializedName("data")
    public Payload data;

    public class Payload {
        @SerializedName("playlist")
        public PlaylistDetail playlist;
        /**
         * Raw JsonObject with no class mapped onto it, so readers pull keys from it by name.
         */
        @SerializedName("source")
        public JsonObject source;
    }

    public class PlaylistDetail {

        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;

        @SerializedName("background")
        public String background;

        @SerializedName("extras")
        public ExtrasEntity extras;

        @SerializedName("cover_photo_info")
        public PhotoInfo coverPhotoInfo;

        /**
         * Each song stays a raw JsonElement, so an entry may be an object, array or primitive, and
         * no song class is applied here.
         */
        @SerializedName("songs")
        public ArrayList<JsonElement> songs;
    }
}
