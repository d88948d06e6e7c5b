/*
 * TrackList with a numeric type, stored as a database row holding the type plus the track ids
 * joined into one content string.
 */
package com.brivalor.service.object;

import android.content.ContentValues;

public class Systemlist extends TrackList {
    public int type;

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("type", Integer.valueOf(this.type));
        values.put("content", getTrackIdsString());
        return values;
    }
}
