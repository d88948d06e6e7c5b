/*
 * Holds the first-login message. loadFromJson reads the title, content and buttons from
 * first_login_msg, hasMessage decides whether the message is shown, and clearContent makes
 * hasMessage false.
 */
package com.brivalor.service.object;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirstLoginMessage {
    public String title;
    public String content;
    public ArrayList<ActionButton2> buttons;

    public FirstLoginMessage() {
        buttons = new ArrayList<>();
    }

    /**
     * True only with non-null content and at least one button; empty content still counts.
     */
    public boolean hasMessage() {
        return content != null && buttons.size() > 0;
    }

    public void clearContent() {
        content = null;
    }

    public void loadFromJson(JSONObject jsonObject) {
        // Title and content are reset first, so a response without first_login_msg makes
        // hasMessage false. The button list is cleared only when that object is present.
        title = null;
        content = null;
        JSONObject message = jsonObject.optJSONObject("first_login_msg");
        if (message != null) {
            title = message.optString("title");
            content = message.optString("content");
            JSONArray buttonList = message.optJSONArray("button_list");
            buttons.clear();
            for (int i = 0; buttonList != null && i < buttonList.length(); i++) {
                // Entries that are not objects are skipped, so the list can be shorter than
                // button_list.
                if (buttonList.optJSONObject(i) == null) {
                    continue;
                }
                ActionButton2 button = new ActionButton2();
                button.title = buttonList.optJSONObject(i).optString("title");
                button.type = buttonList.optJSONObject(i).optString("type");
                button.link = buttonList.optJSONObject(i).optString("link");
                buttons.add(button);
            }
        }
    }
}
