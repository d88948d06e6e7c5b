/*
 * Acts as the podcast screens' presenter: load methods pass requests to the PodcastManager with
 * the presenter itself as listener, and the callbacks turn the returned entities into card models
 * through PodcastFactory. Each result goes to whichever view callback (chart, category, featured
 * or podcast) is attached at that moment; a view that is null drops the result silently. Channel
 * episodes take two steps: the loaded list is cached, saved-episode states are requested for it,
 * and only the merged list reaches the podcast view. Most error, empty and code callbacks first
 * add the presenter to KKApp.listeners, then notify their view.
 */
package com.brivalor.discover.v5.podcast.presenter

import app.card.PodcastEpisode
import com.brivalor.api.implementation.podcast.PodcastCategoryApi
import com.brivalor.api.implementation.podcast.PodcastChannelEpisodesApi
import com.brivalor.discover.model.PodcastManager
import com.brivalor.ui.KKApp
import discover.entity.PodcastChannelEntity
import discover.entity.PodcastEpisodeCollectionEntity
import discover.entity.PodcastEpisode as PodcastEpisodeEntity
import discover.entity.PodcastShow
import podcast.factory.PodcastFactory
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.core.component.KoinComponent
import app.views.AlbumCallback
import app.views.ListCallback
import app.views.PlaybackCallback
import app.views.VisibleCallback

/**
 * Implements every listener interface it needs, so a single instance can be passed as the callback
 * to any PodcastManager request.
 */
class PodcastPresenter(private val podcastManager: PodcastManager) : KoinComponent, CoroutineScope, PodcastManager.Listener.ChannelChartListener, PodcastManager.Listener.CategoryListener, PodcastManager.Listener.ChannelEpisodesListener, PodcastManager.Listener.EpisodeChartListener, PodcastManager.Listener.FeaturedListener, PodcastManager.Listener.PlaybackListener, PodcastManager.Listener.SavedEpisodesListener {

    companion object {
        const val TYPE_CHART = "chart"
        const val TYPE_PAST_FEATURED = "past_featured"
        const val TYPE_NEWEST_EPISODE = "newest_episode"
        const val TYPE_CATEGORY = "category"
        const val TYPE_ARTICLE = "article"
        const val TYPE_CHANNEL = "channel"
        const val TYPE_EPISODE = "episode"
        /**
         * ChartCardViewHolder uses this to turn a row's adapter position into chart ranks.
         */
        const val CHANNELS_PER_ROW = 3
    }

    /**
     * The coroutine context below comes from this scope, so any coroutine launched on the
     * presenter runs on the main dispatcher.
     */
    private val scope = MainScope()
    private var chartView: AlbumCallback? = null

    private var category: String
    /**
     * Paging offset from the last category response, sent with the next non-reset category load.
     */
    private var cursor: String
    private var categoryView: PlaybackCallback? = null
    /**
     * Paging offset from the last channel-episodes response, passed to the podcast view along with
     * the merged list.
     */
    private var featuredCursor: String
    private var podcastView: ListCallback? = null

    /**
     * Episodes waiting for their saved states; non-null only between onChannelEpisodesLoaded and
     * the saved-episodes result.
     */
    private var cachedChannels: MutableList<PodcastEpisode>? = null
    private var featuredView: VisibleCallback? = null

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Cursors start empty, the same value loadCategory sends on reset.
     */
    init {
        cursor = ""
        category = ""
        featuredCursor = ""
    }

    /**
     * A null list sends no request, so neither saved-episodes callback fires and the podcast view
     * gets nothing.
     */
    private fun requestChannels(channels: MutableList<PodcastEpisode>?) {
        channels?.let {
            podcastManager.requestSavedEpisodes(it, this)
        }
    }

    fun clearFeaturedView() {
        featuredView = null
    }

    /**
     * With reset false the stored offset is reused: after a response with offset "20",
     * loadCategory(false, c) sends "20".
     */
    fun loadCategory(reset: Boolean, category: String) {
        podcastManager.requestCategoryEpisodes(category, if (reset) "" else cursor, this)
        this.category = category
    }

    fun loadChart() {
        podcastManager.requestChannelChart(this)
    }

    fun loadPastFeatured() {
        podcastManager.requestEpisodeChart(this)
    }

    fun loadFeature(featureId: String) {
        podcastManager.requestFeatured(featureId, this)
    }

    override fun onChannelEpisodesFailed(position: Int) {
        attachToKKApp()
        podcastView?.onPositionChanged(position)
    }

