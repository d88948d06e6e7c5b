/*
 * Extends the parsed program with live-stream data: a follower count and flags for multi-stream
 * and 360-degree stream support.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class LiveProgramInfo extends ProgramInfo implements Serializable {
    public int followerCount;
    public boolean supportMultiStream;
    public boolean support360Stream;

    public LiveProgramInfo() {}

    public LiveProgramInfo(JSONObject jsonProgram) {
        super(jsonProgram);
        // This is set after super, so it replaces whatever the parent constructor assigned.
        type = 2;
        followerCount = jsonProgram.optInt("follower_count");
        supportMultiStream = jsonProgram.optBoolean("support_multi_stream");
        support360Stream = jsonProgram.optBoolean("support_360_stream");
    }
}
