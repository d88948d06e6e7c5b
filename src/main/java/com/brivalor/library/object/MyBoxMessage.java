/*
 * A message read from JSON, with its text decoded and its timestamp scaled by 1000 from seconds to
 * milliseconds.
 */
package com.brivalor.library.object;

import android.text.Html;

import java.net.URLDecoder;

import org.json.JSONObject;

public class MyBoxMessage {
    public int msno = -1;
    public String userName = "";
    public String content = ""; // Maybe HTML tag
    public long timeMillis = 0;
    
    public MyBoxMessage() {}
    
    public MyBoxMessage(JSONObject JSONData) {
        this.msno = JSONData.optInt("from_id");
        this.userName = JSONData.optString("from_name");
        this.content = decode(JSONData.optString("msg"));
        this.timeMillis = JSONData.optLong("ts") * 1000;
    }

    /**
     * Escaping "+" as %2B keeps URLDecoder from turning a literal plus into a space. Escaping "<"
     * as %3C keeps Html.fromHtml from treating it as a tag, and the decoder turns it back into "<"
     * afterwards. Newlines become "<br>" only after that escaping, so those tags survive and
     * fromHtml renders them as line breaks.
     */
    private String decode(String content) {
        String tmp = "";
        try {
            tmp = URLDecoder.decode(
                    Html.fromHtml(content
                            .replace("+", "%2B") // + -> %2B
                            .replace("<", "%3C") // <xxxxx -> %3Cxxxxx
                            .replace("\n", "<br>")).toString())
                    .toString(); // %XX -> char
            // Everything from "[song_info]" onward is dropped; a marker at the very start leaves
            // an empty string.
            if (tmp.contains("[song_info]")) {
                int tIdx = tmp.indexOf("[song_info]");
                if (tIdx >= 1)
                    tmp = tmp.substring(0, tIdx);
                else
                    tmp = "";
            }
        } catch (Exception e) {
            // Any failure, such as a malformed % sequence, falls back to the raw text.
            tmp = content;
        }

        return tmp;
    }
}
