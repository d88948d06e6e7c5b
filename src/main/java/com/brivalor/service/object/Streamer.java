/*
 * Extends EventBase with a follower count and two stream capability flags read from JSON.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class Streamer extends EventBase implements Serializable {
    public int followerCount;
    public boolean supportMultiStream;
    public boolean support360Stream;

    public Streamer() {
        super();
    }

    public Streamer(JSONObject json) {
        super(json);
        // type code for streamer entries
        this.type = 2;
        this.followerCount = json.optInt("follower_count");
        this.supportMultiStream = json.optBoolean("support_multi_stream");
        this.support360Stream = json.optBoolean("support_360_stream");
    }
}
