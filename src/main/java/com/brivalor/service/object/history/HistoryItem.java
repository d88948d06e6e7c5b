/*
 * Base for play history entries. Subclasses supply the id, type, name, creator, image template and
 * explicit flag, and toContentValues gathers them into one row of column values.
 */
package com.brivalor.service.object.history;

import android.content.ContentValues;

import org.json.JSONObject;

public abstract class HistoryItem {
    /**
     * Strings that getType returns; for example, AlbumHistoryItem returns album and
     * UserPlaylistHistoryItem returns user_playlist.
     */
    public class ItemType {
        public static final String track = "track";
        public static final String album = "album";
        public static final String artist = "artist";
        public static final String podcastChannel = "podcast_channel";
        public static final String podcastEpisode = "podcast_episode";
        public static final String localPlaylist = "local_playlist";
        public static final String userPlaylist = "user_playlist";
        public static final String virtualPlaylist = "virtual_playlist";
    }
    /**
     * toContentValues does not write timestamp; it stays 0 unless a caller sets it.
     */
    public long timestamp = 0;
    public abstract String getCreatorName();
    public abstract String getContentId();
    public abstract String getName();
    public abstract Object getContent();
    public abstract String getUrlTemplate();
    public abstract String getType();
    public abstract boolean isExplicit();

    /**
     * Calls each subclass getter once to build the row. The row omits timestamp and getContent, so
     * a reader of the row cannot rebuild the wrapped object from it.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("content_id", getContentId());
        values.put("type", getType());
        values.put("name", getName());
        values.put("creator_name", getCreatorName());
        values.put("url_template", getUrlTemplate());
        values.put("is_explicit", isExplicit());
        return values;
    }

    // No JSON form by default.
    public JSONObject toJson() {
        return null;
    }
}
