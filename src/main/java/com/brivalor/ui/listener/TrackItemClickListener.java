package com.brivalor.ui.listener;

import com.brivalor.service.object.Track;

/**
 * Hears a tap on a track row, with the row's position and its track.
 */
public abstract class TrackItemClickListener extends ItemCallback {
    public abstract void onTrackClicked(int position, Track track);

    @Override
    public void onItemUpdated(int position, Track track) {
        onTrackClicked(position, track);
    }
}
