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
    void clearCache();

    /**
     * setFavorite is keyed by a String song id, while updateEntry takes the episode object plus an
     * int position.
     */
    void setFavorite(@ub.l_2 String songId, boolean isFavorite);
    void updateEntry(@ub.l_2 PodcastEpisode episode, boolean isFavorite, int position);

    @ub.l_2
    Flow<Boolean> hasEntry(@ub.l_2 String songId);

    @ub.l_2
    Flow<PodcastDownloadWithPlayList> observeEntity(@ub.l_2 String downloadId);

    /**
     * Unlike most members, this returns the entity directly instead of as a Flow.
     */
    @ub.l_2
    PodcastDownloadWithPlayList getEntity(@ub.l_2 String id);

    @ub.l_2
    Flow<List<PodcastEpisode>> observeTracks(@ub.l_2 String albumId);


    void removeEntry(@ub.l_2 String downloadId);
    @ub.l_2
    Flow<List<PodcastEpisode>> observeAllSongs();

    @ub.l_2
    Flow<List<PodcastPlayListEntity>> observeSources(@ub.l_2 PodcastEpisode track);
    /**
     * The wildcard lists accept lists of TimedText or Track subtypes. The implementation can read
     * from them but cannot add to them.
     */
    @ub.l_2
    Flow<Unit> savePlaylist(
            @ub.l_2 PodcastEpisodeEntity episode,
            @ub.l_2 List<PodcastPlayList> source,
            @ub.l_2 List<? extends TimedText> related,
            boolean isStation,
            @ub.l_2 List<? extends Track> playlist
    );
    @ub.l_2
    Flow<Unit> observeRoot();

    @ub.l_2
    Flow<List<PodcastPlayList>> observeLinks(@ub.l_2 String entryId);

    @ub.l_2
    Flow<Unit> observeLatest();

    @ub.l_2
    Flow<Unit> observePlaylists(@ub.l_2 String episodeId);

    @ub.l_2
    Flow<Unit> observeOne(@ub.l_2 String episodeId);

    @ub.l_2
    Flow<Unit> observeDownloads(@ub.l_2 String songId);

    @ub.l_2
    Flow<Unit> observeCurrent();

    @ub.l_2
    Flow<Unit> observeSync();

    @ub.l_2
    Flow<Boolean> isLoaded();
    boolean hasPending();

    @ub.l_2
    Flow<Unit> observeGroup(@ub.l_2 String key);
    @ub.l_2
    Flow<List<String>> observeNames();

    /**
     * Five String parameters come in a row, and the compiler cannot catch a swapped argument, so
     * keep the declared order.
     */
    @ub.l_2
    Flow<Unit> observeResults(
            @ub.l_2 String keyword,
            @ub.l_2 String type,
            @ub.l_2 String query,
            @ub.l_2 String filter,
            @ub.l_2 String sort
    );

    @ub.l_2
    Flow<Unit> observeTrack(@ub.l_2 String id);

    @ub.l_2
    Flow<Unit> observeByIdList(@ub.l_2 List<String> ids);

    /**
     * This has the same risk as observeResults: five Strings, matched only by position.
     */
    @ub.l_2
    Flow<Unit> observeMatches(
            @ub.l_2 String query,
            @ub.l_2 String artistId,
            @ub.l_2 String albumId,
            @ub.l_2 String songId,
            @ub.l_2 String keyword
    );
    @ub.l_2
    Flow<Boolean> isReady();

    @ub.l_2
    Flow<List<Long>> observeIds(@ub.l_2 List<PodcastPlayList> playlists);

    @ub.l_2
    Flow<discover.entity.PodcastEpisode> observeArtist(@ub.l_2 String id);

    @ub.l_2
    Flow<List<TimedText>> observeAlbums(@ub.l_2 String artistId);

    @ub.l_2
    Flow<PodcastEpisodeCollectionEntity> observeAlbum(@ub.l_2 String albumId);

    @ub.l_2
    Flow<List<PodcastDownloadWithPlayList>> observeSongs(@ub.l_2 String artistId);

    @ub.l_2
    Flow<List<PodcastEpisodeCollectionEntity>> observeSummaries(@ub.l_2 List<String> albumIds);

    @ub.l_2
    Flow<Unit> observeToggle(@ub.l_2 String entryId, boolean isEnabled);
    @ub.l_2
    Flow<Unit> observeFavorites(boolean isAlbum);
    @ub.l_2
    Flow<Boolean> observeExists(@ub.l_2 String id, @ub.l_2 String query);

    @ub.l_2
    Flow<Integer> getCount();
}
