/*
 * Gson data holder for one album's summary; each public field maps to the snake_case JSON key
 * named in its SerializedName, so renaming a Java field leaves the wire format unchanged.
 */
package app.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;

public class AlbumSummary {
    @SerializedName("artist_id")
    public int artistId;

    @SerializedName("artist_name")
    public String artistName;

    @SerializedName("album_id")
    public int albumId;

    @SerializedName("album_name")
    public String albumName;

    @SerializedName("album_date")
    public String albumDate;

    @SerializedName("album_photo_info")
    public PhotoInfo albumPhotoInfo;

    @SerializedName("album_is_auth")
    public boolean albumIsAuth;

    @SerializedName("album_is_explicit")
    public boolean albumIsExplicit;
}
