/*
 * Reads podcast channel data as Flows keyed by channel id. observeStatus emits a Pair of a string
 * and a PodcastEpisode list, observeLinks maps episodes to collection entities, and mergePlaylist
 * takes that Pair with those entities, so the three chain by type.
 */
package com.brivalor.domain.repository;

import app.card.PodcastChannelInfo;
import app.card.PodcastEpisode;
import discover.entity.PodcastEpisodeCollectionEntity;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface PodcastChannelRepository {
    @org.jetbrains.annotations.NotNull Flow<Unit> observeInfo(@org.jetbrains.annotations.NotNull String id);
    @org.jetbrains.annotations.NotNull Flow<Unit> observeDetail(@org.jetbrains.annotations.NotNull String id);
    @org.jetbrains.annotations.NotNull Flow<PodcastChannelInfo> observePlaylist(@org.jetbrains.annotations.NotNull String id);
    /**
     * refresh is a required primitive boolean, so every call must state it.
     */
    @org.jetbrains.annotations.NotNull Flow<Pair<String, List<PodcastEpisode>>> observeStatus(
            @org.jetbrains.annotations.NotNull String id,
            @org.jetbrains.annotations.NotNull String keyword,
            boolean refresh
    );
    @org.jetbrains.annotations.NotNull Flow<List<PodcastEpisodeCollectionEntity>> observeLinks(
            @org.jetbrains.annotations.NotNull List<PodcastEpisode> episodes
    );
    /**
     * source accepts a Pair whose list is any List subtype of PodcastEpisode, so the Pair from
     * observeStatus fits directly.
     */
    @org.jetbrains.annotations.NotNull Flow<Pair<String, List<PodcastEpisode>>> mergePlaylist(
            @org.jetbrains.annotations.NotNull Pair<String, ? extends List<PodcastEpisode>> source,
            @org.jetbrains.annotations.NotNull List<PodcastEpisodeCollectionEntity> playlist
    );
    /**
     * Synchronous and void, so nothing confirms the flag change to the caller.
     */
    void setFlag(@org.jetbrains.annotations.NotNull String id, boolean isMain);
}
