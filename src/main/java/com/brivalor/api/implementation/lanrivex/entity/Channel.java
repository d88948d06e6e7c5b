/*
 * Base channel shape parsed by Gson, with owner and creator sharing the ChannelMember shape. The
 * id is a string here, while ChannelInfo reads it as a long, and LiveChannel extends this class.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

public class Channel {
    @SerializedName("id")
    public String id;

    @SerializedName("category")
    public String category;

    @SerializedName("topic")
    public String topic;

    @SerializedName("type")
    public String type;

    @SerializedName("owner")
    public ChannelMember owner;

    @SerializedName("creator")
    public ChannelMember creator;
}
