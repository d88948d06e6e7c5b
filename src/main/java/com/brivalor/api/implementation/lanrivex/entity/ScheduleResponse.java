/*
 * Schedule reply read by ScheduleRequest, which wraps each ScheduleItem in a PlaybackItem. Each
 * item lists its guests as ScheduleUser records.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleResponse {

    @SerializedName("data")
    public List<ScheduleItem> data;

    public class ScheduleItem {
        @SerializedName("id")
        public long id;

        @SerializedName("type")
        public String type;

        @SerializedName("topic")
        public String topic;

        /**
         * Start and end times are longs, and a missing key leaves 0.
         */
        @SerializedName("start_time")
        public long startTime;

        @SerializedName("end_time")
        public long endTime;

        /**
         * The JSON key is_subscribed maps onto this field; an absent key means false.
         */
        @SerializedName("is_subscribed")
        public boolean subscribed;

        /**
         * This list is null, not empty, when the reply has no guests key.
         */
        @SerializedName("guests")
        public List<ScheduleUser> guests;

    }

    /**
     * Declared inside ScheduleResponse but reached only through ScheduleItem.guests.
     */
    public class ScheduleUser {
        @SerializedName("id")
        public long id;

        @SerializedName("name")
        public String name;

        @SerializedName("avatar_url")
        public String avatarUrl;

        @SerializedName("territory")
        public String territory;

        @SerializedName("verified")
        public boolean verified;

        /**
         * Unlike UserDetail's boxed hidden, this is a primitive, so an absent key reads as false.
         */
        @SerializedName("is_hidden")
        public boolean hidden;
    }
}
