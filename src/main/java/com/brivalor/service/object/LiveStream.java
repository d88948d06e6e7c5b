package com.brivalor.service.object;

import com.google.gson.annotations.SerializedName;

/**
 * One stream of a live: its address, its type (2 is a 360° VR stream) and the name the stream
 * list shows.
 */
public class LiveStream {
    @SerializedName("url")
    public String url = "";
    @SerializedName("type")
    public int type;
    @SerializedName("name")
    public String name = "";
}
