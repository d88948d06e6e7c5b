package com.brivalor.api.implementation.channel.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A genre channel as the channel api gives it; the id comes as text.
 */
public class GenreEntry implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("background_url")
    public String backgroundUrl;
}
