/*
 * Gson data holder for one song with its artist and album details; every field is bound to the
 * JSON key in its SerializedName, so the Java names can change without touching the wire format.
 * Keys absent from the JSON leave primitives at zero or false and object fields at null.
 */
package app.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.ArtistNameList;
import com.brivalor.api.commonentity.PhotoInfo;

public class SongInfo {
    @SerializedName("song_id")
    public int songId;

    @SerializedName("song_name")
    public String songName;

    @SerializedName("song_more_url")
    public String songMoreUrl;

    /**
     * Two length values are read from separate keys, song_length and duration_ms, and Gson fills
     * each one independently of the other.
     */
    @SerializedName("song_length")
    public long songLength;

    @SerializedName("duration_ms")
    public long durationMs;

    @SerializedName("artist_id")
    public int artistId;

    @SerializedName("artist_name")
    public String artistName;

    @SerializedName("artist_role")
    public ArtistNameList artistRole;

    @SerializedName("no_artist_more")
    public boolean noArtistMore;

    @SerializedName("artist_more_url")
    public String artistMoreUrl;

    @SerializedName("album_id")
    public int albumId;

    @SerializedName("album_name")
    public String albumName;

    @SerializedName("album_more_url")
    public String albumMoreUrl;

    @SerializedName("album_photo_info")
    public PhotoInfo albumPhotoInfo;

    @SerializedName("artist_photo_info")
    public PhotoInfo artistPhotoInfo;

    @SerializedName("album_is_explicit")
    public boolean albumIsExplicit;

    @SerializedName("song_is_explicit")
    public boolean songIsExplicit;

    @SerializedName("song_idx")
    public int songIdx;
}
