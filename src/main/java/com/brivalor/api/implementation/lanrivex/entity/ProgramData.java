package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson shape of one listen-with program. Times arrive in seconds; schedule and channel stay null
 * when their keys are absent.
 */
public class ProgramData {
    @SerializedName("id")
    public long id;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("tags")
    public ArrayList<String> tags;

    @SerializedName("live")
    public boolean live;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("host_name")
    public String hostName;

    @SerializedName("host_image")
    public String hostImage;

    @SerializedName("owner_name")
    public String ownerName;

    @SerializedName("subscription_type")
    public String subscribeType;

    @SerializedName("is_subscribed")
    public boolean subscribed;

    @SerializedName("schedule")
    public ScheduleResponse.ScheduleItem schedule;

    @SerializedName("channel")
    public Channel channel;
}
