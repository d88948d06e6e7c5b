/*
 * Listener for a search-filter view: two filter events without arguments, and four track events
 * that pass the Track and, for play, move and remove, an int position.
 */
package com.brivalor.searchfilter.view;

import org.jetbrains.annotations.NotNull;
import com.brivalor.service.object.Track;

public interface SearchFilterViewListener {
    void onFilterCleared();
    void onFilterReset();

    void onTrackSelected(@NotNull Track track);
    void onTrackPlayed(@NotNull Track track, int position);
    void onTrackMoved(@NotNull Track track, int position);
    void onTrackRemoved(@NotNull Track track, int position);
}
