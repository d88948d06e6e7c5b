package com.brivalor.domain.usecase;

import java.util.List;

import card.PodcastChannel;
import app.card.PodcastEpisode;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;

/**
 * Use case interface for playlist synchronization operations.
 */
public interface PlaylistSyncUseCase {

    @NotNull
    Flow<List<PodcastEpisode>> observePlaylistTracks(@NotNull List<String> p_track_ids);

    void refresh();

    void reset();

    /**
     * Answers synchronously with a plain boolean.
     */
    boolean isSyncing();

    @NotNull
    Flow<List<PodcastChannel>> observeCachedItems();

    /**
     * Returns a direct list, while observeCachedItems gives a Flow of the same element type.
     */
    @NotNull
    List<PodcastChannel> getCachedItems();

    @NotNull
    Flow<List<PodcastChannel>> observeOfflineItems();
}
