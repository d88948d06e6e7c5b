/*
 * Backs a screen of downloaded podcast episodes. It mirrors the tracks observed from TrackUseCase
 * into a local episode list, then combines that list with a selection set and the id of the
 * playing episode to build EpisodeItem lists for the shared flows. initDownloadList must run
 * first, because it starts the collectors that feed updateEpisodes and re-emit on playback
 * changes. Edit mode, held in listState, blocks playback and decides whether the selection
 * survives a list refresh. Single-row changes go out through itemUpdateFlow and collectedFlow,
 * with indexes that refer to positions in episodes at emit time.
 */
package com.brivalor.mylibrary.view.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.behavior.BehaviorCriteria
import app.behavior.TrackingParams
import app.card.PodcastEpisode
import com.brivalor.domain.usecase.TrackUseCase
import com.brivalor.domain.usecase.implementation.PlaybackUseCase
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.utils.KKDebug
import com.brivalor.mylibrary.view.EpisodeItem
import com.brivalor.service.BRIVALORService
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.ui.KKApp
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements CoroutineScope over its own MainScope, so bare launch calls run there and are
 * cancelled in onCleared, while most work runs in viewModelScope.
 */
class PodcastDownloadEpisodesViewModel(private val downloadUseCase: TrackUseCase, private val playbackUseCase: PlaybackUseCase) : ViewModel(), CoroutineScope {
    companion object {
        private val TAG = PodcastDownloadEpisodesViewModel::class.java.simpleName
        /**
         * listState starts at STATE_LOADING and keeps it until the first track list arrives,
         * whether empty or not.
         */
        const val STATE_LOADING = -2
        const val STATE_EMPTY = -1
        const val STATE_NORMAL = 0
        const val STATE_EDIT = 1
    }

    private val scope = MainScope()
    private var collectedLoaded = false
    /**
     * Positions in this list are the indexes used by every index-based method and event below.
     */
    private var episodes = mutableListOf<PodcastEpisode>()
    /**
     * Ids selected in edit mode. Because this is a set, checking the same id twice counts once,
     * which keeps the size comparison in checkItem exact.
     */
    private val collectedIds: MutableSet<String> = mutableSetOf()

    /**
     * Empty means no episode is playing. As a StateFlow it ignores a repeated equal value, so
     * setting the same id again does not trigger another full emit.
     */
    private val playingEpisodeId = MutableStateFlow("")

    // flow
    private val _listState = MutableStateFlow(STATE_LOADING)
    private val _allCollected = MutableStateFlow(false)
    /**
     * No replay: lists emitted before the UI collects are dropped, so a late collector waits for
     * the next change.
     */
    private val _episodeItems = MutableSharedFlow<List<EpisodeItem>>()
    private val _itemUpdateFlow = MutableSharedFlow<Pair<Int, EpisodeItem>>()
    private val _playRequestFlow = MutableSharedFlow<RequestPlay>()
    private val _downloadedFlow = MutableSharedFlow<Int>()
    private val _collectedFlow = MutableSharedFlow<EpisodeCollected>()

    val episodeItems: SharedFlow<List<EpisodeItem>>
        get() = _episodeItems
    val listState: StateFlow<Int>
        get() = _listState
    val allCollected: StateFlow<Boolean>
        get() = _allCollected
    val collectedFlow: SharedFlow<EpisodeCollected>
        get() = _collectedFlow
    val itemUpdateFlow: SharedFlow<Pair<Int, EpisodeItem>>
        get() = _itemUpdateFlow
    val downloadedFlow: SharedFlow<Int>
        get() = _downloadedFlow
    val playRequestFlow: SharedFlow<RequestPlay>
        get() = _playRequestFlow