    /**
     * A null response or paging leaves the cursor empty, so the next non-reset load sends the same
     * cursor as a reset.
     */
    override fun onCategoryLoaded(response: PodcastCategoryApi.PodcastCategoryEntity?) {
        cursor = response?.paging?.offset.orEmpty()
        categoryView?.onMetadataReceived(response?.data?.category, response?.data?.name, cursor, PodcastFactory.createChannels(response?.data?.channels))
    }

    override fun onPlaybackStarted() {
        podcastView?.onEmpty()
    }

    override fun onPlaybackStopped() {
        podcastView?.onError()
    }

    override fun onChannelEpisodeParsed(channel: PodcastChannelEntity?) {
        channel?.let {
            podcastView?.onDeselected(PodcastFactory.createChannelItem(it))
        }
    }

    override fun onFeaturedLoaded(show: PodcastShow?) {
        show?.let {
            featuredView?.onVisibleEntity(PodcastFactory.createFeatured(it))
        }
    }

    override fun onPlaybackError(code: Int, message: String) {
        attachToKKApp()
        podcastView?.onItemInserted(code, message)
    }

    override fun onCategoryFailed(position: Int) {
        attachToKKApp()
        categoryView?.onProgressUpdated(position)
    }

    /**
     * Episodes are not shown yet; they wait in cachedChannels until onSavedEpisodesLoaded or
     * onSavedEpisodesFailed handles them.
     */
    override fun onChannelEpisodesLoaded(response: PodcastChannelEpisodesApi.PodcastChannelEpisodesEntity?) {
        featuredCursor = response?.paging?.offset.orEmpty()
        cachedChannels = PodcastFactory.createEpisodes(response?.data)
        requestChannels(cachedChannels)
    }

    override fun onEpisodeChartFailed(position: Int) {
        attachToKKApp()
        chartView?.onItemMoved(position)
    }

    override fun onEpisodeChartLoaded(list: List<PodcastEpisodeEntity>?) {
        // A null list becomes an empty one, so the view still receives a section.
        chartView?.onAlbumAdded(PodcastFactory.createEpisodeSection(list ?: arrayListOf()))
    }

    override fun onChartLoaded(list: List<PodcastChannelEntity>?) {
        chartView?.onAlbumRemoved(PodcastFactory.createChannelSection(list ?: arrayListOf()))
    }

    override fun onFeaturedError(position: Int) {
        attachToKKApp()
        featuredView?.onPositionChanged(position)
    }

    override fun onChannelEpisodesEmpty(position: Int) {
        attachToKKApp()
        podcastView?.onCountChanged(position)
    }

    /**
     * Acts only while a merge is pending; a null or empty list delivers the episodes unchanged,
     * and a null isCollected counts as false.
     */
    override fun onSavedEpisodesLoaded(list: List<PodcastEpisodeCollectionEntity>?) {
        cachedChannels?.let {
            // Copy the collected state onto the first cached episode with the same id
            list?.takeIf { it.isNotEmpty() }?.forEach { item ->
                it.firstOrNull { it.id == item.id }?.isCollected = item.isCollected ?: false
            }
            // The view gets a copy of the list, and clearing the cache makes any later
            // saved-episodes result a no-op.
            podcastView?.onListLoaded(featuredCursor, it.toMutableList())
            cachedChannels = null
        }
    }

    /**
     * The view is notified only if a merge was pending; the cached episodes are then dropped.
     */
    override fun onSavedEpisodesFailed(position: Int) {
        attachToKKApp()
        cachedChannels?.let {
            podcastView?.onPositionChanged(position)
            cachedChannels = null
        }
    }

    override fun onPlaybackCode(position: Int) {
        attachToKKApp()
        podcastView?.onPageChanged(position)
    }

    override fun onChartFailed(position: Int) {
        attachToKKApp()
        chartView?.onItemRemoved(position)
    }

    fun setCategoryView(categoryView: PlaybackCallback) {
        this.categoryView = categoryView
    }

    fun setChartView(chartView: AlbumCallback) {
        this.chartView = chartView
    }

    fun setFeaturedView(featuredView: VisibleCallback) {
        this.featuredView = featuredView
    }

    fun setPodcastView(podcastView: ListCallback) {
        this.podcastView = podcastView
    }

    fun attachToKKApp() {
        KKApp.listeners.add(this)
    }

    fun clearCategoryView() {
        categoryView = null
    }

    fun clearChartView() {
        chartView = null
    }
}
