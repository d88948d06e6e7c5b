/*
 * Declares podcast content reads as Flows, some with no arguments and some by id. Three methods
 * take a list of ids and emit episodes, channel infos or recent-played items, while getDetailById
 * takes one id and emits channels with an offset. getRecentItems emits PodcastCategoryInfo and
 * getCategories emits PodcastArticlesInfo, so rely on each return type rather than the method
 * name.
 */
package com.brivalor.domain.repository;

import org.jetbrains.annotations.NotNull;
import app.card.PodcastArticlesInfo;
import app.card.PodcastCategoryInfo;
import app.card.PodcastChannelInfo;
import app.card.PodcastChannelsWithOffset;
import app.card.PodcastChartInfo;
import app.card.PodcastEpisode;
import app.card.PodcastFeaturedInfo;
import app.card.RecentPlayedInfo;
import podcast.newest.NewestEpisodeInfo;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface ContentRepository {
    @NotNull
    Flow<List<PodcastCategoryInfo>> getRecentItems();

    @NotNull
    Flow<List<NewestEpisodeInfo>> getBannerList();

    @NotNull
    Flow<List<PodcastEpisode>> getItemsByIds(@NotNull List<String> ids);

    @NotNull
    Flow<PodcastChannelsWithOffset> getDetailById(@NotNull String id);

    @NotNull
    Flow<PodcastChartInfo> getHome();

    @NotNull
    Flow<List<PodcastChannelInfo>> getPagesByIds(@NotNull List<String> ids);

    @NotNull
    Flow<List<RecentPlayedInfo>> getSongsByIds(@NotNull List<String> ids);

    @NotNull
    Flow<PodcastFeaturedInfo> getTopItem();

    @NotNull
    Flow<List<PodcastArticlesInfo>> getCategories();

    @NotNull
    Flow<List<PodcastFeaturedInfo>> getAllCategories();
}
