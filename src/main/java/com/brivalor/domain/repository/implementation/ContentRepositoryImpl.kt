package com.brivalor.domain.repository.implementation

import android.content.Context
import app.card.PodcastArticlesInfo
import app.card.PodcastCategoryInfo
import app.card.PodcastChannelChartColumnInfo
import app.card.PodcastChannelChartItemInfo
import app.card.PodcastChannelInfo
import app.card.PodcastChannelsWithOffset
import app.card.PodcastChartInfo
import app.card.PodcastEpisode
import app.card.PodcastFeaturedInfo
import app.card.RecentPlayedInfo
import com.brivalor.discover.v5.podcast.presenter.PodcastPresenter
import com.brivalor.domain.repository.ContentRepository
import com.brivalor.repository.remote.api.PodcastApi
import com.brivalor.repository.remote.util.RequestHeaders
import com.brivalor.service.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import podcast.factory.PodcastFactory
import podcast.newest.NewestEpisodeInfo

/**
 * Podcast sections from the podcast API, built with PodcastFactory. Empty answers give empty
 * section lists.
 */
class ContentRepositoryImpl(
    private val context: Context,
    private val podcastApi: PodcastApi
) : ContentRepository {

    override fun getRecentItems(): Flow<List<PodcastCategoryInfo>> {
        return podcastApi.fetchPodcastCategories(RequestHeaders.sidHeaders(), 16).map { entity ->
            entity.data.orEmpty().map {
                PodcastCategoryInfo(it.category, PodcastPresenter.TYPE_CATEGORY, it.name, PodcastFactory.createChannels(it.channels))
            }
        }
    }

    override fun getBannerList(): Flow<List<NewestEpisodeInfo>> {
        return podcastApi.fetchPodcastNewestEpisode(RequestHeaders.sidHeaders()).map { entity ->
            val episodes = entity.data.orEmpty().map { it.toPlayableEpisode() }
            if (episodes.isEmpty()) {
                emptyList()
            } else {
                listOf(NewestEpisodeInfo("", PodcastPresenter.TYPE_NEWEST_EPISODE, PodcastPresenter.TYPE_NEWEST_EPISODE, episodes, false))
            }
        }
    }

    /**
     * A refused request gives no episodes, so For You leaves their section out and shows the others.
     */
    override fun getItemsByIds(ids: List<String>): Flow<List<PodcastEpisode>> {
        return podcastApi.fetchPodcastEpisodeList(RequestHeaders.sidHeaders(), ids.joinToString(","))
            .map { PodcastFactory.createEpisodes(it.data) }
            .catch { emit(mutableListOf()) }
    }

    /**
     * id is the paging offset of the followed channels.
     */
    override fun getDetailById(id: String): Flow<PodcastChannelsWithOffset> {
        return podcastApi.fetchPodcastChannelFollowings(RequestHeaders.sidHeaders(), id, 50).map {
            PodcastChannelsWithOffset(it.paging?.offset.orEmpty(), PodcastFactory.createChannels(it.data))
        }
    }

    /**
     * The tab's chart card lists its channels in columns of CHANNELS_PER_ROW (ChartCardViewHolder).
     */
    override fun getHome(): Flow<PodcastChartInfo> {
        return podcastApi.fetchPodcastChannelChart(RequestHeaders.sidHeaders()).map { entity ->
            PodcastFactory.createChannelSection(entity.data.orEmpty()).let { chart ->
                chart.copy(items = chart.items.orEmpty().filterIsInstance<PodcastChannelChartItemInfo>()
                    .chunked(PodcastPresenter.CHANNELS_PER_ROW).map { PodcastChannelChartColumnInfo(it) })
            }
        }
    }

    override fun getPagesByIds(ids: List<String>): Flow<List<PodcastChannelInfo>> {
        return podcastApi.fetchPodcastChannels(RequestHeaders.sidHeaders(), ids.joinToString(",")).map { PodcastFactory.createChannels(it.data) }
    }

    /**
     * ids are the recently played channels; they come back as one recently played section.
     */
    override fun getSongsByIds(ids: List<String>): Flow<List<RecentPlayedInfo>> {
        return getPagesByIds(ids).map { channels ->
            if (channels.isEmpty()) {
                emptyList()
            } else {
                listOf(RecentPlayedInfo("recently_played", "", context.getString(R.string.podcast_recently_played_title), channels, false))
            }
        }
    }

    override fun getTopItem(): Flow<PodcastFeaturedInfo> {
        return podcastApi.fetchPodcastFeaturedList(RequestHeaders.sidHeaders(), "", 1, null).map { PodcastFactory.createFeatured(it.data!!.first()) }
    }

    override fun getCategories(): Flow<List<PodcastArticlesInfo>> {
        return podcastApi.fetchPodcastArticles(RequestHeaders.sidHeaders(), 10).map { entity ->
            entity.data?.takeIf { it.isNotEmpty() }?.let { listOf(PodcastFactory.createArticleSection(it)) } ?: emptyList()
        }
    }

    override fun getAllCategories(): Flow<List<PodcastFeaturedInfo>> {
        return podcastApi.fetchPodcastFeaturedList(RequestHeaders.sidHeaders(), "", 12, null).map { entity ->
            entity.data.orEmpty().map { PodcastFactory.createFeatured(it) }
        }
    }
}
