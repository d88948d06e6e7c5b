package com.brivalor.library.object;

import org.json.JSONObject;

/**
 * A music video row of an MV channel: its title, artist, album, cover image and the video url.
 */
public class MV {
    public String name = "";
    public String artistName = "";
    public String albumName = "";
    public String imageUrl = "";
    public String url = "";

    public MV() {
    }

    /**
     * Reads one "mv" entry of an mv_list answer; a missing key leaves its field "".
     */
    public MV(JSONObject json) {
        name = json.optString("mv_name");
        artistName = json.optString("artist_name");
        albumName = json.optString("album_name");
        imageUrl = json.optString("mv_photo_url");
        url = json.optString("mv_url");
    }
}
