package com.brivalor.domain.repository;

import app.annotation3.NonNull2;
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

/**
 * Each element type comes from the declared return type. For example, getCategories yields
 * PodcastArticlesInfo items and getAllCategories yields PodcastFeaturedInfo items.
 */
public interface ContentRepository {
    @NonNull2
    Flow<List<PodcastCategoryInfo>> getRecentItems();

    @NonNull2
    Flow<List<NewestEpisodeInfo>> getBannerList();

    @NonNull2
    Flow<List<PodcastEpisode>> getItemsByIds(@NonNull2 List<String> ids);

    @NonNull2
    Flow<PodcastChannelsWithOffset> getDetailById(@NonNull2 String id);

    @NonNull2
    Flow<PodcastChartInfo> getHome();

    @NonNull2
    Flow<List<PodcastChannelInfo>> getPagesByIds(@NonNull2 List<String> ids);

    @NonNull2
    Flow<List<RecentPlayedInfo>> getSongsByIds(@NonNull2 List<String> ids);

    @NonNull2
    Flow<PodcastFeaturedInfo> getTopItem();

    @NonNull2
    Flow<List<PodcastArticlesInfo>> getCategories();

    @NonNull2
    Flow<List<PodcastFeaturedInfo>> getAllCategories();
}
