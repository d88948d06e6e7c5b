/*
 * Covers the local library of downloads, podcast episodes, playlists, albums and artists. Most
 * reads are Flows keyed by string ids, while a few members such as getEntity and hasPending return
 * plain values and the mutators return void, so callers can act without collecting. Two
 * PodcastEpisode types appear: app.card for track lists and favorites, discover.entity for
 * savePlaylist and observeArtist. Many observe methods emit Unit, which carries no data.
 */
package com.brivalor.domain.repository;

import app.card.PodcastEpisode;
import com.brivalor.service.db.entity.PodcastDownloadWithPlayList;
import com.brivalor.service.db.entity.PodcastPlayListEntity;
import com.brivalor.service.object.Track;
import discover.entity.PodcastEpisodeCollectionEntity;
import discover.entity.TimedText;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import app.podcast.entity.PodcastPlayList;

import java.util.List;

public interface LibraryRepository {
    /**
     * clearCache and the other void members return nothing, so their effect can only be seen
     * through later reads.
     */
    void clearCache();

    void setFavorite(@org.jetbrains.annotations.NotNull String songId, boolean isFavorite);
    /**
     * Sets favorite state and an int position for an app.card episode in one call; setFavorite, by
     * contrast, keys by songId alone.
     */
    void updateEntry(@org.jetbrains.annotations.NotNull PodcastEpisode episode, boolean isFavorite, int position);

    @org.jetbrains.annotations.NotNull
    Flow<Boolean> hasEntry(@org.jetbrains.annotations.NotNull String songId);

    /**
     * Flow counterpart of getEntity; both yield PodcastDownloadWithPlayList, but getEntity returns
     * directly and is declared never to return null.
     */
    @org.jetbrains.annotations.NotNull
    Flow<PodcastDownloadWithPlayList> observeEntity(@org.jetbrains.annotations.NotNull String downloadId);

    @org.jetbrains.annotations.NotNull
    PodcastDownloadWithPlayList getEntity(@org.jetbrains.annotations.NotNull String id);

    @org.jetbrains.annotations.NotNull
    Flow<List<PodcastEpisode>> observeTracks(@org.jetbrains.annotations.NotNull String albumId);


    void removeEntry(@org.jetbrains.annotations.NotNull String downloadId);
    @org.jetbrains.annotations.NotNull
    Flow<List<PodcastEpisode>> observeAllSongs();

    @org.jetbrains.annotations.NotNull
    Flow<List<PodcastPlayListEntity>> observeSources(@org.jetbrains.annotations.NotNull PodcastEpisode track);
    /**
     * Takes the discover.entity episode type, unlike most members here, with its PodcastPlayList
     * sources, TimedText entries and Track list; the wildcard lists accept subtypes of TimedText
     * and Track.
     */
    @org.jetbrains.annotations.NotNull
    Flow<Unit> savePlaylist(
            @org.jetbrains.annotations.NotNull discover.entity.PodcastEpisode episode,
            @org.jetbrains.annotations.NotNull List<PodcastPlayList> source,
            @org.jetbrains.annotations.NotNull List<? extends TimedText> related,
            boolean isStation,
            @org.jetbrains.annotations.NotNull List<? extends Track> playlist
    );
    @org.jetbrains.annotations.NotNull
    Flow<Unit> observeRoot();

    @org.jetbrains.annotations.NotNull
    Flow<List<PodcastPlayList>> observeLinks(@org.jetbrains.annotations.NotNull String entryId);

    @org.jetbrains.annotations.NotNull
    Flow<Unit> observeLatest();

    @org.jetbrains.annotations.NotNull
    Flow<Unit> observePlaylists(@org.jetbrains.annotations.NotNull String episodeId);

    @org.jetbrains.annotations.NotNull
    Flow<Unit> observeOne(@org.jetbrains.annotations.NotNull String episodeId);

    @org.jetbrains.annotations.NotNull
    Flow<Unit> observeDownloads(@org.jetbrains.annotations.NotNull String songId);

    @org.jetbrains.annotations.NotNull
    Flow<Unit> observeCurrent();

