/*
 * References a piece of content by type string and numeric id. The JSON constructor fills only
 * those two, defaulting to "" and 0, and enabled stays false.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class ContentRef implements Serializable {
    public String type = "";
    public long id;
    public boolean enabled;

    public ContentRef() {
    }

    public ContentRef(String type, long id) {
        this.type = type;
        this.id = id;
    }

    public ContentRef(JSONObject content) {
        type = content.optString("type");
        id = content.optLong("id");
    }
}
