/*
 * Holds a short type, id, name and image record, used for users or artists as the type constants
 * suggest. It is filled from JSON by parse, which the JSON constructor calls.
 */
package com.brivalor.service.object;

import org.json.JSONObject;

public class SimpleMediaInfo {
    public static final String USER = "user";
    public static final String ARTIST = "artist";

    public String type = "";
    public long id = -1;
    public String encryptedId = "";
    public String name = "";
    public String extra = "";
    public String image = "";
    public boolean isLoaded = false;

    public SimpleMediaInfo() {
    }

    public void parse(JSONObject jsonObject) {
        // Null input leaves all defaults unchanged.
        if (jsonObject == null) {
            return;
        }

        type = jsonObject.optString("type");
        // A missing id key becomes 0, not -1; encryptedId, extra and isLoaded are not touched by
        // parsing.
        id = jsonObject.optLong("id");
        name = jsonObject.optString("name");
        image = jsonObject.optString("image");
    }

    public SimpleMediaInfo(JSONObject jsonObject) {
        parse(jsonObject);
    }

}
