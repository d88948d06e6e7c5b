/*
 * One lyrics line with its text, start and end times and voice type, which uses the Type codes.
 */
package com.brivalor.library.object;

import org.json.JSONObject;

public class LyricsContent {
    public static class Type {
        public static final int DEFAULT = 0;
        public static final int MALE_VOICE = 1;
        public static final int FEMALE_VOICE = 2;
        public static final int CHORUS = 3;
    }
    
    public String content = "";
    public int startTime = 0;
    public int endTime = 0;
    public int type = 0; // see LyricsContent.Type
    
    public LyricsContent() {};
    
    /**
     * Missing keys give "" and 0, so an entry with no "type" is DEFAULT.
     */
    public LyricsContent(JSONObject JSONData) {
        this.content = JSONData.optString("content");
        this.startTime = JSONData.optInt("start_time");
        this.endTime = JSONData.optInt("end_time");
        this.type = JSONData.optInt("type");
    }
}
