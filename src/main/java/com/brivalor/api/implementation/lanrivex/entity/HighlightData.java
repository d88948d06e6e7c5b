package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One highlight: either a scheduled program (scheduled_program set) or a program.
 */
public class HighlightData {
    @SerializedName("scheduled_program")
    public ScheduledProgram scheduledProgram;
    @SerializedName("program")
    public Program program;

    public static class ChannelName {
        @SerializedName("name")
        public String name;
    }

    public static class ScheduledProgram {
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("program_id")
        public long programId;
        @SerializedName("channel")
        public ChannelName channel;
        @SerializedName("host_image")
        public String hostImage;
        @SerializedName("tags")
        public ArrayList<String> tags;
        @SerializedName("schedule")
        public ScheduleResponse.ScheduleItem schedule;
    }

    public static class Program {
        @SerializedName("title")
        public String title;
        @SerializedName("owner")
        public Owner owner;
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("owner_name")
        public String ownerName;
        @SerializedName("program_id")
        public long programId;
        @SerializedName("channel")
        public ChannelName channel;
        @SerializedName("subscription")
        public Subscription subscription;
        @SerializedName("host_name")
        public String hostName;
        @SerializedName("live")
        public boolean live;
        @SerializedName("start_time")
        public long startTime;
        @SerializedName("type")
        public String type;
    }

    public static class Owner {
        @SerializedName("image")
        public String image;
        @SerializedName("verified")
        public boolean verified;
    }

    public static class Subscription {
        @SerializedName("id")
        public String id;
    }
}
