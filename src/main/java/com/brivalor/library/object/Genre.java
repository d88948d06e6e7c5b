/*
 * A genre id and name read from JSON, accepting several alternate key names.
 */
package com.brivalor.library.object;

import org.json.JSONObject;

public class Genre {
    public int id = -1;
    public String name = "";
    
    public Genre() {};
    
    public Genre(JSONObject JSONData) {
        this.update(JSONData);
    }
    
    public void update(JSONObject JSONData) {
    	// Keys are tried in order ("genre_id", "id", "album_genre"), so album JSON that carries
    	// only the album keys still fills the genre. If none is present, the field keeps its
    	// value.
    	if (JSONData.has("genre_id")) {
    		this.id = JSONData.optInt("genre_id");
    	} else if (JSONData.has("id")) {
    		this.id = JSONData.optInt("id");
    	} else if (JSONData.has("album_genre")) {
    		this.id = JSONData.optInt("album_genre");
    	}
    	
    	if (JSONData.has("genre_name")) {
            this.name = JSONData.optString("genre_name");
        } else if (JSONData.has("text")) {
            this.name = JSONData.optString("text");
        } else if (JSONData.has("album_genre_name")) {
            this.name = JSONData.optString("album_genre_name");
        }
    }
}
