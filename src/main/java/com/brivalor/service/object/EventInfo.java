/*
 * Holds an event's title, place, description and time range read from JSON; missing text becomes
 * "" and missing times 0.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class EventInfo implements Serializable {
    public String title;
    public String location;
    public String description ;
    public long startTime;
    public long endTime;

    public EventInfo() {}

    public EventInfo(JSONObject eventInfo) {
        title = eventInfo.optString("title");
        location = eventInfo.optString("location");
        description = eventInfo.optString("description");
        // Times are multiplied by 1000, so an input of 5 is stored as 5000.
        startTime = eventInfo.optLong("start_time") * 1000;
        endTime = eventInfo.optLong("end_time") * 1000;
    }
}
