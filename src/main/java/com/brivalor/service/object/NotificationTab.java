/*
 * Holds a notification tab's name, type and unread flag, read from JSON and written back with the
 * same keys.
 */
package com.brivalor.service.object;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationTab {
    public static class NotificationTabType {
        public static String NOTICE = "notice";
        public static String INFO = "info";
        public static String FOLLOW = "follow";
        public static String FAN_CLUB = "fan_club";

        public NotificationTabType() {
        }
    }

    public String name;
    public String type;
    public boolean hasNew;

    public NotificationTab() {
    }

    public NotificationTab(JSONObject jsonObject) {
        name = jsonObject.optString("name");
        type = jsonObject.optString("type");
        hasNew = jsonObject.optBoolean("has_new");
    }

    public JSONObject toJson() {
        JSONObject jsonObject;
        // Uses the keys the JSON constructor reads, so toJson followed by that constructor
        // rebuilds the tab; if a put throws, null is returned.
        try {
            jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("type", type);
            jsonObject.put("has_new", hasNew);
            return jsonObject;
        } catch (JSONException e) {
        }

        return null;
    }
}
