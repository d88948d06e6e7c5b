/*
 * Represents one inbox message parsed from JSON. The text is converted from HTML to plain text,
 * the timestamp is scaled from seconds to milliseconds, and optional photo and sender details are
 * taken from extra_info. A sender userId of -1 marks a message with no sender, which hasSender and
 * clearContent rely on.
 */
package com.brivalor.service.object;

import android.text.Html;

import java.io.Serializable;

import org.json.JSONObject;

public class MyBoxMessage implements Serializable {
    public long msgId = -1;
    public long fromId = -1;
    public long timestamp = 0; // milli-second unix time
    public boolean isFromOfficial = false;
    public boolean isHidden = false;
    public String fromName = "";
    public String message = "";

    public String subtitle = "";

    public Track track;
    public String photoUrl = "";
    public String photoUrlSmall = "";
    public String resUrl = "";

    public MyBoxUser sender = new MyBoxUser();

    public MyBoxMessage() {
    }

    public MyBoxMessage(JSONObject jsonMessage) {
        fromId = jsonMessage.optLong("from_id");
        // Any nonzero from_type counts as official.
        isFromOfficial = jsonMessage.optInt("from_type") != 0;
        fromName = jsonMessage.optString("from_name");
        message = htmlToText(jsonMessage.optString("msg"));
        timestamp = jsonMessage.optLong("ts") * 1000L;

        msgId = jsonMessage.optLong("msg_id");
        resUrl = jsonMessage.optString("res_url");

        JSONObject jsonExtraInfo = jsonMessage.optJSONObject("extra_info");
        if (jsonExtraInfo != null) {
            photoUrl = jsonExtraInfo.optString("photo_url");
            photoUrlSmall = jsonExtraInfo.optString("photo_url_s");

            // This defaults to -1 when msno is absent, so hasSender stays false.
            sender.userId = jsonExtraInfo.optLong("msno", -1);
            sender.nickname = jsonExtraInfo.optString("nickname");
        }
    }

    public static String htmlToText(String s) {
        String text = s;
        try {
            // Escaping "<" first makes tags in the raw text display literally. Newlines become
            // <br> so that fromHtml keeps them as line breaks.
            text = text.replace("<", "&lt;");
            text = text.replace("\n", "<br>");
            text = Html.fromHtml(text).toString();
            if (text.contains("[song_info]")) {
                int end = text.indexOf("[song_info]");
                // Text before the marker is kept, e.g. "hello[song_info]..." becomes "hello". A
                // marker at index 0 leaves an empty message.
                if (end >= 1) {
                    text = text.substring(0, end);
                } else {
                    text = "";
                }

            }
        } catch (Exception e) {
            // fall back to the unconverted input
            text = s;
        }
        return text;
    }

    public boolean hasSender() {
        return sender.userId != -1;
    }

    /**
     * Blanks the text and the sender identity while keeping ids, photos and the timestamp.
     */
    public void clearContent() {
        message = "";
        if (this.hasSender()) {
            sender.userId = -1;
            sender.nickname = "";
        }
    }
}
