/*
 * Holds an alert's text and one action button's title, type and link, read from JSON keys such as
 * action_button_link.
 */
package com.brivalor.service.object;

import org.json.JSONObject;

public class AlertMessage {
    public String title;
    public String message;
    public String actionButtonTitle;
    public String actionButtonType;
    public String actionButtonLink;

    public AlertMessage() {
        title = "";
        message = "";
        actionButtonTitle = "";
        actionButtonType = "";
        actionButtonLink = "";
    }

    /**
     * A null object leaves the fields unchanged, and optString gives an empty string for any
     * absent key.
     */
    private void loadFromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            title = jsonObject.optString("title");
            message = jsonObject.optString("message");
            actionButtonTitle = jsonObject.optString("action_button_title");
            actionButtonType = jsonObject.optString("action_button_type");
            actionButtonLink = jsonObject.optString("action_button_link");
        }
    }

    /**
     * This constructor skips the empty defaults, so a null object leaves every field null.
     */
    public AlertMessage(JSONObject jsonObject) {
        loadFromJson(jsonObject);
    }
}
