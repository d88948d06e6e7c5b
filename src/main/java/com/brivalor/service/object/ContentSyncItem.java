/*
 * Stores a track list as a database row of a kind number plus the inherited track-id string.
 */
package com.brivalor.service.object;

import android.content.ContentValues;

public class ContentSyncItem extends TrackList {
    public static class SyncItemType {
        public static final int KIND_PLAIN = 0;
        public static final int KIND_SPECIAL = 1;
    }

    /**
     * Holds one of the SyncItemType kinds and is written unchanged to the "type" column.
     */
    public int type;

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("content", getTrackIdsString());
        return values;
    }
}
