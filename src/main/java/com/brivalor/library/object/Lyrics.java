/*
 * Lyrics credits plus timed lines, one LyricsContent per entry of the JSON "lyrics" array, kept in
 * array order.
 */
package com.brivalor.library.object;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Lyrics {
    public String lyricist = "";
    public String composer = "";
    public ArrayList<LyricsContent> content = new ArrayList<LyricsContent>();
    
    public Lyrics() {};
    
    public Lyrics(JSONObject JSONData) {
        this.lyricist = JSONData.optString("lyricist");
        this.composer = JSONData.optString("composer");
        
        JSONArray lyricsContentArray = JSONData.optJSONArray("lyrics");
        
        // Without a "lyrics" array, content stays an empty list.
        if (lyricsContentArray != null) {
            JSONObject lyricsContentJSON;
            int i;
            
            for (i = 0; i < lyricsContentArray.length(); i++) {
                lyricsContentJSON = lyricsContentArray.optJSONObject(i);
                this.content.add(new LyricsContent(lyricsContentJSON));
            }
        }
    }
}
