/*
 * Wraps a genre name. The name is read from one of several JSON key spellings, or round-tripped
 * through a single "name" key by toJson and fromJson.
 */
package com.brivalor.service.object;

import com.brivalor.library.utils.KKDebug;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Genre implements Serializable {

    public String name = "";

    public Genre() {}

    public Genre(String name) {
        this.name = name;
    }

    public Genre(JSONObject jsonGenre) {
        parseName(jsonGenre);
    }

    /**
     * On a JSONException the message goes to KKDebug.error and the object is still returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
        } catch (JSONException e) {
            KKDebug.error(e.getMessage());
        }
        return jsonObject;
    }

    public void fromJson(JSONObject jsonObject) {
        try {
            name = jsonObject.optString("name");
        } catch (Exception e) {
            KKDebug.error(e.getMessage());
        }
    }

    /**
     * Keys are tried in the order genre_name, text, album_genre_name, and the first one present
     * wins. With none present, the current name is left unchanged.
     */
    public void parseName(JSONObject jsonGenre) {
        if (jsonGenre.has("genre_name")) {
            name = jsonGenre.optString("genre_name");
        } else if (jsonGenre.has("text")){
            name = jsonGenre.optString("text");
        } else if (jsonGenre.has("album_genre_name")){
            name = jsonGenre.optString("album_genre_name");
        }
    }
}
