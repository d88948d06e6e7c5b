/*
 * A genre option read from JSON; the id stays a string, and isChecked is never read from the JSON.
 */
package com.brivalor.library.object;

import org.json.JSONObject;

public class MixGenreInfo {
    public String id = "";
    public String name = "";
    public boolean isChecked = false;

    public MixGenreInfo(JSONObject jsonObject) {
        id = jsonObject.optString("genre_id");
        name = jsonObject.optString("genre_name");
    }
}
