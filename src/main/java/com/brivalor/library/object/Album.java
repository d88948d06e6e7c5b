/*
 * Holds album data parsed from a flat JSON object that may also carry genre and artist keys, which
 * are passed on to the nested Genre and Artist. update fills every field, while updateOnlyDBField
 * fills only the id, name and explicit flag plus the nested objects' basic fields. Both share
 * parseDBFieldJSONData.
 */
package com.brivalor.library.object;

import com.brivalor.library.network.api.BrivaLorAPIBase;

import org.json.JSONObject;

public class Album {
    public int id = -1;
    public String name = "";
    public int coverVersion = -1;
    public String date = "";
    public String description = "";
    public String introUrlShort = "";
    public String introUrl = "";
    public boolean isLiked = false;
    public int totalLikedCount = 0;
    public Artist artist = new Artist();
    public Genre genre = new Genre();
    public boolean isExplicit = false;
    
    public Album() {}
    
    public Album(JSONObject JSONData) {
        update(JSONData);
    }
    
    public void updateOnlyDBField(JSONObject JSONData) {
        this.parseDBFieldJSONData(JSONData);
        
        // The same JSON object is handed to the genre, so its genre keys sit beside the album
        // keys.
        if (JSONData.has("genre_id")) {
            this.genre.update(JSONData);
        }
        
        if (JSONData.has("artist_id")) {
            this.artist.updateOnlyDBField(JSONData);
        }
    }

    public void update(JSONObject JSONData) {
        this.parseDBFieldJSONData(JSONData);
        
        // Unlike the fields set by parseDBFieldJSONData, these are overwritten with empty strings
        // when their keys are missing.
        this.date = JSONData.optString("album_date");
        this.description = JSONData.optString("album_descr");
        this.introUrlShort = JSONData.optString("album_more_url_s");
        this.introUrl = ("http://" + BrivaLorAPIBase.server.get("ws")) + JSONData.optString("album_more_url");
        
        // Only the exact value 1 marks the album liked; a missing key gives false.
        if (JSONData.optInt("album_fb_is_like") == 1) {
            this.isLiked = true;
        } else {
            this.isLiked = false;
        }
        
        this.totalLikedCount = JSONData.optInt("album_fb_total_like");
        
        if (JSONData.has("genre_id")) {
            this.genre.update(JSONData);
        }
        
        // Either artist key triggers the full artist update.
        if (JSONData.has("artist_id") || JSONData.has("artist_ids")) {
            this.artist.update(JSONData);
        }
    }
    
    private void parseDBFieldJSONData(JSONObject JSONData) {
        // "album_id" wins over "id"; with neither key present, the previous id is kept.
        if (JSONData.has("album_id")) {
            this.id = JSONData.optInt("album_id");
        } else if (JSONData.has("id")){
            this.id = JSONData.optInt("id");
        }

        if (JSONData.has("album_name")) {
            this.name = JSONData.optString("album_name");
        } else if (JSONData.has("text")) {
            this.name = JSONData.optString("text");
        }
        
        // Any nonzero value counts as explicit, and a missing key counts as not explicit.
        if (JSONData.optInt("album_is_explicit") == 0) {
            this.isExplicit = false;
        } else {
            this.isExplicit = true;
        }
    }
}