    @org.jetbrains.annotations.NotNull
    Flow<Unit> observeRecent();

    /**
     * isLoaded and isReady are Flows of Boolean, whereas hasPending answers synchronously with a
     * plain boolean.
     */
    @org.jetbrains.annotations.NotNull
    Flow<Boolean> isLoaded();
    boolean hasPending();

    @org.jetbrains.annotations.NotNull
    Flow<Unit> observeGroup(@org.jetbrains.annotations.NotNull String key);
    @org.jetbrains.annotations.NotNull
    Flow<List<String>> observeNames();

    /**
     * All five strings are NotNull, so a caller with no value for one must still pass a string
     * rather than null.
     */
    @org.jetbrains.annotations.NotNull
    Flow<Unit> observeResults(
            @org.jetbrains.annotations.NotNull String keyword,
            @org.jetbrains.annotations.NotNull String type,
            @org.jetbrains.annotations.NotNull String query,
            @org.jetbrains.annotations.NotNull String filter,
            @org.jetbrains.annotations.NotNull String sort
    );

    @org.jetbrains.annotations.NotNull
    Flow<Unit> observeTrack(@org.jetbrains.annotations.NotNull String id);

    @org.jetbrains.annotations.NotNull
    Flow<Unit> observeByIdList(@org.jetbrains.annotations.NotNull List<String> ids);

    /**
     * As with observeResults, every string argument is NotNull, so an unused criterion still needs
     * a non-null string.
     */
    @org.jetbrains.annotations.NotNull
    Flow<Unit> observeMatches(
            @org.jetbrains.annotations.NotNull String query,
            @org.jetbrains.annotations.NotNull String artistId,
            @org.jetbrains.annotations.NotNull String albumId,
            @org.jetbrains.annotations.NotNull String songId,
            @org.jetbrains.annotations.NotNull String keyword
    );
    @org.jetbrains.annotations.NotNull
    Flow<Boolean> isReady();

    /**
     * Maps PodcastPlayList values to long ids, the same List<Long> type that
     * ArtistNameRepository.observeNames accepts.
     */
    @org.jetbrains.annotations.NotNull
    Flow<List<Long>> observeIds(@org.jetbrains.annotations.NotNull List<PodcastPlayList> playlists);

    /**
     * Emits discover.entity.PodcastEpisode, the same type savePlaylist takes.
     */
    @org.jetbrains.annotations.NotNull
    Flow<discover.entity.PodcastEpisode> observeArtist(@org.jetbrains.annotations.NotNull String id);

    @org.jetbrains.annotations.NotNull
    Flow<List<TimedText>> observeAlbums(@org.jetbrains.annotations.NotNull String artistId);

    @org.jetbrains.annotations.NotNull
    Flow<PodcastEpisodeCollectionEntity> observeAlbum(@org.jetbrains.annotations.NotNull String albumId);

    @org.jetbrains.annotations.NotNull
    Flow<List<PodcastDownloadWithPlayList>> observeSongs(@org.jetbrains.annotations.NotNull String artistId);

    /**
     * List form of observeAlbum: one PodcastEpisodeCollectionEntity per album id in, collected as
     * a list.
     */
    @org.jetbrains.annotations.NotNull
    Flow<List<PodcastEpisodeCollectionEntity>> observeSummaries(@org.jetbrains.annotations.NotNull List<String> albumIds);

    /**
     * The isEnabled flag travels with the entry id; the Unit result does not report the new state.
     */
    @org.jetbrains.annotations.NotNull
    Flow<Unit> observeToggle(@org.jetbrains.annotations.NotNull String entryId, boolean isEnabled);
    @org.jetbrains.annotations.NotNull
    Flow<Unit> observeFavorites(boolean isAlbum);
    @org.jetbrains.annotations.NotNull
    Flow<Boolean> observeExists(@org.jetbrains.annotations.NotNull String id, @org.jetbrains.annotations.NotNull String query);

    /**
     * The count arrives as a Flow of Integer, so it is read by collecting rather than by a direct
     * call.
     */
    @org.jetbrains.annotations.NotNull
    Flow<Integer> getCount();
}
