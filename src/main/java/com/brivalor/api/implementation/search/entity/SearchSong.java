/*
 * Song hit from a search reply: every SongEntity field plus artist and album link and photo
 * fields, which Gson fills from the same JSON object.
 */
package com.brivalor.api.implementation.search.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.SongEntity;

public class SearchSong extends SongEntity {

    @SerializedName("artist_more_url")
    public String artistMoreUrl;

    @SerializedName("no_artist_more")
    public boolean noArtistMore;

    @SerializedName("artist_photo_url")
    public String artistPhotoUrl;

    @SerializedName("album_photo_url")
    public String albumPhotoUrl;
}
