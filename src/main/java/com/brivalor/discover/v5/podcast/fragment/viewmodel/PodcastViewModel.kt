/*
 * Holds a podcast album list plus loading and empty flags, exposed to the UI as read-only state
 * flows. fetchPodcast collects cached items, setting loading when collection starts and clearing
 * it when the flow ends. A non-empty result triggers a refresh and replaces the list, while an
 * empty result sets the empty flag. After registerListener is called, each recent-played change
 * reloads the offline items after a one-second delay. onCleared removes the listener again.
 */
package com.brivalor.discover.v5.podcast.fragment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.Album
import com.brivalor.domain.usecase.PlaylistSyncUseCase
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.podcast.PodcastRecentPlayedCached
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
class PodcastViewModel(
    private val podcastUseCase: PlaylistSyncUseCase
) : ViewModel(), PodcastRecentPlayedCached.Listener {

    companion object {
        private val TAG = PodcastViewModel::class.java.simpleName
    }

    private val loadingState = MutableStateFlow(true)
    val loading = loadingState.asStateFlow()
    private val mutablePodcasts = MutableStateFlow(listOf<Album>())
    val podcasts = mutablePodcasts.asStateFlow()
    private val emptyState = MutableStateFlow(false)
    val empty = emptyState.asStateFlow()

    override fun onRecentPlayedChanged() {
        // Each notification starts its own one-element flow, so the one-second debounce only
        // delays this reload and does not merge repeated notifications.
        viewModelScope.launch {
            // Wait a second before reloading the items after a change
            flowOf("")
                .debounce(1000L)
                .flatMapMerge {
                    podcastUseCase.observeOfflineItems()
                }.catch {
                    KKDebug.error(TAG, it.stackTraceToString())
                }.collect { offlineList ->
                    if (offlineList.isNotEmpty() && offlineList.size > 1)
                        mutablePodcasts.value = offlineList
                }
        }
    }

    fun registerListener() {
        PodcastRecentPlayedCached.addListener(this)
    }

    fun fetchPodcast() {
        viewModelScope.launch {
            podcastUseCase.observeCachedItems().onStart {
                loadingState.value = true
                emptyState.value = false
            }.onCompletion {
                loadingState.value = false
            }.catch {
                KKDebug.error(TAG, it.stackTraceToString())
            }.collect { list ->
                if (list.isNotEmpty()) {
                    podcastUseCase.refresh()
                    mutablePodcasts.emit(list)
                } else {
                    emptyState.value = true
                }
            }
        }
    }

    fun hasPodcasts() = podcastUseCase.isSyncing()

    override fun onCleared() {
        PodcastRecentPlayedCached.removeListener(this)
        super.onCleared()
    }
}
