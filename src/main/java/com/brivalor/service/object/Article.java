/*
 * Builds an article entry from JSON, taking title, body and photo URL each from the first of
 * several alternative keys that is present. Each highlight entry names a field and gives a list of
 * offset and length pairs. applyHighlights then wraps those character ranges of the title or body
 * in colored font tags.
 */
package com.brivalor.service.object;

import android.util.SparseIntArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Article {

    public static class UrlConstants {
        public static String M_PORTAL = "m_portal";
        public static String HTTP_SCHEME = "http";
        public static String PROTOCOL_KEY = "protocol";
    }

    public static class HighlightField {
        public static String TITLE = "title";
        public static String BODY = "body";
    }

    public String title = "";
    public String subtitle = "";
    public String body = "";
    public String publicTime = "";
    public String photoUrl = "";
    public String urlType = "";
    public String url = "";

    public Article() {
    }

    /**
     * Any field name other than title is applied to body. The whole keyword list is read before
     * the text changes, so a malformed keyword throws and leaves the field untouched.
     */
    private void applyHighlights(String field, JSONArray highlights) throws JSONException {
        SparseIntArray keywords = new SparseIntArray();
        for (int i = 0; i < highlights.length(); i++) {
            JSONObject object = highlights.getJSONObject(i);
            keywords.put(object.getInt("offset"), object.getInt("length"));
        }

        if (keywords.size() > 0) {
            char[] array;
            if (field.equals(HighlightField.TITLE)) {
                array = this.title.toCharArray();
            } else {
                array = this.body.toCharArray();
            }
            // count starts at -1 and only falls until a keyword sets it, so no closing tag appears
            // before the first range. Example: title abcdef with offset 2 and length 3 gives ab,
            // the opening tag, cde, the closing tag, then f.
            int count = -1;
            int i = 0;
            StringBuffer result = new StringBuffer();
            for (char letter : array) {
                // A length of 0 is treated the same as having no keyword at this index.
                if (keywords.get(i, 0) > 0) {
                    result.append("<font color=#E14A57>");
                    count = keywords.get(i);
                }
                result.append(letter);
                ++i;
                --count;

                if (count == 0) {
                    result.append("</font>");
                }
            }
            if (field.equals(HighlightField.TITLE)) {
                this.title = result.toString();
            } else {
                this.body = result.toString();
            }
        }
    }

    public Article(JSONObject json) {
        if (json.has("title")) {
            this.title = json.optString("title");
        } else if (json.has("name")) {
            this.title = json.optString("name");
        }

        this.subtitle = json.optString("subtitle");

        if (json.has("body")) {
            this.body = json.optString("body");
        } else if (json.has("descr")) {
            this.body = json.optString("descr");
        }

        this.publicTime = json.optString("public_time");

        // The photo URL falls back to cover_url and then to image_url; when none of them is
        // present, optString gives empty text.
        if (json.has("article_photo_url")) {
            this.photoUrl = json.optString("article_photo_url");
        } else if (json.has("cover_url")) {
            this.photoUrl = json.optString("cover_url");
        } else {
            this.photoUrl = json.optString("image_url");
        }

        this.urlType = json.optString("url_type");
        this.url = json.optString("url");

        JSONArray highlight = json.optJSONArray("highlight");
        if (highlight != null) {
            for (int i = 0; i < highlight.length(); ++i) {
                JSONObject object;
                // A malformed highlight entry is skipped, and a JSONException from one field's
                // keywords is swallowed, so the other entries still apply.
                try {
                    object = highlight.getJSONObject(i);
                } catch (JSONException e) {
                    continue;
                }

                if (object == null) {
                    continue;
                }

                try {
                    applyHighlights(object.optString("field"), object.getJSONArray("keywords"));
                } catch (JSONException e) {
                }
            }
        }
    }
}