    private val playbackListener by lazy {
        object : PlaybackListenerAdapter() {
            override fun onTrackPrepared(track: MediaTrack) {
                val currentEpisode = BRIVALORService.player?.getPlayingEpisode()
                playingEpisodeId.value = currentEpisode?.id ?: ""
            }

            override fun onStateChanged(state: Int) {
                // Only state 0 clears the playing id; other states leave the value set by
                // onTrackPrepared.
                if (state == 0) {
                    playingEpisodeId.value = ""
                }
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    fun initDownloadList() {
        // reset download state
        episodes = mutableListOf()
        viewModelScope.launch {
            downloadUseCase.observeAllTracks().collect(::updateEpisodes)
        }

        // re-emit items whenever the playing episode changes
        viewModelScope.launch {
            // StateFlow delivers its current value on collect, so this emits once immediately,
            // possibly an empty list if no tracks have arrived yet.
            playingEpisodeId.collect { emitData() }
        }
    }

    fun registerPlaybackListener() {
        BRIVALORService.player?.addListener(playbackListener)
    }

    fun unregisterPlaybackListener() {
        BRIVALORService.player?.removeListener(playbackListener)
    }

    fun setEpisodeCollected(episodeId: String, collected: Boolean) {
        downloadUseCase.setFavorite(episodeId, collected)
    }

    fun updateDownloadState(success: Boolean, index: Int) {
        // index must be a valid position in episodes, and the same index is also forwarded to the
        // use case.
        downloadUseCase.updateProgress(episodes[index], success, index)
    }


    // update podcast DownloadState
    fun podcastDownloadAgain(episodeInfo: PodcastEpisode) {
        launch {
            downloadUseCase.observeMatches(
                episodeInfo.id,
                episodeInfo.channelId,
                episodeInfo.title,
                episodeInfo.channel.title,
                episodeInfo.image ?: ""
            ).catch { KKDebug.error("PodcastDownload", it.stackTraceToString()) }.collect { data ->
                val episode = data.first().podcastDownloadEntity!!.toDownloadItem()
                // Replaces the entry with the same id in place without calling emitData, so this
                // path does not re-send the item list.
                val index = episodes.indexOfFirst { it.id == episode.id }
                episodes[index] = episode
            }
        }
    }

    fun playEpisode(currentIndex: Int, screenName: String) {
        // Taps do nothing while rows are being selected in edit mode.
        if (listState.value == STATE_EDIT) return

        // setup tracking params
        val trackingParams = TrackingParams()
        trackingParams.withScreenName(screenName)
        trackingParams.withSystemTab(KKApp.referrerUrl)
        trackingParams.withEpisode(episodes[currentIndex])
        trackingParams.withSourceType("podcast")
        trackingParams.withSourceId(episodes[currentIndex].channelId)
        val criteria = BehaviorCriteria()
            .setContentTypeAndId("local-library-offline-episode", episodes[currentIndex].id)
        trackingParams.withCriteria(criteria)

        // The whole list goes to playback together with the start position; for example, index 2
        // of 5 starts at the third episode.
        playbackUseCase.playPodcastEpisodes(episodes, trackingParams, currentIndex)
    }

    fun updateEpisodeCollected(id: String, collected: Boolean) {
        viewModelScope.launch {
            // Waits for setDownloaded's flow to finish before touching the local flag, so
            // collectedFlow fires only after that call completes.
            downloadUseCase.setDownloaded(id, collected).collect()
            updateCollected(id, collected)
        }
    }

    fun selectAll(checked: Boolean) {
        // Checked selects every current id, for example 4 ids for 4 episodes, and sets
        // allCollected; unchecked leaves the set empty. A full list emit follows either way.
        collectedIds.clear()
        if (checked) {
            _allCollected.value = true
            collectedIds.addAll(episodes.map { it.id })
        } else {
            _allCollected.value = false
            collectedIds.clear()
        }

        emitData()
    }

    fun checkItem(checked: Boolean, id: String, index: Int) {
        if (checked) {
            collectedIds.add(id)
        } else {
            collectedIds.remove(id)
        }

        // For example, 3 selected of 3 episodes gives true, and unchecking one gives 2 of 3 and
        // false.
        _allCollected.value = collectedIds.size == episodes.size
        // emit data
        viewModelScope.launch {
            // Only the touched row is rebuilt and sent as an (index, item) pair instead of
            // emitting the whole list.
            episodes[index].let {
                EpisodeItem(it, collectedIds.contains(it.id), playingEpisodeId.value == it.id)
            }.also {
                _itemUpdateFlow.emit(Pair(index, it))
            }
        }
    }

    fun checkPodcastDownloaded(episodeIndex: Int) {
        viewModelScope.launch {
            downloadUseCase.observeExists(episodes[episodeIndex].id)
                .catch { KKDebug.error("PodcastDownload", it.stackTraceToString()) }
                .collect { exists ->
                    if (exists) {
                        // An existing download reports its index on downloadedFlow; otherwise a
                        // play request carrying the episode goes out on playRequestFlow.
                        _downloadedFlow.emit(episodeIndex)
                    } else {
                        _playRequestFlow.emit(RequestPlay(episodes[episodeIndex], episodeIndex))
                    }
                }
        }
    }

    fun deleteEpisode(episodeId: String) {
        viewModelScope.launch {
            downloadUseCase.observeSaved(episodeId).collect()
        }
    }

    fun deleteSelected() {
        viewModelScope.launch {
            // Sends the ids selected at call time; errors are logged and end the collection.
            downloadUseCase.deleteByIds(collectedIds.toList())
                .catch { KKDebug.error("PodcastDownload", it.stackTraceToString()) }
                .collect()
        }
    }

    @Synchronized
    private fun updateEpisodes(data: List<PodcastEpisode>) {
        // An empty result sets STATE_EMPTY and clears the list but emits no items, so the UI must
        // rely on listState in this case.
        if (data.isEmpty()) {
            _listState.value = STATE_EMPTY
            episodes.clear()
            return
        } else if (data == episodes) {
            return
        }

        episodes.clear()
        episodes.addAll(data)
        emitData()
        // Passes the current edit flag, so edit mode and its selection survive a refresh, while
        // normal mode resolves to NORMAL or EMPTY.
        updateListState(_listState.value == STATE_EDIT)
        // collect episode isCollected
        if (!collectedLoaded) {
            // Runs only once per ViewModel, on the first non-empty list.
            refreshCollected()
        }
    }

    fun updateListState(isEdit: Boolean) {
        if (!isEdit) {
            // Leaving edit mode drops the selection; entering or staying in it keeps it.
            collectedIds.clear()
        }
        _listState.value = if (isEdit) {
            STATE_EDIT
        } else {
            if (episodes.isEmpty())
                STATE_EMPTY
            else
                STATE_NORMAL
        }
    }

    private fun emitData() {
        viewModelScope.launch { _episodeItems.emit(convertToEpisodeItem()) }
    }

    /**
     * The list is built on the main dispatcher, the same thread as the emitting coroutines.
     */
    private suspend fun convertToEpisodeItem() =
        withContext(Dispatchers.Main) {
            episodes.map {
                EpisodeItem(it, collectedIds.contains(it.id), playingEpisodeId.value == it.id)
            }
        }

    private fun refreshCollected() {
        // The flag is set before launching, so later updateEpisodes calls do not start a second
        // lookup while this one is pending.
        collectedLoaded = true
        viewModelScope.launch {
            if (episodes.isEmpty()) return@launch
            val episodeIds = episodes.map { it.id }
            downloadUseCase.observeByIds(ArrayList(episodeIds))
                .catch { KKDebug.error(TAG, it.stackTraceToString()) }
                .collect {
                    it.forEach {
                        // Results with a null or empty id are skipped, and a null isCollected
                        // counts as false.
                        it.id?.takeIf(String::isNotEmpty)?.also { episodeId ->
                            updateEpisodeCollected(episodeId, it.isCollected ?: false)
                        }
                    }
                }
        }
    }

    private suspend fun updateCollected(episodeId: String, collected: Boolean) =
        withContext(Dispatchers.Main) {
            val index = episodes.indexOfFirst { it.id == episodeId }
            // An unknown id or an unchanged value emits nothing; for example, id at index 1
            // changing from false to true emits EpisodeCollected(1, true).
            if (index == -1 || episodes[index].isCollected == collected) return@withContext

            episodes[index].isCollected = collected
            _collectedFlow.emit(EpisodeCollected(index, collected))
        }

    data class RequestPlay(val episodeInfo: PodcastEpisode, val index: Int)
    data class EpisodeCollected(val index: Int, val isCollected: Boolean)
}
