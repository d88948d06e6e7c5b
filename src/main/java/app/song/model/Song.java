/*
 * Gson model of a single song. Every field is public and filled straight from JSON, and keys that
 * are absent leave the Java defaults of 0, null or false.
 */
package app.song.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * 單曲資訊
 */
public class Song {
    @SerializedName("song_id")
    public int songId;                   //歌曲ID
    /**
     * Also filled from the key "text", so responses using either name set this field.
     */
    @SerializedName(value = "song_name", alternate = {"text"})
    public String songName;                 //歌曲名稱
    @SerializedName("song_idx")
    public int songIdx;
    @SerializedName("song_length")
    public long songLength;                 //歌曲時間
    @SerializedName("duration_ms")
    public long durationMs;
    @SerializedName("song_more_url")
    public String songMoreUrl;              //歌曲網址
    @SerializedName(value = "song_more_url_s")
    public String songMoreUrlSecure;        //歌曲網址
    /**
     * Also filled from "artist_ids", just as artistName is also filled from "artist_names".
     */
    @SerializedName(value = "artist_id", alternate = {"artist_ids"})
    public int artistId;                    //歌手號碼
    @SerializedName(value = "artist_name", alternate = {"artist_names"})
    public String artistName;               //歌手名稱
    @SerializedName("no_artist_more")
    public boolean noArtistMore;            //沒有歌手
    @SerializedName("artist_more_url")
    public String artistMoreUrl;            //歌手網址
    @SerializedName("album_id")
    public int albumId;                     //所屬專輯號碼
    @SerializedName("album_name")
    public String albumName;                //所屬專輯名稱

    @SerializedName("album_more_url")
    public String albumMoreUrl;         //所屬專輯網址
    @SerializedName(value = "album_more_url_s")
    public String albumMoreUrlSecure;   //所屬專輯網址
    @SerializedName("album_photo_url")
    public String albumPhotoUrl;        //所屬專輯封面
    @SerializedName("fb_ticker_ogurl")
    public String fbTickerOgurl;        //OG連結

    /**
     * These three flags stay as ints exactly as received, not booleans.
     */
    @SerializedName("song_lyrics_valid")
    public int lyricsValid;
    @SerializedName(value = "album_is_explicit")
    public int albumIsExplicit;
    @SerializedName(value = "song_is_explicit")
    public int songIsExplicit;

    /**
     * Kept as a raw JsonElement, so any JSON shape is stored without conversion and callers must
     * read its structure themselves.
     */
    @SerializedName(value = "artist_role")
    public JsonElement artistRole;

}
