package com.brivalor.domain.usecase;

import java.util.List;

import app.card.PodcastEpisode;
import com.brivalor.service.db.entity.PodcastDownloadWithPlayList;
import com.brivalor.service.db.entity.PodcastPlayListEntity;
import discover.entity.PodcastEpisodeCollectionEntity;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;

/**
 * Use case interface for track operations.
 */
public interface TrackUseCase {
    /**
     * Returns a flow emitting the list of all tracks.
     *
     * @return non-null {@link Flow} producing a list of all tracks
     */
    @NotNull
    Flow<List<PodcastEpisode>> observeAllTracks();

    /**
     * Returns a flow of a track by its ID.
     *
     * @param id the track identifier
     * @return non-null {@link Flow} producing {@link PodcastDownloadWithPlayList} objects
     */
    @NotNull
    Flow<PodcastDownloadWithPlayList> observeTrack(@NotNull String id);

    /**
     * Emits Unit only, so callers see completion or error, not a value.
     */
    @NotNull
    Flow<Unit> observeById(@NotNull String p_id);

    @NotNull
    Flow<Unit> observeOffline(@NotNull String p_message);

    /**
     * Emits a list, which may hold any number of entities for the argument.
     */
    @NotNull
    Flow<List<PodcastDownloadWithPlayList>> observeEntities(@NotNull String p_subtitle);

    @NotNull
    Flow<Unit> observeSaved(@NotNull String p_account);

    /**
     * Sets a track as favorite or removes it from favorites.
     *
     * @param id the track identifier
     * @param check whether to set as favorite (true) or remove from favorites (false)
     */
    void setFavorite(@NotNull String id, boolean check);

    /**
     * The count arrives as a boxed Integer inside a Flow.
     */
    @NotNull
    Flow<Integer> getCount();

    /**
     * p_is_added is a primitive boolean and must always be given.
     */
    @NotNull
    Flow<Unit> setDownloaded(@NotNull String p_track_id, boolean p_is_added);

    @NotNull
    Flow<Unit> observeDownloads();

    @NotNull
    Flow<Unit> observeAll();

    @NotNull
    Flow<Unit> removeById(@NotNull String p_id);

    /**
     * Takes an episode, a boolean and an int, in that order; none of them may be null.
     */
    void updateProgress(@NotNull PodcastEpisode p_track_id, boolean p_added_at, int p_only_not_uploaded);

    @NotNull
    Flow<List<PodcastEpisode>> observeByAlbum(@NotNull String p_id);

    /**
     * Accepts a list of ids and emits one list in reply.
     */
    @NotNull
    Flow<List<PodcastEpisodeCollectionEntity>> observeByIds(@NotNull List<String> p_track_ids);

    /**
     * Answers through a Flow rather than as a direct boolean.
     */
    @NotNull
    Flow<Boolean> observeExists(@NotNull String p_id);

    /**
     * All five parameters are Strings in the same order as saveRecord, so swapped arguments still
     * compile and each call must keep the order.
     */
    @NotNull
    Flow<Unit> updateRecord(@NotNull String id, @NotNull String title, @NotNull String album, @NotNull String description, @NotNull String filePath);

    /**
     * Uses the same five-String order as updateRecord, and callers must match it exactly.
     */
    @NotNull
    Flow<Unit> saveRecord(@NotNull String id, @NotNull String title, @NotNull String album, @NotNull String description, @NotNull String filePath);

    /**
     * Takes five String parameters, so a swapped pair compiles unnoticed and the order must be
     * checked at each call.
     */
    @NotNull
    Flow<List<PodcastDownloadWithPlayList>> observeMatches(@NotNull String p_playlist_ids, @NotNull String p_track_id, @NotNull String p_add_without_duplicate, @NotNull String p_about, @NotNull String p_description);

    /**
     * Returns a flow of playlist entities for a track.
     *
     * @param p_track_id the track
     * @return non-null {@link Flow} producing {@link PodcastPlayListEntity} lists
     */
    @NotNull
    Flow<List<PodcastPlayListEntity>> observeFiles(@NotNull PodcastEpisode p_track_id);

    /**
     * Takes a list of ids and emits Unit only.
     */
    @NotNull
    Flow<Unit> deleteByIds(@NotNull List<String> p_track_ids);
}
