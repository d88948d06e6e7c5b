/*
 * Gson model for one song, combining song, artist and album identifiers and names, photo info,
 * explicit and other flags, two length fields, and links. Fields whose key is absent keep their
 * Java defaults: null, 0 or false.
 */
package com.brivalor.api.commonentity;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import com.brivalor.api.adapter.BooleanTypeAdapter;

import java.util.ArrayList;

public class SongEntity {
    @SerializedName(value = "song_name", alternate = {"text"})
    public String songName;
    @SerializedName("song_id")
    public int songId;
    /**
     * Accepts either the singular or the plural key, but the value is always read into one int.
     */
    @SerializedName(value = "artist_id", alternate = {"artist_ids"}) public int artistId;
    @SerializedName(value = "artist_name", alternate = {"artist_names"})
    public String artistName;
    @SerializedName("artist_photo_info")
    public PhotoInfo artistPhotoInfo;

    @SerializedName("album_name")
    public String albumName;
    @SerializedName("album_id")
    public int albumId;
    @SerializedName("album_photo_info")
    public PhotoInfo albumPhotoInfo;

    /**
     * Read as a raw int flag, not a boolean, unlike albumIsExplicit below it.
     */
    @SerializedName("album_is_auth")
    public int albumIsAuth;
    @SerializedName("album_is_explicit")
    public boolean albumIsExplicit;

    @SerializedName("song_is_tdl")
    public int songIsTdl;
    /**
     * Parsed through BooleanTypeAdapter instead of Gson's default boolean reading, which
     * albumIsExplicit uses.
     */
    @SerializedName("song_is_explicit") @JsonAdapter(BooleanTypeAdapter.class)
    public boolean songIsExplicit; // 髒話歌曲

    @SerializedName("song_length")
    public long songLength;
    @SerializedName("duration_ms")
    public long durationMs;
    @SerializedName("song_idx")
    public int songIdx;

    @SerializedName("short_version")
    public String shortVersion;
    @SerializedName("album_more_url")
    public String albumMoreUrl;
    @SerializedName("song_more_url")
    public String songMoreUrl;
    /**
     * Left as an untyped JsonElement, so any JSON shape is accepted here and callers have to
     * inspect it themselves.
     */
    @SerializedName("artist_role")
    public JsonElement artistRole;
    @SerializedName("extras")
    public JsonElement extras;

    /**
     * Null when the key is absent; otherwise one string per entry in the JSON array.
     */
    @SerializedName("audio_quality")
    public ArrayList<String> audioQuality;
}
