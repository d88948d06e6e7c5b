/*
 * Reads program, channel and owner ids from a JSONObject given as the first constructor argument,
 * with no way back to JSON.
 */
package app.analytics3;

import org.json.JSONObject;

public class ChannelRef {

    public String programId = "", channelId = "", ownerId = "";

    /**
     * With no arguments all three ids stay empty, and a missing key also gives an empty string.
     */
    public ChannelRef(Object... arguments) {
        if (arguments != null && arguments.length > 0) {
            JSONObject json = (JSONObject)arguments[0];
            programId = json.optString("program_id");
            channelId = json.optString("channel_id");
            ownerId = json.optString("owner_id");
        }
    }
}
