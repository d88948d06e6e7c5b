package com.brivalor.domain.usecase;

import com.brivalor.service.object.Track;

import java.util.List;

import app.card.EpisodeSpoken;
import app.card.PodcastEpisode;
import app.card.TypedItem;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import podcast.metering.PlaybackRecord;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Use case interface for managing cached podcast episodes.
 */
public interface EpisodeCacheUseCase {

    /** Returns a stream of cached podcast episodes. */
    @NotNull
    Flow<List<PlaybackRecord>> observeCachedEpisodes();

    /**
     * Updates the last known playback position for an episode.
     *
     * @param episode the episode
     */
    void updateEpisodePosition(@NotNull PodcastEpisode episode, long timestamp);

    /**
     * Has the same parameters as EpisodeRepository.saveEpisode; position is a primitive long and
     * is always supplied.
     */
    void saveEpisode(@NotNull Track item, long position);

    /** Deletes a previously cached episode by its id. */
    void deleteEpisode(long item);

    /** Deletes a list of cached episodes. */
    void deleteEpisodes(@Nullable List<? extends TypedItem> items);

    /** Updates the status for a cached episode. */
    void updateStatus(@NotNull EpisodeSpoken spoken, long timestamp);

    /** Updates the duration for a cached episode. */
    void updateDuration(long item, long timestamp);

    /** Updates the timestamp for a cached episode. */
    void updateTimestamp(long item, long timestamp);

    /**
     * Emits Unit only, so callers learn completion or error, not data.
     */
    @NotNull
    Flow<Unit> observeRecent();
}
