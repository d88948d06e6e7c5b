// Stands in for the Infobip Mobile Messaging SDK's message (served by no registry here). As the SDK
// does, a tapped notification's broadcast carries the message as JSON under MESSAGE_KEY; its
// deeplink is read from there. No extras, or no message among them, builds no message.
package org.infobip.mobile.messaging;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Message {
    public static final String MESSAGE_KEY = "org.infobip.mobile.messaging.dal.bundle.MessageBundleMapper.message";

    private String deeplink;

    public static Message createFrom(Bundle extras) {
        String json = extras == null ? null : extras.getString(MESSAGE_KEY);
        if (json == null) {
            return null;
        }
        try {
            Message message = new Message();
            message.deeplink = new JSONObject(json).optString("deeplink", null);
            return message;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getDeeplink() {
        return deeplink;
    }
}
