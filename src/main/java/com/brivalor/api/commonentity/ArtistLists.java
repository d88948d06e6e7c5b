/*
 * Gson model for a response where the main and featured artist name lists each sit inside a
 * wrapper object, for example {"mainartist_list":{"mainartist":[...]}}, rather than directly at
 * the top level.
 */
package com.brivalor.api.commonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArtistLists {
    @SerializedName("mainartist_list")
    public MainArtistList mainArtistList;
    @SerializedName("featuredartist_list")
    public FeaturedArtistList featuredArtistList;

    public class MainArtistList {
        @SerializedName("mainartist")
        public List<String> names;
    }

    public class FeaturedArtistList {
        @SerializedName("featuredartist")
        public List<String> names;
    }
}
