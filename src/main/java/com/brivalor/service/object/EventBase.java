/*
 * Base for JSON-built event records, holding an id, a title, three cover sizes and a label. The
 * type starts as PEOPLE, and subclasses may set it from their own data.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class EventBase implements Serializable {
	public long eventId;
	public String title;
	public String coverSmall;
	public String cover;
	public String coverLarge;
	public String label;
	public int type = EventType.PEOPLE;

	public EventBase() {

	}

	/**
	 * Missing keys do not throw: eventId falls back to 0 and each string to an empty string.
	 */
	public EventBase(JSONObject jsonEvent) {
		eventId = jsonEvent.optLong("event_id");
		title = jsonEvent.optString("title");
		coverSmall = jsonEvent.optString("cover_s");
		cover = jsonEvent.optString("cover");
		coverLarge = jsonEvent.optString("cover_l");
		label = jsonEvent.optString("label");
	}

	public class EventType {
		public static final int PEOPLE = 0;
		public static final int CONCERT = 1;
		public static final int OTHER = 2;
	}
}
