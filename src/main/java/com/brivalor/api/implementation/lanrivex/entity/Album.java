/*
 * Holds one album that Gson parses from the annotated keys, such as cover_url into coverUrl; a
 * missing available or explicit key leaves the field false.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

public class Album {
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

    @SerializedName("explicit")
    public boolean explicit;
}
