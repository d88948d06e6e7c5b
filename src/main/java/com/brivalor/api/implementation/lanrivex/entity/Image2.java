/*
 * One image with its id and its full and thumbnail URLs, mapped from snake_case keys by Gson.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

public class Image2 {
    @SerializedName("id")
    public String id;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("thumbnail_url")
    public String thumbnailUrl;
}
