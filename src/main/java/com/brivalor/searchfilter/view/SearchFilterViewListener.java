package com.brivalor.searchfilter.view;

import app.annotation3.NonNull2;
import com.brivalor.service.object.Track;

/**
 * Play, move and remove callbacks carry the track's position; selection passes the track alone.
 */
public interface SearchFilterViewListener {
    void onFilterCleared();
    void onFilterReset();

    void onTrackSelected(@NonNull2 Track track);
    void onTrackPlayed(@NonNull2 Track track, int position);
    void onTrackMoved(@NonNull2 Track track, int position);
    void onTrackRemoved(@NonNull2 Track track, int position);
}
