/*
 * Gson model holding main and featured artist names as flat string lists; the alternate keys let
 * several spellings of each key fill the same list.
 */
package com.brivalor.api.commonentity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArtistNameList {
    @SerializedName(value = "mainartists", alternate = {"mainartist", "main_artist"})
    public List<String> mainArtists;
    @SerializedName(value = "featuredartists", alternate = {"featuredartist"})
    public List<String> featuredArtists;
}
