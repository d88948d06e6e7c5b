/*
 * Declares sync controls (refresh, reset and the isSyncing check), cached and offline Album
 * streams, and a lookup of episodes for a list of track ids.
 */
package com.brivalor.domain.usecase;

import java.util.List;

import app.card.Album;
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

    boolean isSyncing();

    @NotNull
    Flow<List<Album>> observeCachedItems();

    /**
     * Synchronous snapshot of the data that observeCachedItems streams.
     */
    @NotNull
    List<Album> getCachedItems();

    @NotNull
    Flow<List<Album>> observeOfflineItems();
}
