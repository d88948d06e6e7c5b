/*
 * Fills an event card in place from a JSON object. parse copies the text fields, then builds
 * EventButton objects for the button list, the action button and the close button, each through
 * the EventButton JSON constructor.
 */
package com.brivalor.service.object;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivalor.library.utils.KKDebug;

public class EventCard {
    public String eventId;
    public String eventType; // text, media
    public String eventTitle;
    public String eventSubtitle;
    public String eventBody; // body content
    public String eventBackground;
    /**
     * Starts empty and parse only appends, so calling parse twice on one card adds the second list
     * after the first.
     */
    public ArrayList<EventButton> buttons = new ArrayList<>();
    public EventButton actionButton;
    public EventButton closeButton;
    /**
     * parse never reads footer or timestamp; they stay null and 0 unless a caller assigns them.
     */
    public String footer;
    public long timestamp;

    /**
     * A null json leaves every field untouched, and missing string keys become empty strings
     * through optString. A list element that is not an object throws JSONException, which stops
     * parsing: buttons added before it stay, and the action and close buttons are not read.
     */
    public void parse(JSONObject json){
        try {
            if (json != null) {
                this.eventId = json.optString("event_id");
                this.eventTitle = json.optString("event_title");
                this.eventSubtitle = json.optString("event_subtitle");
                this.eventBody = json.optString("event_body");
                this.eventBackground = json.optString("event_background");
                this.eventType = json.optString("event_type");
                JSONArray jsonArray = json.optJSONArray("event_button_list");
                if(jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        EventButton btn = new EventButton(jsonArray.getJSONObject(i));
                        this.buttons.add(btn);
                    }
                }

                // Stays null when the key is absent or not an object, so callers null-check
                // actionButton and closeButton.
                JSONObject actionBtn = json.optJSONObject("action_button");
                if(actionBtn != null){
                    this.actionButton = new EventButton(actionBtn);
                }

                JSONObject closeBtn = json.optJSONObject("close_button");
                if(closeBtn != null){
                    this.closeButton = new EventButton(closeBtn);
                }
            }
        } catch (JSONException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Values meant for eventType; parse copies event_type without checking it against these.
     */
    public static class ContentType {
        public static final String textType = "text";
        public static final String mediaType = "media";
    }

    public static class EventButton {
        public String buttonId;
        public String title;
        public String link;
        public String type;
        public int displayType;
        public boolean visible;
        public int autoCloseMs;

        public EventButton() {
        }

        public EventButton(JSONObject json) {
            this.buttonId = json.optString("button_id");
            this.title = json.optString("title");
            this.link = json.optString("link");
            this.type = json.optString("type");
            this.displayType = json.optInt("display_type");
            // True only when is_display is exactly 1; a missing key or any other value gives
            // false.
            this.visible = json.optInt("is_display") == 1;
            this.autoCloseMs = json.optInt("auto_close_ms");
        }

        public static class DisplayType {
            public static final int typeOne = 1;
            public static final int typeTwo = 2;
            public static final int typeThree = 3;
        }
    }
}
