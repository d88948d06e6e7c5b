/*
 * Extends the concert parse with live-event data: live id, banner, link fields, artists, playlists
 * and category names. The base Concert fields are parsed first. Each list key is accepted either
 * as a bare array or as an object wrapping the array.
 */
package com.brivalor.service.object;

import com.brivalor.ui.KKApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveConcert extends Concert {
    public int liveId;
    public String banner = "";

    public String kktixLink;
    public String webUrl;

    public ArrayList<String> concertCategories = new ArrayList<>();
    public ArrayList<Artist> artists = new ArrayList<>();
    public ArrayList<UserPlaylist> playlists = new ArrayList<>();

    public LiveConcert() {
    }

    public LiveConcert(JSONObject jsonObject, String playlistType) {
        // 基本 Concert 資料
        super(jsonObject);
        liveId = jsonObject.optInt("live_id");
        kktixLink = jsonObject.optString("kktix_link");
        banner = jsonObject.optString("live_banner");
        // A literal "null" string from the server is turned into an empty banner.
        if ("null".equals(banner)) {
            banner = "";
        }

        webUrl = jsonObject.optString("live_web_url");

        JSONObject artistListObject = jsonObject.optJSONObject("artist_list");
        JSONArray artistArray;
        // artist_list is accepted either as an object holding an "artist" array or as the array
        // itself; if neither is present, artists stays empty.
        if (artistListObject != null) {
            artistArray = artistListObject.optJSONArray("artist");
        } else {
            artistArray = jsonObject.optJSONArray("artist_list");
        }
        if (artistArray != null) {
            for (int i = 0; i < artistArray.length(); i++) {
                artists.add(new Artist(artistArray.optJSONObject(i)));
            }
        }

        JSONArray playlistArray = jsonObject.optJSONArray("playlist_list");
        if (playlistArray != null) {
            for (int i = 0; i < playlistArray.length(); i++) {
                UserPlaylist userPlaylist = new UserPlaylist(playlistArray.optJSONObject(i), playlistType);
                // Each playlist's tracks are added to the library manager when one exists; the
                // playlist is added to the list either way.
                if (KKApp.getLibraryManager() != null) {
                    KKApp.getLibraryManager().addTracks(userPlaylist.tracks);
                }
                playlists.add(userPlaylist);
            }
        }

        JSONObject categoryListObject = jsonObject.optJSONObject("concert_category_list");
        JSONArray categoryArray;
        // Categories accept the same two shapes as artists: a wrapping object with a
        // "concert_category" array, or a bare array.
        if (categoryListObject != null) {
            categoryArray = categoryListObject.optJSONArray("concert_category");
        } else {
            categoryArray = jsonObject.optJSONArray("concert_category_list");
        }

        if (categoryArray != null) {
            for (int i = 0; i < categoryArray.length(); i++) {
                concertCategories.add(categoryArray.optString(i));
            }
        }
    }
}
