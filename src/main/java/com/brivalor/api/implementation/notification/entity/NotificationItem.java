/*
 * Gson data holder for one notification record: each public field takes its value from the JSON
 * key named in its @SerializedName annotation, and three inner classes nest the button list and
 * the event details. ButtonInfo and EventInfo are non-static inner classes, so each of their
 * instances is tied to an enclosing NotificationItem instance, and Coordinate, StartTime and
 * EndTime are tied to an EventInfo in the same way.
 */
package com.brivalor.api.implementation.notification.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationItem {
    /**
     * The JSON key is "id" while the field is notificationId, so renaming the field is harmless as
     * long as the annotation keeps "id".
     */
    @SerializedName("id")
    public String notificationId;
    @SerializedName("name")
    public String name;
    @SerializedName("title")
    public String title;
    @SerializedName("body")
    public String body;
    @SerializedName("url_type")
    public String urlType;
    @SerializedName("url")
    public String url;
    @SerializedName("cover")
    public String cover;
    @SerializedName("cover_shape")
    public String coverShape;
    @SerializedName("kind_desc")
    public String kindDesc;
    /**
     * Read as a JSON number into a long; no unit or time zone is applied here.
     */
    @SerializedName("datetime")
    public long datetime;
    @SerializedName("read")
    public boolean read;
    /**
     * Stays null when "event_info" is missing or null in the JSON, so readers must null-check
     * before reaching title, location or the times.
     */
    @SerializedName("event_info")
    public EventInfo eventInfo;
    @SerializedName("is_vip")
    public boolean isVip;
    /**
     * Null when "buttons" is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("buttons")
    public ArrayList<ButtonInfo> buttons;

    public class ButtonInfo {
        @SerializedName("button_id")
        public int buttonId;
        @SerializedName("title")
        public String title;
        @SerializedName("type")
        public String type;
        @SerializedName("link")
        public String link;
    }

    public class EventInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("body")
        public String body;
        @SerializedName("location")
        public String location;
        @SerializedName("concert_coordinate")
        public Coordinate concertCoordinate;

        @SerializedName("start_time")
        public StartTime startTime;

        @SerializedName("end_time")
        public EndTime endTime;

        public class Coordinate {
            @SerializedName("latitude")
            public double latitude = -1;

            @SerializedName("longitude")
            public double longitude = -1;
        }

        public class StartTime {
            @SerializedName("timestamp")
            public long timestamp = 0;
            @SerializedName("timezone")
            public String timezone = "";
        }

        /**
         * Unlike StartTime it carries no timezone, so any zone shown for the end has to come from
         * StartTime.
         */
        public class EndTime {
            @SerializedName("timestamp")
            public long timestamp = 0;
        }
    }
}
