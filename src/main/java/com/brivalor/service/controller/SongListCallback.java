/*
 * Callback that receives loaded tracks; the list may be null, so implementations have to check it.
 */
package com.brivalor.service.controller;

import app.annotation3.Nullable2;
import com.brivalor.service.object.Track;

import java.util.List;

public interface SongListCallback {
    void onSongsLoaded(@Nullable2 List<Track> tracks);
}
