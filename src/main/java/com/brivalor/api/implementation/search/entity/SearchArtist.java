/*
 * Gson mapping of one artist hit in a search reply, holding its id, name, more-link flag and
 * photo.
 */
package com.brivalor.api.implementation.search.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;

public class SearchArtist {

    /**
     * The artist id stays 0 when the key is absent, as Gson leaves a missing primitive at its
     * default.
     */
    @SerializedName("artist_id")
    public int artistId;

    @SerializedName("artist_name")
    public String artistName;

    @SerializedName("artist_more_url")
    public String artistMoreUrl;

    @SerializedName("no_artist_more")
    public boolean noArtistMore;

    @SerializedName("artist_photo_url")
    public String artistPhotoUrl;

    @SerializedName("artist_photo_info")
    public PhotoInfo artistPhotoInfo;

}
