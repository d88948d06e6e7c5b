/*
 * A mood option built either from three strings or from JSON, with all three values kept as
 * strings.
 */
package com.brivalor.library.object;

import org.json.JSONObject;

public class MixMoodInfo {
    public String id = "";
    public String name = "";
    public String order = "";

    public MixMoodInfo(String id, String name, String order) {
        this.id = id;
        this.name = name;
        this.order = order;
    }

    public MixMoodInfo(JSONObject jsonObject) {
        id = jsonObject.optString("mood_id");
        name = jsonObject.optString("mood_name");
        order = jsonObject.optString("mood_order");
    }
}
