/*
 * Parses one marketing item from JSON, including its photo from the nested photo_info object.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class MarketingContent implements Serializable {
    public long id;
    public Photo photo;
    public String title;
    public String description;
    public String uri;
    /**
     * These defaults hold only for the no-arg constructor. The JSON constructor overwrites both,
     * with "" when the key is absent.
     */
    public String uriType = "native";
    public String uriTarget = "in_app";

    public MarketingContent() {}

    public MarketingContent(JSONObject jsonObject) {
        id = jsonObject.optLong("id");
        photo = new Photo(jsonObject.optJSONObject("photo_info"));
        title = jsonObject.optString("title");
        description = jsonObject.optString("description");
        uri = jsonObject.optString("uri");

        uriType = jsonObject.optString("uri_type");
        uriTarget = jsonObject.optString("uri_target");
    }
}
