package com.brivalor.api.implementation.marketing.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A marketing channel as the marketing api gives it.
 */
public class MarketingChannel implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("background_url")
    public String backgroundUrl;
}
