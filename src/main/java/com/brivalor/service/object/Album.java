/*
 * Models an album and fills it from JSON in three depths. parseBasic and parseFull both start with
 * parseCommon for id, name, photo and the explicit flag; parseBasic then adds a basic artist, and
 * parseFull adds date, links, like, authorization and collection data and audio qualities. toJson
 * writes a compact form under its own key names, and parseCompact reads those same keys back.
 * copyFrom merges display fields and the artist from another album into this one.
 */
package com.brivalor.service.object;

import android.util.Log;

import androidx.annotation.NonNull;

import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.network.api.BaseApi;

import java.util.ArrayList;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Album extends AlbumBase {
    /**
     * Marker for no id. parseCompact falls back to it, while parseCommon reads album_id with
     * optInt's plain default of 0.
     */
    public static final int INVALID_ID = -1;
    public int id = INVALID_ID;
    public String encryptedId = "";
    public String name = "";
    public int coverVersion = -1;
    public String date = "";
    public String description = "";
    public String introUrl = "";
    /**
     * Whether the album is checked in a list's selection mode.
     */
    public boolean isSelected = false;
    public String introUrlShort = "";
    public boolean isLiked = false;
    public int trackCount;
    public int likedCount = 0;
    public int playCount;
    public long collectedCount = 0;
    public Artist artist = new Artist();
    public boolean isExplicit = false;
    public boolean isAuthorized = true;
    public boolean isCollected;
    public PhotoUrl photo = new PhotoUrl();
    public ArrayList<Track> songs = new ArrayList<>();
    public TreeSet<String> audioQualities = new TreeSet<>();

    public Album() {

    }

    /**
     * Shared fields are overwritten even when absent, so a missing album_name becomes empty text.
     * photo is replaced only when album_photo_info is an object.
     */
    private void parseCommon(JSONObject json) {
        id = json.optInt("album_id");
        name = json.optString("album_name");

        JSONObject photoInfo = json.optJSONObject("album_photo_info");
        if (photoInfo != null) {
            photo = new PhotoUrl(photoInfo);
        }

        // album_is_explicit may come as a boolean or as a number. For a number only 1 counts as
        // explicit, so 0 or 2 give false.
        Object o = json.opt("album_is_explicit");
        if (o instanceof Boolean) {
            isExplicit = json.optBoolean("album_is_explicit");
        } else {
            isExplicit = json.optInt("album_is_explicit") == 1;
        }
    }

    public JSONObject toJson() {
        JSONObject output = new JSONObject();
        try {
            output.put("id", id);
            output.put("encrypted_id", encryptedId);
            output.put("name", name);
            output.put("coverVersion", coverVersion);
            output.put("coverUrl", photo.urlTemplate);
            output.put("date", date);
            output.put("description", description);
            output.put("introUrl", introUrl);
            output.put("introUrlShort", introUrlShort);
            output.put("isLiked", isLiked);
            output.put("totalLikedCount", likedCount);
            output.put("artist", artist.toJson());
            output.put("isExplicit", isExplicit);
            output.put("isAuthorized", isAuthorized);
            output.put("isCollected", isCollected);
        } catch (JSONException e) {
            KKDebug.warning(e.getMessage());
        }
        return output;
    }

    /**
     * Copies only the name, flags, intro links and photo, and photo is assigned as the same object
     * rather than a duplicate. A source artist with id 0 or less leaves ours unchanged; the same
     * id merges into our artist, and a different id makes both albums share the source's artist
     * object.
     */
    public void copyFrom(Album album) {
        name = album.name;
        isExplicit = album.isExplicit;
        isAuthorized = album.isAuthorized;
        introUrl = album.introUrl;
        introUrlShort = album.introUrlShort;
        photo = album.photo;
        Artist src = album.artist;
        if (src.artistId > 0) {
            Artist dst = this.artist;
            if (dst.artistId == src.artistId) {
                dst.copyFrom(album.artist);
            } else {
                this.artist = album.artist;
            }
        }
    }

    /**
     * Any exception is logged and stops parsing at that step, so earlier fields keep their new
     * values and later ones keep their old ones. Fields that toJson does not write, such as
     * trackCount, playCount and collectedCount, are left as they are.
     */
    public void parseCompact(JSONObject json) {
        try {
            id = json.optInt("id", INVALID_ID);
            encryptedId = json.optString("encrypted_id");
            name = json.optString("name");
            coverVersion = json.optInt("coverVersion", -1);
            photo.urlTemplate = json.optString("coverUrl");
            date = json.optString("date");
            description = json.optString("description");
            introUrl = json.optString("introUrl");
            introUrlShort = json.optString("introUrlShort");
            isLiked = json.optBoolean("isLiked");
            likedCount = json.optInt("totalLikedCount");
            artist.parseSummary(json.optJSONObject("artist"));
            isExplicit = json.optBoolean("isExplicit");
            isAuthorized = json.optBoolean("isAuthorized");
            isCollected = json.optBoolean("isCollected");
        } catch (Exception e) {
            KKDebug.warning(e.getMessage());
        }
    }

    public static class AlbumImageSize {
        public static final int SMALL_SIZE = 160;
        public static final int MEDIUM_SIZE = 500;
        public static final int LARGE_SIZE = 1000;
    }

    public void parseFull(JSONObject json) {
        parseCommon(json);

        date = json.optString("album_date");
        // description is overwritten only when album_descr is present, so a value from an earlier
        // parse survives.
        if (json.has("album_descr")) {
            description = json.optString("album_descr");
        }
        // The web service base URL is put in front of album_more_url; if that key is missing, the
        // result is the base URL alone.
        introUrl = BaseApi.apiInfo.getEndpoint().getWsUrl() + json.optString("album_more_url");
        introUrlShort = json.optString("album_more_url_s");
        isLiked = json.optInt("album_fb_is_like") == 1;
        likedCount = json.optInt("album_fb_total_like");

        if (json.has("artist_id") || json.has("artist_ids")) {
            artist.parseDetail(json);
        }

        if (json.has("album_is_auth")) {
            Object o = json.opt("album_is_auth");
            if (o instanceof Boolean) {
                isAuthorized = json.optBoolean("album_is_auth");
            } else {
                isAuthorized = json.optInt("album_is_auth") == 1;
            }
        }
        isCollected = json.optInt("collected") == 1;
        collectedCount = json.optLong("collected_count");

        // Qualities are added to the existing TreeSet, so duplicates collapse and the set stays in
        // natural string order. A second parseFull adds to the earlier values and never clears
        // them, and a non-array value is ignored.
        if (json.has("album_audio_quality")) {
            Object o = json.opt("album_audio_quality");
            if (o instanceof JSONArray) {
                JSONArray audioQuality = json.optJSONArray("album_audio_quality");
                try {
                    for (int i = 0; i < audioQuality.length(); ++i) {
                        audioQualities.add(audioQuality.optString(i));
                    }
                } catch (Exception e) {
                    KKDebug.error("parse album quality error: " + Log.getStackTraceString(e));
                }
            }
        }
    }

    public void parseBasic(JSONObject json) {
        parseCommon(json);
        if (json.has("artist_id")) {
            artist.parseBasic(json);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "Album{" +
                "id=" + id +
                ", encryptedId='" + encryptedId + '\'' +
                ", name='" + name + '\'' +
                ", date='" + date + '\'' +
                ", artist=" + artist +
                '}';
    }

    /**
     * Field initializers run before this body, so parseFull starts with a fresh artist, a fresh
     * photo and empty audioQualities.
     */
    public Album(JSONObject json) {
        parseFull(json);
    }
}
