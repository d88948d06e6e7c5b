/*
 * A track with its album and artist nested as full Album and Artist objects, read as LiveChannel's
 * current_playing.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

public class Track {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("duration")
    public int duration;

    @SerializedName("url")
    public String url;

    @SerializedName("available")
    public boolean available;

    @SerializedName("explicit")
    public boolean explicit;

    /**
     * Album and Artist are parsed from nested objects, and each stays null when its key is
     * missing.
     */
    @SerializedName("album")
    public Album album;

    @SerializedName("artist")
    public Artist artist;
}
