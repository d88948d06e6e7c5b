package com.brivalor.api.implementation.tellus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The artists offered after a category commit, with the total count and the page limit.
 */
class ChooseArtistData {
    @SerializedName("total")
    int total;
    @SerializedName("limit")
    int limit;
    @SerializedName("artists")
    List<TellUsCommitCategoryApi.TellUsArtist> artists;
}
