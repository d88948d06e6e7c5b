package com.brivalor.service.object;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoItem {
    public String id = "";
    public String title = "";
    public String subtitle = "";
    public String source = "";  // brivalor, youtube
    public String thumbnailUrl = "";
    public String youtubeId = "";
    public String brivalorUrl = "";

    public VideoItem() {
    }

    /**
     * Compares against the source key from JSON. An empty or unknown source is not YouTube.
     */
    public boolean isYoutube() {
        return VideoSource.SOURCE_YOUTUBE.equals(source);
    }

    public VideoItem(JSONObject json) {
        id = json.optString("id");
        title = json.optString("title");
        subtitle = json.optString("subtitle");
        source = json.optString("source");
        thumbnailUrl = json.optString("thumbnail");

        // A non-empty YouTube id ends parsing, so brivalorUrl stays empty for YouTube videos.
        JSONObject youtube = json.optJSONObject("youtube");
        if (youtube != null) {
            youtubeId = youtube.optString("id");
            if (!TextUtils.isEmpty(youtubeId)) {
                return;
            }
        }

        JSONObject brivalor = json.optJSONObject("brivalor");
        if (brivalor != null) {
            JSONArray contents = brivalor.optJSONArray("contents");
            if (contents != null) {
                // Each entry overwrites brivalorUrl until one named "hd". Example: sd=A, hd=B, x=C
                // gives B; without an hd entry the last url wins.
                for (int i = 0; i < contents.length(); ++i) {
                    JSONObject childJson = contents.optJSONObject(i);
                    brivalorUrl = childJson.optString("url");
                    if (childJson.optString("name").equals("hd")) {
                        break;
                    }
                }
            }
        }
    }

    public class VideoSource {
        public static final String SOURCE_BRIVALOR = "brivalor";
        public static final String SOURCE_YOUTUBE = "youtube";
    }
}
