/*
 * Holds one artist that Gson parses from Album's keys minus explicit; a missing available key
 * leaves the field false.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

public class Artist {
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("cover_url")
    public String coverUrl;

    @SerializedName("url")
    public String url;

    @SerializedName("available")
    public boolean available;
}
