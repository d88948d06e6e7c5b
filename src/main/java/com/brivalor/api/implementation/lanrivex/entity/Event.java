/*
 * An event with a title, location, description and start and end times read as longs; Gson leaves
 * a missing time at 0.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

public class Event {
    @SerializedName("title")
    public String title;

    @SerializedName("location")
    public String location;

    @SerializedName("description")
    public String description;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("end_time")
    public long endTime;
}
