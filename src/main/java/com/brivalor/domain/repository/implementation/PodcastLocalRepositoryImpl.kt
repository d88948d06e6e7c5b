/*
 * Keeps podcast section data in memory and builds tracking parameters for podcast screens. A
 * single mutable album list is shared by every method: saveItems appends to it, reset empties it,
 * observeItemsFor swaps in the recently played section, and the getters expose it directly.
 * cachedAt is set only by refresh, and isEnabled reads it. Recent channel IDs, saved playback
 * progress and recent-played sections come from PodcastRecentPlayedCached.
 */
package com.brivalor.domain.repository.implementation

import android.content.Context
import app.behavior.BehaviorCriteria
import app.behavior.TrackingParams
import app.card.Album
import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import app.card.PodcastEpisodeSyncEntity
import app.card.RecentPlayedInfo
import com.brivalor.domain.repository.UbEventRepository
import com.brivalor.service.R
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.podcast.PodcastRecentPlayedCached
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class PodcastLocalRepositoryImpl(
    private val context: Context,
    private val loginController: PlaybackService
) : UbEventRepository {
    companion object {
        /**
         * One hour, 3,600,000 ms.
         */
        private const val CACHE_DURATION_MS = 1000 * 60 * 60
        private const val CHANNEL_LIMIT = 16
    }
    private var cachedItems: MutableList<Album> = mutableListOf()
    /**
     * Zero until the first refresh, so isEnabled reports true before any refresh.
     */
    private var cachedAt: Long = 0L
    override fun observeUbEnabled(): Flow<Boolean> {
        // Reads the login state once, when this is called, and emits that single value.
        return flowOf(loginController.isLoggedIn())
    }
    override fun reset() {
        // Clears only the albums; cachedAt is kept, so isEnabled does not change.
        cachedItems.clear()
    }
    override fun refresh() {
        cachedAt = System.currentTimeMillis()
    }
    // True once more than an hour has passed since the last refresh
    override fun isEnabled(): Boolean {
        return System.currentTimeMillis() - cachedAt > CACHE_DURATION_MS
    }
    override fun getUBEvent(screenName: String, systemTab: String, sourceType: String, criteria: BehaviorCriteria?, episodeInfo: PodcastEpisode): TrackingParams {
        val trackingParams = TrackingParams()
        trackingParams.withSystemTab(systemTab)
        trackingParams.withScreenName(screenName)
        trackingParams.withSourceType(sourceType)
        trackingParams.withSourceId(episodeInfo.channel.id)
        // A null criteria is replaced by a default BehaviorCriteria.
        trackingParams.withCriteria(criteria ?: BehaviorCriteria())
        return trackingParams
    }
    override fun getCachedItems(): List<Album> {
        // Returns the live list, so later saves and resets show through this reference.
        return cachedItems
    }
    override fun observeCachedItems(): Flow<List<Album>> {
        return flowOf(cachedItems)
    }
    override fun saveItems(list: List<Album>): Flow<Unit> {
        return flow {
            // Appends without checking for duplicates, so saving the same albums twice keeps both
            // copies.
            cachedItems.addAll(list)
            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }
    override fun observeKeys(): Flow<List<String>> {
        return flowOf(PodcastRecentPlayedCached.getRecentPodcastIds(CHANNEL_LIMIT))
    }
    override fun filterEpisodes(episodes: List<PodcastEpisode>): List<PodcastEpisode> {
        // No episode is removed; the same episodes come back in a new list after cached progress
        // is applied to them.
        PodcastRecentPlayedCached.applyCachedProgressToAll(episodes)
        return episodes.toList()
    }
    override fun observeItemsByType(list: List<Album>, firstChannelId: String): Flow<List<Album>> {
        return flow {
            val filteredList = mutableListOf<Album>()
            list.forEach {
                // Elvis binds tighter than the comparison, so albums with null or empty items are
                // dropped.
                if (it.items?.size ?: 0 > 0) {
                    filteredList.add(it)
                }
            }
            // Example: two recently played sections, the second whose first item is channel "a",
            // and firstChannelId "a" gives both sections removed and a copy of the second placed
            // at index 0.
            val recentlyPlayed = if (filteredList.isEmpty()) 0 else filteredList.count { it is RecentPlayedInfo }
            if (recentlyPlayed > 1 && firstChannelId.isNotEmpty()) {
                // Keep only the recently played section of the given channel, placed first
                val recentlyPlayedFirst = (filteredList.firstOrNull { it is RecentPlayedInfo && (it.items!![0] as PodcastChannelInfo).id == firstChannelId } as RecentPlayedInfo?)?.copy()
                val targetList = ArrayList(filteredList)
                // With no section matching the channel, the filtered list is emitted unchanged.
                if (recentlyPlayedFirst != null) {
                    targetList.removeAll { it is RecentPlayedInfo }
                    targetList.add(0, recentlyPlayedFirst)
                }
                emit(targetList)
            } else {
                emit(filteredList)
            }
        }.flowOn(Dispatchers.IO)
    }
    override fun observeSections(): Flow<List<PodcastEpisodeSyncEntity>> {
        return PodcastRecentPlayedCached.getRecentPlayedFlow()
    }
    override fun observeItemsFor(list: List<PodcastChannelInfo>): Flow<List<Album>> {
        return flow {
            // Empty input leaves the cache untouched.
            if (list.isEmpty()) {
                emit(emptyList())
                return@flow
            }
            val title = context.getString(R.string.podcast_recently_played_title)
            val recentlyPlayedInfo = RecentPlayedInfo("recently_played", "", title, list as MutableList<Any>, false)
            // Only the first recently played section is replaced; without one, the new section is
            // inserted at the front.
            val index = cachedItems.indexOfFirst { it is RecentPlayedInfo }
            if (index != -1) {
                cachedItems[index] = recentlyPlayedInfo
            } else {
                cachedItems.add(0, recentlyPlayedInfo)
            }
            // Emits the shared cache list itself, not a copy.
            emit(cachedItems)
        }.flowOn(Dispatchers.IO)
    }
}
