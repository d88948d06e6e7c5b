package com.brivalor.domain.repository;

import app.card.PodcastChannelInfo;
import app.card.PodcastEpisode;
import discover.entity.PodcastEpisodeCollectionEntity;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface PodcastChannelRepository {
    @ub.l_2 Flow<Unit> observeInfo(@ub.l_2 String id);
    @ub.l_2 Flow<Unit> observeDetail(@ub.l_2 String id);
    @ub.l_2 Flow<PodcastChannelInfo> observePlaylist(@ub.l_2 String id);
    @ub.l_2 Flow<Pair<String, List<PodcastEpisode>>> observeStatus(
            @ub.l_2 String id,
            @ub.l_2 String keyword,
            boolean refresh
    );
    @ub.l_2 Flow<List<PodcastEpisodeCollectionEntity>> observeLinks(
            @ub.l_2 List<PodcastEpisode> episodes
    );
    /**
     * The types form a chain: source matches the output of observeStatus and playlist matches the
     * output of observeLinks, so both feed this merge.
     */
    @ub.l_2 Flow<Pair<String, List<PodcastEpisode>>> mergePlaylist(
            @ub.l_2 Pair<String, ? extends List<PodcastEpisode>> source,
            @ub.l_2 List<PodcastEpisodeCollectionEntity> playlist
    );
    /**
     * isMain is a plain boolean flag keyed by id, and this interface has no method to read it
     * back.
     */
    void setFlag(@ub.l_2 String id, boolean isMain);
}
