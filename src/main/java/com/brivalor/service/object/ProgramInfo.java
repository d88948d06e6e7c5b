/*
 * Abstract base for program entries that reads the common fields from a detail JSON object;
 * subclasses add their own fields and set type.
 */
package com.brivalor.service.object;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class ProgramInfo implements Serializable {
    public long eventId;
    public String title;
    public String coverS;
    public String cover;
    public String coverL;
    public String label;
    public int type = 0;

    public ProgramInfo() {}

    /**
     * Missing keys give 0 for eventId and empty strings for the text fields.
     */
    public ProgramInfo(JSONObject jsonDetailInfo) {
        this.eventId = jsonDetailInfo.optLong("event_id");
        this.title = jsonDetailInfo.optString("title");
        this.coverS = jsonDetailInfo.optString("cover_s");
        this.cover = jsonDetailInfo.optString("cover");
        this.coverL = jsonDetailInfo.optString("cover_l");
        this.label = jsonDetailInfo.optString("label");
    }
}
