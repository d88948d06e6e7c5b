/*
 * Holds a message title, body text and action buttons. The fields can be filled by Gson through
 * the SerializedName keys or by parseFromJson from the server's key names. isValid accepts the
 * message only when the body is non-empty and at least one button exists.
 */
package com.brivalor.service.object;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageContent {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("buttonObjects")
    public ArrayList<ActionButton2> buttons = new ArrayList<>();

    public boolean isValid() {
        return !TextUtils.isEmpty(content) && buttons.size() > 0;
    }

    /**
     * Title and content are cleared first, so a null argument leaves both null but keeps the old
     * buttons. Otherwise the buttons are cleared and rebuilt in array order from button_list, and
     * a missing array leaves none.
     */
    public void parseFromJson(JSONObject jsonObject) {
        title = null;
        content = null;
        if (jsonObject != null) {
            title = jsonObject.optString("title");
            content = jsonObject.optString("content");
            JSONArray functionArray = jsonObject.optJSONArray("button_list");
            buttons.clear();
            for (int n = 0; functionArray != null && n < functionArray.length(); n++) {
                ActionButton2 actionButton = new ActionButton2();
                actionButton.title = functionArray.optJSONObject(n).optString("title");
                actionButton.type = functionArray.optJSONObject(n).optString("type");
                actionButton.link = functionArray.optJSONObject(n).optString("link");
                buttons.add(actionButton);
            }
        }
    }
}
