/*
 * A channel id and name read from JSON; missing keys give 0 and "" rather than the field defaults.
 */
package com.brivalor.library.object;

import org.json.JSONObject;

public class Channel {
    public int id = -1;
    public String name = "";
    
    public Channel() {};
    
    public Channel(JSONObject JSONData) {
        this.name = JSONData.optString("channel_name");
        this.id = JSONData.optInt("channel_id");
    }
}
