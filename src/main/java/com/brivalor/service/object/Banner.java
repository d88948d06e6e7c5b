/*
 * Holds a banner's id, photo, texts and target URI, either built from JSON or left empty.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class Banner implements Serializable {
    public long id;
    public Photo photo;
    public String title;
    public String description;
    public String uri;
    /**
     * These defaults hold only for the no-argument constructor. The JSON constructor overwrites
     * them and gives empty text when the keys are absent.
     */
    public String uriType = "native";
    public String uriTarget = "in_app";

    public Banner() {

    }

    public Banner(JSONObject json) {
        id = json.optLong("id");
        photo = new Photo(json.optJSONObject("photo_info"));
        title = json.optString("title");
        description = json.optString("description");
        uri = json.optString("uri");
        uriType = json.optString("uri_type");
        uriTarget = json.optString("uri_target");
    }
}
