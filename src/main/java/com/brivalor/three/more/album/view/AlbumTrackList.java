/*
 * Passes an album's track list and listener straight to TrackListAdapter, adding no behaviour of
 * its own.
 */
package com.brivalor.three.more.album.view;

import com.brivalor.service.object.Track;
import com.brivalor.tracklist.base.TrackListAdapter;

import java.util.List;

public class AlbumTrackList extends TrackListAdapter {
    public AlbumTrackList(List<Track> trackList, final TrackListAdapter.TrackListAdapterListener listener) {
        super(trackList, listener);
    }
}
