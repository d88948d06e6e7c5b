/*
 * Parses an upcoming program on top of the shared ProgramInfo fields, adding its start time and
 * optional calendar and subscription details.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class UpcomingProgramInfo extends ProgramInfo implements Serializable {
    public long startTime = 0;
    public CalendarInfo calendarInfo;
    public SubscribeInfo subscribeInfo;

    public UpcomingProgramInfo() {}

    public UpcomingProgramInfo(JSONObject jsonDetailInfo) {
        super(jsonDetailInfo);
        String mainType = jsonDetailInfo.optString("type");
        // "People" maps to 0 and "Concert" to 1; any other value leaves type at its default 0.
        if (mainType.equals("People")) {
            this.type = 0;
        } else if (mainType.equals("Concert")) {
            this.type = 1;
        }
        // Scaled by 1000, e.g. a timestamp of 90 becomes 90000; a missing key gives 0.
        this.startTime = jsonDetailInfo.optLong("timestamp") * 1000;
        JSONObject calendarInfo = jsonDetailInfo.optJSONObject("cal_info");
        if (calendarInfo != null) {
            this.calendarInfo = new CalendarInfo(calendarInfo);
        }
        JSONObject subscribeParams = jsonDetailInfo.optJSONObject("subscribe_params");
        if (subscribeParams != null) {
            this.subscribeInfo = new SubscribeInfo(subscribeParams);
        }
        // is_subscribed is only recorded when subscribe_params exists, since subscribeInfo is
        // otherwise null.
        if (this.subscribeInfo != null) {
            this.subscribeInfo.subscribed = jsonDetailInfo.optBoolean("is_subscribed");
        }
    }
}
