package com.brivalor.ui.listener;

import com.brivalor.service.object.Track;

/**
 * Hears a tap on a track row, with the row's position and its track.
 */
public interface TrackItemClickListener {
    void onTrackClicked(int position, Track track);
}
