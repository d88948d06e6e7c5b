/*
 * Declares the contract for storing and observing podcast playback records and metering entities.
 * Reads come back as kotlinx Flow streams, while position, status and deletion updates are void
 * calls. Media type labels are exposed both as interface constants and through the nested
 * Constants holder, whose singleton is reachable as CONSTANTS.
 */
package com.brivalor.domain.repository;

import com.brivalor.service.db.entity.PodcastMeteringEntity;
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
 * Repository for podcast episode playback records and metering data.
 */
public interface EpisodeRepository {

    /**
     * Interface fields are implicitly public static final, so each label is a compile-time
     * constant visible to every implementer; the text matches the same-named field in Constants.
     */
    @NotNull
    String EPISODE = "episode";
    @NotNull
    String EPISODE_WITH_MUSIC = "episode with music";
    @NotNull
    String AUDIO = "audio";
    @NotNull
    String SONG = "song";
    /**
     * Exposes the holder's single instance so the labels can also be reached through an object.
     */
    @NotNull
    Constants CONSTANTS = Constants.INSTANCE;

    @NotNull
    public Flow<List<PlaybackRecord>> listEpisodes();

    public void updatePosition(@NotNull PodcastEpisode podcastEpisode, long position);

    /**
     * Two types share the simple name PodcastMeteringEntity: the parameter list uses the imported
     * db entity, while the result uses the podcast.metering type, written in full because the
     * import already claims the short name.
     */
    @NotNull
    public Flow<podcast.metering.PodcastMeteringEntity> observePodcast(@NotNull List<PodcastMeteringEntity> entities);

    public void saveEpisode(@NotNull Track item, long position);

    /**
     * The list is nullable, so implementations must accept null as well as an empty list.
     */
    public void deleteEpisodes(@Nullable List<? extends TypedItem> items);

    public void clearAll();

    public void removeEpisode(long id);

    /**
     * Declared non-null, so callers need no null check on the returned record.
     */
    @NotNull
    public PlaybackRecord getEpisode(long id, long playhead, boolean completed);

    public void updateStatus(@Nullable EpisodeSpoken spoken, long bandwidth);

    @NotNull
    public Flow<Unit> playEpisode(@NotNull podcast.metering.PodcastMeteringEntity metering);

    @NotNull
    public Flow<Unit> markPlayed(long trackId);

    @NotNull
    public Flow<List<PodcastMeteringEntity>> observeDownloads();

    /**
     * Holder of the shared media type constants.
     */
    final class Constants {
        @NotNull
        public static final String EPISODE = "episode";
        @NotNull
        public static final String EPISODE_WITH_MUSIC = "episode with music";
        @NotNull
        public static final String AUDIO = "audio";
        @NotNull
        public static final String SONG = "song";
        /**
         * Package-private; the private constructor below keeps this the only instance.
         */
        static final Constants INSTANCE = new Constants();

        private Constants() {}
    }
}
