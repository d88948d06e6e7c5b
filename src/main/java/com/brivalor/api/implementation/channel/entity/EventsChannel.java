package com.brivalor.api.implementation.channel.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An events channel as the channel api gives it; the id comes as text.
 */
public class EventsChannel implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
