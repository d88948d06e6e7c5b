/*
 * Holds artist data from JSON, with several alternate keys for the id and name. update first
 * applies updateOnlyDBField and then overwrites the profile, like and link fields.
 */
package com.brivalor.library.object;

import com.brivalor.library.network.api.BrivaLorAPIBase;

import org.json.JSONObject;

public class Artist {
    public static class Type {
        public static final int MALE = 1;
        public static final int FEMALE = 2;
        public static final int GROUP = 3;
        public static final int OTHER = 4;
    }
    
    public int id = -1;
    public String name = "";
    public String imageUrl = "";
    public String intro = "";
    public String introUrl = "";
    public String introUrlShort = "";
    /**
     * Stays 0, which matches none of the Type constants, until a "type" key is parsed.
     */
    public int type; // see Artist.Type
    public boolean isLiked = false;
    public int totalLikedCount = 0;
    
    public Artist() {}
    
    public Artist(JSONObject JSONData) {
        update(JSONData);
    }
    
    public void updateOnlyDBField(JSONObject JSONData) {
        // Tried in order: "artist_id", then "artist_ids", then "id"; the id stays unchanged if
        // none is present.
        if (JSONData.has("artist_id")) {
            this.id = JSONData.optInt("artist_id");
        } else if (JSONData.has("artist_ids")) {
            this.id = JSONData.optInt("artist_ids");
        } else if (JSONData.has("id")){
            this.id = JSONData.optInt("id");
        }
        
        if (JSONData.has("artist_name")) {
            this.name = JSONData.optString("artist_name");
        } else if (JSONData.has("artist_names")) {
            this.name = JSONData.optString("artist_names");
        } else if (JSONData.has("text")) {
            this.name = JSONData.optString("text");
        }
    }

    public void update(JSONObject JSONData) {
        this.updateOnlyDBField(JSONData);
        
        if (JSONData.has("type")) {
            this.type = JSONData.optInt("type");
        }
        
        // Only the exact value 1 marks the artist liked.
        if (JSONData.optInt("artist_fb_is_like") == 1) {
            this.isLiked = true;
        } else {
            this.isLiked = false;
        }
        
        this.totalLikedCount = JSONData.optInt("artist_fb_total_like");
        this.imageUrl = JSONData.optString("artist_image");
        this.intro = JSONData.optString("artist_bio");
        this.introUrl = ("http://" + BrivaLorAPIBase.server.get("ws")) + JSONData.optString("artist_more_url");
        this.introUrlShort = JSONData.optString("artist_more_url_s");
    }
}
