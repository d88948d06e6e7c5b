/*
 * Holds one calendar event parsed from JSON. start_time and end_time are converted from seconds to
 * milliseconds, and missing keys give empty strings and a zero time.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class CalendarInfo implements Serializable {

    public String title, location, description;
    public long startTime, endTime;

    public CalendarInfo() {}

    public CalendarInfo(JSONObject jsonCalendar) {
        title = jsonCalendar.optString("title");
        location = jsonCalendar.optString("location");
        description = jsonCalendar.optString("description");
        startTime = jsonCalendar.optLong("start_time") * 1000;
        endTime = jsonCalendar.optLong("end_time") * 1000;
    }
}
