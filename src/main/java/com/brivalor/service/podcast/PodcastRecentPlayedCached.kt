/*
 * Keeps an in-memory map of podcast episode playback progress, keyed by episode id, and publishes
 * a sorted snapshot through a StateFlow and to registered listeners after each change. The map is
 * filled from earlier history and current-session plays by syncCachedEpisodes, and updated per
 * play by recordPlayback. The cached progress is copied back onto episode objects by
 * applyCachedProgress. The map is emptied whenever the LoginStateListener registered at init
 * reports a state change.
 */
package com.brivalor.service.podcast

import android.os.Bundle
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.util.ListSorter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.playback.listener.LoginStateListener
import app.card.PodcastEpisode
import app.card.PodcastEpisodeSyncEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import podcast.factory.PodcastFactory

object PodcastRecentPlayedCached : KoinComponent, CoroutineScope by MainScope() {
    /**
     * 接收事件更新的 Listener
     */
    interface Listener {
        fun onRecentPlayedChanged()
    }
    private val listeners = mutableListOf<Listener>()

    /**
     * 最近播放歷史 + 當前 session 播放過的
     * (podcastEpisodeId, PodcastEpisodeSyncEntity)
     */
    private val cache: LinkedHashMap<String, PodcastEpisodeSyncEntity> = linkedMapOf()

    private val controller: PlaybackService by inject()

    private val recentFlow = MutableStateFlow<List<PodcastEpisodeSyncEntity>>(emptyList())

    init {
        controller.playTrack(object : LoginStateListener {
            override fun onStateChanged(bundle: Bundle?) {
                // Only the map is emptied here; the flow keeps its last emitted list until the
                // next notify.
                cache.clear()
            }
        })
    }

    private suspend fun notifyListener() {
        // Sorting a copy leaves the map's insertion order untouched.
        val list = ArrayList(cache.values)
        ListSorter.sortEpisodes(list)
        recentFlow.emit(list)
        // Listeners are notified on the main thread
        launch(Dispatchers.Main) {
            listeners.forEach { listener ->
                listener.onRecentPlayedChanged()
            }
        }
    }

    suspend fun recordPlayback(episode: PodcastEpisode) {
        cache[episode.id]?.apply {
            // The stored time is whole units of the play time divided by 1000, so 1234567 becomes
            // 1234; duration is only set when the entry is first created.
            playedAt = episode.lastPlay / 1000
            progress = episode.position
        } ?: run {
            cache[episode.id] = PodcastEpisodeSyncEntity(episode.id, episode.channelId, episode.position, episode.duration, episode.lastPlay / 1000)
        }
        notifyListener()
    }

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Listener) = listeners.remove(listener)

    fun getRecentPlayedFlow(): StateFlow<List<PodcastEpisodeSyncEntity>> = recentFlow

    fun getRecentPodcastIds(count: Int): List<String> {
        val ids = mutableListOf<String>()
        // The result holds distinct channel ids in sorted order, capped at count; for channels A,
        // A, B with count 2 it gives [A, B], and a count of zero or less gives an empty list.
        val list = cache.values.toMutableList() as ArrayList<PodcastEpisodeSyncEntity>
        ListSorter.sortEpisodes(list)
        list.forEach {
            if (ids.size < count && !ids.contains(it.channelId)) {
                ids.add(it.channelId)
            }
        }
        return ids
    }

    fun applyCachedProgress(episode: PodcastEpisode) {
        cache[episode.id]?.let { cache ->
            episode.lastPlay = cache.playedAt * 1000
            episode.position = cache.progress
            // A stored duration of zero or less keeps the episode's own duration.
            episode.duration = if (cache.durationMs > 0L) cache.durationMs else episode.duration
        }
        // Runs even when the episode has no cached entry.
        episode.timeLeft = PodcastFactory.formatPlaybackStatus(episode.duration, episode.position)
    }

    fun applyCachedProgressToAll(episode: List<PodcastEpisode>) {
        episode.forEach(this::applyCachedProgress)
    }

    suspend fun syncCachedEpisodes(previousRecentPlays: List<PodcastEpisodeSyncEntity>, currentSessionRecentPlays: List<PodcastEpisode>) {
        // History entries replace any cached entry with the same id.
        previousRecentPlays.forEach { cache[it.episodeId] = it }
        currentSessionRecentPlays.forEach { episode ->
            cache[episode.id]?.let {
                // The comparison is in the divided units, so a cached 100 and a session play time
                // of 100999 compare as equal and keep the cached values.
                if ((episode.lastPlay / 1000) > it.playedAt) {
                    it.playedAt = episode.lastPlay / 1000
                    it.progress = episode.position
                }
            } ?: run {
                cache[episode.id] = PodcastEpisodeSyncEntity(episode.id, episode.channelId, episode.position, episode.duration, episode.lastPlay / 1000)
            }
        }
        notifyListener()
    }
}
