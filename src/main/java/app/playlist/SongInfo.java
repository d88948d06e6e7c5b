/*
 * Holds one song's metadata as Gson reads it from JSON; each field's SerializedName sets its JSON
 * key, and some fields also accept an alternate key. Ids appear twice, as strings and as raw long
 * values, and nothing here keeps the two in step. Keys missing from the JSON leave Java defaults:
 * null, 0 or false. Getters and setters read and write the fields directly with no checks or
 * copies, so a returned list or JsonElement is the stored instance itself.
 */
package app.playlist;

import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import com.brivalor.api.adapter.BooleanTypeAdapter;
import com.brivalor.api.commonentity.PhotoInfo;

import java.util.ArrayList;

import app.annotation3.Nullable2;

public final class SongInfo {

    @SerializedName("song_id")
    @Nullable2
    private String songId;
    /**
     * Numeric form of the song id, stored apart from songId; it is 0 when the key is absent.
     */
    @SerializedName("raw_song_id")
    private long rawSongId;
    /**
     * Gson accepts either "song_name" or "text"; if both appear, the one read last is kept.
     */
    @SerializedName(value = "song_name", alternate = {"text"})
    @Nullable2
    private String songName;
    /**
     * Accepts "artist_id" or "artist_ids", but either way the value is stored as one String, not a
     * list.
     */
    @SerializedName(value = "artist_id", alternate = {"artist_ids"})
    @Nullable2
    private String artistIds;
    @SerializedName("raw_artist_id")
    private long rawArtistId;
    /**
     * Accepts "artist_name" or "artist_names" and keeps a single String.
     */
    @SerializedName(value = "artist_name", alternate = {"artist_names"})
    @Nullable2
    private String artistName;
    @SerializedName("artist_photo_info")
    @Nullable2
    private PhotoInfo artistPhotoInfo;
    @SerializedName("album_id")
    @Nullable2
    private String albumId;
    @SerializedName("raw_album_id")
    private long rawAlbumId;
    @SerializedName("album_name")
    @Nullable2
    private String albumName;
    @SerializedName("album_photo_info")
    @Nullable2
    private PhotoInfo albumPhotoInfo;
    /**
     * Integer flag kept as sent; nothing here turns it into a boolean.
     */
    @SerializedName("album_is_auth")
    private int albumIsAuth;
    /**
     * Also an int flag, read as is.
     */
    @SerializedName("song_is_tdl")
    private int songIsTdl;
    /**
     * song_length and duration_ms are separate fields; neither is derived from the other here.
     */
    @SerializedName("song_length")
    private long songLength;
    @SerializedName("duration_ms")
    private long durationMs;
    @SerializedName("song_idx")
    private int songIdx;
    @SerializedName("short_version")
    @Nullable2
    private String shortVersion;
    @SerializedName("album_more_url")
    @Nullable2
    private String albumMoreUrl;
    @SerializedName("song_more_url")
    @Nullable2
    private String songMoreUrl;
    /**
     * Read with Gson's default boolean handling, unlike songIsExplicit below.
     */
    @SerializedName("album_is_explicit")
    private boolean albumIsExplicit;
    /**
     * BooleanTypeAdapter converts the JSON value for this field instead of Gson's default boolean
     * reading.
     */
    @JsonAdapter(BooleanTypeAdapter.class)
    @SerializedName("song_is_explicit")
    private boolean songIsExplicit;
    /**
     * Kept as a raw JsonElement, so callers must work out its shape themselves.
     */
    @SerializedName("artist_role")
    @Nullable2
    private JsonElement artistRole;
    /**
     * Also a raw JsonElement, stored without interpretation.
     */
    @SerializedName("extras")
    @Nullable2
    private JsonElement extras;
    /**
     * Null when the key is absent, and empty when the JSON array is empty.
     */
    @SerializedName("audio_quality")
    @Nullable2
    private ArrayList<String> audioQuality;

    /**
     * Setters replace their field as given; fields marked Nullable2 accept null.
     */
    public void setAlbumIsAuth(int albumIsAuth) {
        this.albumIsAuth = albumIsAuth;
    }

    public void setAlbumMoreUrl(@Nullable2 String albumMoreUrl) {
        this.albumMoreUrl = albumMoreUrl;
    }

