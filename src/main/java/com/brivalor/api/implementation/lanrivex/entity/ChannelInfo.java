/*
 * Minimal channel reply read by ChannelRequest2, which copies id and topic into an IdName and
 * ignores category.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

public class ChannelInfo {
    @SerializedName("id")
    public long id;

    @SerializedName("category")
    public String category;

    @SerializedName("topic")
    public String topic;
}
