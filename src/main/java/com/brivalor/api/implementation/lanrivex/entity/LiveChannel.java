/*
 * A Channel with live state added: visitor count, the track now playing, stream availability,
 * highlight ids, and the current and next program. It inherits id, topic, owner and creator from
 * Channel.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;
import api.entity.Program;

import java.util.ArrayList;

public class LiveChannel extends Channel {
    @SerializedName("visitors")
    public int visitorCount;

    @SerializedName("current_playing")
    public Track currentPlaying;

    @SerializedName("audio_stream_available")
    public boolean audioStreamAvailable;

    /**
     * Read as a list of boxed Long values; it is null when the key is absent.
     */
    @SerializedName("highlight")
    public ArrayList<Long> highlight;

    @SerializedName("current_program")
    public Program currentProgram;

    @SerializedName("next_program")
    public Program nextProgram;
}
