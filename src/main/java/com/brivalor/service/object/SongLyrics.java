/*
 * Pairs a track with its lyrics text, and uses the library's copy of the track when one with the
 * same id exists. When keyword info is given, keyword ranges of the lyrics are wrapped in colored
 * font tags.
 */
package com.brivalor.service.object;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.brivalor.service.ResourceIds;
import com.brivalor.ui.KKApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongLyrics {
    public Track song;
    public String lyrics;

    public SongLyrics() {
    }

    @SuppressLint("ResourceType")
    public SongLyrics(JSONObject json, String cfWsHost) throws JSONException {
        song = new Track(json, cfWsHost);
        if (KKApp.getLibraryManager() != null) {
            Track track = KKApp.getLibraryManager().findTrack(song.id);
            if (track != null) {
                song = track;
            }
        }

        SparseIntArray keywords = new SparseIntArray();
        // optString gives empty text for a missing key, so lyrics without keyword_info_list are
        // used unchanged. Each keyword position maps to the length of its range.
        if (!TextUtils.isEmpty(json.optString("keyword_info_list"))) {
            JSONArray results = json.getJSONObject("keyword_info_list").getJSONArray("keyword_info");
            for (int i = 0; i < results.length(); i++) {
                JSONObject object = results.getJSONObject(i);
                keywords.put(object.getInt("position"), object.getInt("length"));
            }
        }

        if (keywords.size() > 0) {
            // count is set at each keyword position, and the tag is closed when it reaches 0.
            // Example: lyrics abcdef with position 1 and length 2 give a, the opening tag, bc, the
            // closing tag, then def. The color text is the color resource string with its first
            // three characters dropped.
            int count = -1;
            char[] array = json.getString("song_lyrics").toCharArray();
            StringBuffer result = new StringBuffer();
            int i = 0;
            for (char object : array) {
                if (keywords.get(i, 0) > 0) {
                    result.append("<font color=#" + KKApp.getAppContext().getResources().getString(
                            ResourceIds.ColorRes.brivalor_red_hc_60).substring(3) + ">");
                    count = keywords.get(i);
                }
                result.append(object);
                ++i;
                --count;

                if (count == 0) {
                    result.append("</font>");
                }
            }
            lyrics = result.toString();
        } else {
            lyrics = json.getString("song_lyrics");
        }
    }
}
