/*
 * Models an artist filled from JSON in two shapes. The camel-case summary shape is written by
 * toJson and read back by parseSummary; the snake-case detail shape is read by parseDetail on top
 * of parseBasic. Every parser overwrites fields in place on the same instance. Keys absent from
 * the input either keep earlier values, where guarded by has, or reset to the optX defaults.
 */
package com.brivalor.service.object;

import androidx.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.network.api.BaseApi;

public class Artist implements Serializable {
    /**
     * INVALID_ID marks an artist whose id was never parsed; parseSummary also falls back to it
     * when "id" is missing.
     */
    public int artistId = INVALID_ID;
    public String artistName = "";
    public String intro = "";
    public String introUrl = "";
    public String shortIntroUrl = "";
    public boolean liked = false;
    public int totalLikedCount = 0;
    public int videoTotal = 0;
    public int numberOfCollections = 0;
    public boolean noArtistMore = false;
    public String highlightPlaylistId = "";
    public PhotoUrl photoInfo = new PhotoUrl();
    public String encryptedId = "";
    public int type;
    public boolean subscribed;

    public static final int INVALID_ID = -1;

    public static class ImageSize {
        public static final int IMAGE_SIZE_SMALL = 160;
        public static final int IMAGE_SIZE_LARGE = 300;
    }

    public static class ArtistType {
        public static final int TYPE_FIRST = 1;
        public static final int TYPE_SECOND = 2;
        public static final int TYPE_THIRD = 3;
        public static final int TYPE_FOURTH = 4;
    }

    public Artist() {
    }

    /**
     * Reads only keys of the detail shape; summary keys such as "name" or "isLiked" are ignored
     * here.
     */
    public Artist(JSONObject JSONData) {
        parseDetail(JSONData);
    }

    /**
     * Writes the same keys parseSummary reads, so toJson followed by parseSummary round-trips
     * those fields; videoTotal, numberOfCollections and subscribed are not written. A
     * JSONException is logged and the partly filled object is still returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", artistId);
            json.put("name", artistName);
            json.put("keyVisualUrl", photoInfo.urlTemplate);
            json.put("intro", intro);
            json.put("introUrl", introUrl);
            json.put("introUrlShort", shortIntroUrl);
            json.put("isLiked", liked);
            json.put("totalLikedCount", totalLikedCount);
            json.put("type", type);
            json.put("noArtistMore", noArtistMore);
            json.put("highlightPlaylistId", highlightPlaylistId);
            json.put("encryptedId", encryptedId);
        } catch (JSONException e) {
            KKDebug.warning(e.getMessage());
        }
        return json;
    }

    public String getHighlightPlaylistId() {
        return highlightPlaylistId;
    }

    /**
     * Copies only name, short intro URL and photo; photoInfo is assigned by reference, so both
     * artists then share one PhotoUrl and a change to its urlTemplate shows in both.
     */
    public void copyFrom(Artist artist) {
        artistName = artist.artistName;
        shortIntroUrl = artist.shortIntroUrl;
        photoInfo = artist.photoInfo;
    }

    public void parseSummary(JSONObject JSONData) {
        try {
            // Missing "id" gives INVALID_ID; missing strings become "" and missing numbers or
            // booleans 0 or false, replacing any earlier values.
            artistId = JSONData.optInt("id", INVALID_ID);
            artistName = JSONData.optString("name");
            photoInfo.urlTemplate = JSONData.optString("keyVisualUrl");
            intro = JSONData.optString("intro");
            introUrl = JSONData.optString("introUrl");
            artistName = JSONData.optString("name");
            shortIntroUrl = JSONData.optString("introUrlShort");
            liked = JSONData.optBoolean("isLiked");
            totalLikedCount = JSONData.optInt("totalLikedCount");
            type = JSONData.optInt("type");
            noArtistMore = JSONData.optBoolean("noArtistMore");
            highlightPlaylistId = JSONData.optString("highlightPlaylistId");
            encryptedId = JSONData.optString("encryptedId");
        } catch (Exception e) {
            KKDebug.warning(e.getMessage());
        }
    }

    public void parseDetail(JSONObject JSONData) {
        // Id, name, the no-more flag and photo come from parseBasic first; the steps below add
        // detail-only keys.
        parseBasic(JSONData);

        if (JSONData.has("type")) {
            type = JSONData.optInt("type");
        }

        // Not guarded by has, so a missing or non-1 value clears liked.
        if (JSONData.optInt("artist_fb_is_like") == 1) {
            liked = true;
        } else {
            liked = false;
        }

        if (JSONData.has("subscription_status")) {
            // Only status 2 counts as subscribed; when the key is absent the earlier value is
            // kept.
            subscribed = (JSONData.optInt("subscription_status") == 2);
        }

        if (JSONData.has("video_total")) {
            videoTotal = JSONData.optInt("video_total");
        }
        // Like the collection count below, an absent key resets the value to 0.
        totalLikedCount = JSONData.optInt("artist_fb_total_like");

        numberOfCollections = JSONData.optInt("number_of_collection");

        if (JSONData.has("artist_bio")) {
            intro = JSONData.optString("artist_bio");
        }

        // The relative "artist_more_url" is appended to the web service base URL; if the key is
        // missing the result is the base URL alone.
        introUrl = BaseApi.apiInfo.getEndpoint().getWsUrl() + JSONData.optString("artist_more_url");
        shortIntroUrl = JSONData.optString("artist_more_url_s");

        highlightPlaylistId = JSONData.optString("song_highlight_playlist_id");

        if (JSONData.has("encrypted_artist_id")) {
            encryptedId = JSONData.optString("encrypted_artist_id");
        }
    }

    public void parseBasic(JSONObject JSONData) {
        // The first present key wins, in the order artist_id, artist_ids, id; with none, artistId
        // keeps its current value.
        if (JSONData.has("artist_id")) {
            artistId = JSONData.optInt("artist_id");
        } else if (JSONData.has("artist_ids")) {
            artistId = JSONData.optInt("artist_ids");
        } else if (JSONData.has("id")) {
            artistId = JSONData.optInt("id");
        }
        if (JSONData.has("artist_name")) {
            artistName = JSONData.optString("artist_name");
        } else if (JSONData.has("artist_names")) {
            artistName = JSONData.optString("artist_names");
        } else if (JSONData.has("text")) {
            artistName = JSONData.optString("text");
        }

        if (JSONData.has("no_artist_more")) {
            noArtistMore = JSONData.optBoolean("no_artist_more", false);
        }

        // The photo is replaced only when a nested object is present; otherwise the existing
        // PhotoUrl stays.
        JSONObject photoInfoObj = JSONData.optJSONObject("artist_photo_info");
        if (photoInfoObj != null) {
            photoInfo = new PhotoUrl(photoInfoObj);
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only id, name and encrypted id, e.g. Artist{id=7, name='A', encryptedId=''}.
        return "Artist{" +
                "id=" + artistId +
                ", name='" + artistName + '\'' +
                ", encryptedId='" + encryptedId + '\'' +
                '}';
    }
}
