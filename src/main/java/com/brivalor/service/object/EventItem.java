/*
 * Adds a millisecond timestamp, optional calendar info and optional subscription parameters to the
 * base event fields. The enabled flag on those parameters mirrors is_subscribed.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public class EventItem extends EventBase implements Serializable {
	public long timestampMillis = 0;
	public ContentRef subscribeParams;
	public EventInfo calendarInfo;

	public EventItem() {

	}

	public EventItem(JSONObject jsonObject) {
		super(jsonObject);
		String strType = jsonObject.optString("type");
		// Only "People" and "Concert" are mapped to a type; any other string, or a missing one,
		// keeps the inherited PEOPLE default, so OTHER is never chosen here.
		if (strType.equals("People")) {
			type = EventType.PEOPLE;
		} else if (strType.equals("Concert")) {
			type = EventType.CONCERT;
		}

		// The incoming value is scaled by 1000, so 90 becomes 90000; a missing key gives 0.
		timestampMillis = jsonObject.optLong("timestamp") * 1000;
		JSONObject calInfoObj = jsonObject.optJSONObject("cal_info");
		if (null != calInfoObj) {
			calendarInfo = new EventInfo(calInfoObj);
		}
		JSONObject subscribeParamsObj = jsonObject.optJSONObject("subscribe_params");
		if (null != subscribeParamsObj) {
			subscribeParams = new ContentRef(subscribeParamsObj);
		}
		// is_subscribed is applied only when subscribe_params was present, because the flag is
		// stored on that object.
		if (null != subscribeParams) {
			subscribeParams.enabled = jsonObject.optBoolean("is_subscribed");
		}
	}
}