    public void setAlbumName(@Nullable2 String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumPhotoInfo(@Nullable2 PhotoInfo albumPhotoInfo) {
        this.albumPhotoInfo = albumPhotoInfo;
    }

    public void setArtistIds(@Nullable2 String artistIds) {
        this.artistIds = artistIds;
    }

    public void setArtistName(@Nullable2 String artistName) {
        this.artistName = artistName;
    }

    public void setArtistPhotoInfo(@Nullable2 PhotoInfo artistPhotoInfo) {
        this.artistPhotoInfo = artistPhotoInfo;
    }

    public void setArtistRole(@Nullable2 JsonElement artistRole) {
        this.artistRole = artistRole;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getAudioQuality.
     */
    public void setAudioQuality(@Nullable2 ArrayList<String> audioQuality) {
        this.audioQuality = audioQuality;
    }

    public void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    public void setExtras(@Nullable2 JsonElement extras) {
        this.extras = extras;
    }

    public void setRawAlbumId(long rawAlbumId) {
        this.rawAlbumId = rawAlbumId;
    }

    public void setRawArtistId(long rawArtistId) {
        this.rawArtistId = rawArtistId;
    }

    public void setRawSongId(long rawSongId) {
        this.rawSongId = rawSongId;
    }

    public void setShortVersion(@Nullable2 String shortVersion) {
        this.shortVersion = shortVersion;
    }

    public void setSongIsExplicit(boolean songIsExplicit) {
        this.songIsExplicit = songIsExplicit;
    }

    public void setSongId(@Nullable2 String songId) {
        this.songId = songId;
    }

    public void setSongIdx(int songIdx) {
        this.songIdx = songIdx;
    }

    public void setSongIsTdl(int songIsTdl) {
        this.songIsTdl = songIsTdl;
    }

    public void setSongLength(long songLength) {
        this.songLength = songLength;
    }

    public void setSongMoreUrl(@Nullable2 String songMoreUrl) {
        this.songMoreUrl = songMoreUrl;
    }

    public void setSongName(@Nullable2 String songName) {
        this.songName = songName;
    }

    @Nullable2
    public String getAlbumId() {
        return this.albumId;
    }

    public int getAlbumIsAuth() {
        return this.albumIsAuth;
    }

    @Nullable2
    public String getAlbumMoreUrl() {
        return this.albumMoreUrl;
    }

    @Nullable2
    public String getAlbumName() {
        return this.albumName;
    }

    @Nullable2
    public PhotoInfo getAlbumPhotoInfo() {
        return this.albumPhotoInfo;
    }

    @Nullable2
    public String getArtistIds() {
        return this.artistIds;
    }

    @Nullable2
    public String getArtistName() {
        return this.artistName;
    }

    @Nullable2
    public PhotoInfo getArtistPhotoInfo() {
        return this.artistPhotoInfo;
    }

    @Nullable2
    public JsonElement getArtistRole() {
        return this.artistRole;
    }

    /**
     * Returns the stored list, not a copy, so changes to it alter this object.
     */
    @Nullable2
    public ArrayList<String> getAudioQuality() {
        return this.audioQuality;
    }

    public long getDurationMs() {
        return this.durationMs;
    }

    @Nullable2
    public JsonElement getExtras() {
        return this.extras;
    }

    public long getRawAlbumId() {
        return this.rawAlbumId;
    }

    public long getRawArtistId() {
        return this.rawArtistId;
    }

    public long getRawSongId() {
        return this.rawSongId;
    }

    @Nullable2
    public String getShortVersion() {
        return this.shortVersion;
    }

    @Nullable2
    public String getSongId() {
        return this.songId;
    }

    public int getSongIdx() {
        return this.songIdx;
    }

    public int getSongIsTdl() {
        return this.songIsTdl;
    }

    public long getSongLength() {
        return this.songLength;
    }

    @Nullable2
    public String getSongMoreUrl() {
        return this.songMoreUrl;
    }

    @Nullable2
    public String getSongName() {
        return this.songName;
    }

    /**
     * Getters for boolean fields use the get prefix rather than is.
     */
    public boolean getAlbumIsExplicit() {
        return this.albumIsExplicit;
    }

    public boolean getSongIsExplicit() {
        return this.songIsExplicit;
    }

    public void setAlbumIsExplicit(boolean albumIsExplicit) {
        this.albumIsExplicit = albumIsExplicit;
    }

    public void setAlbumId(@Nullable2 String albumId) {
        this.albumId = albumId;
    }
}
