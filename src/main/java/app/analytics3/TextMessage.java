/*
 * Holds a single message string, read from the message key of a JSONObject passed as the first
 * constructor argument. An empty call leaves it empty.
 */
package app.analytics3;

import org.json.JSONObject;

public class TextMessage {

    public String message = "";

    public TextMessage() {

    }

    public TextMessage(Object... arguments) {
        if (arguments != null && arguments.length > 0) {
            JSONObject json = (JSONObject)arguments[0];
            message = json.optString("message");
        }
    }
}
