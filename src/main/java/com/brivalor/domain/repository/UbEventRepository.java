/*
 * Declares the contract for cached podcast albums and channel sections, and for building
 * user-behaviour tracking parameters from an episode. A Boolean stream reports whether tracking is
 * on; refresh and reset are control calls, and isEnabled is a synchronous check. The nested
 * DefaultImpls lets Java callers use the Kotlin default for getUBEvent.
 */
package com.brivalor.domain.repository;

import java.util.List;

import app.behavior.BehaviorCriteria;
import app.behavior.TrackingParams;
import app.card.Album;
import app.card.PodcastChannelInfo;
import app.card.PodcastEpisode;
import app.card.PodcastEpisodeSyncEntity;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Repository interface for podcast channel data and UB (user behavior) event creation.
 */
public interface UbEventRepository {

    @NotNull
    Flow<Boolean> observeUbEnabled();

    void refresh();

    void reset();

    boolean isEnabled();

    /**
     * itemType is non-null here; only the DefaultImpls bridge substitutes "podcast" when it is
     * omitted.
     */
    @NotNull
    TrackingParams getUBEvent(@NotNull String stage, @NotNull String searchKeyword, @NotNull String itemType, @Nullable BehaviorCriteria type, @NotNull PodcastEpisode item);

    /**
     * Synchronous snapshot; observeCachedItems gives the same data as a stream.
     */
    @NotNull
    List<Album> getCachedItems();

    @NotNull
    Flow<List<Album>> observeCachedItems();

    /**
     * Emits Unit to signal completion rather than carrying data.
     */
    @NotNull
    Flow<Unit> saveItems(@NotNull List<? extends Album> items);

    @NotNull
    Flow<List<String>> observeKeys();

    @NotNull
    List<PodcastEpisode> filterEpisodes(@NotNull List<PodcastEpisode> episodes);

    @NotNull
    Flow<List<Album>> observeItemsByType(@NotNull List<? extends Album> items, @NotNull String key);

    @NotNull
    Flow<List<PodcastEpisodeSyncEntity>> observeSections();

    @NotNull
    Flow<List<Album>> observeItemsFor(@NotNull List<PodcastChannelInfo> infos);

    /**
     * Default-argument helpers; {@code itemType} of {@link UbEventRepository#getUBEvent} defaults to "podcast".
     */
    final class DefaultImpls {
        /**
         * The mask has one bit per parameter, counting from stage as bit 0, so itemType is bit 2
         * (value 4). For example, mask 4 calls getUBEvent with "podcast" in place of itemType,
         * while mask 0 passes every argument unchanged.
         */
        public static TrackingParams getUBEvent$default(UbEventRepository repository, String stage, String searchKeyword, String itemType, BehaviorCriteria type, PodcastEpisode item, int mask, Object handler) {
            // A non-null handler marks a super call with defaults, which this bridge cannot
            // dispatch, so it throws instead.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUBEvent");
            }
            return repository.getUBEvent(stage, searchKeyword, (mask & 4) != 0 ? "podcast" : itemType, type, item);
        }
    }
}
