/*
 * Joins a remote content repository and a local event repository into flows of episodes and
 * albums. Id lists emitted by the local side drive remote lookups, and the results are saved or
 * matched locally and then filtered by a type. That type is the first id of the latest non-empty
 * id list, kept in a variable local to each flow-building call. A listener registered at
 * construction calls reset on the local repository.
 */
package com.brivalor.domain.usecase.implementation

import app.card.Album
import app.card.PodcastEpisode
import com.brivalor.domain.repository.ContentRepository
import com.brivalor.domain.repository.UbEventRepository
import com.brivalor.domain.usecase.PlaylistSyncUseCase
import com.brivalor.service.controller.PlaybackService
import error.FeatureDisabledException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import app.playback.listener.LoginStateListener

@ExperimentalCoroutinesApi
class PodcastUseCaseImpl(
    private val podcastRemoteRepository: ContentRepository,
    private val podcastLocalRepository: UbEventRepository,
    loginController: PlaybackService
) : PlaylistSyncUseCase {

    init {
        // Reset the use case whenever the login state changes.
        loginController.playTrack(object : LoginStateListener {
            override fun onLoginStateChanged() {
                reset()
            }
        })
    }

    override fun observePlaylistTracks(ids: List<String>): Flow<List<PodcastEpisode>> = podcastRemoteRepository.getItemsByIds(ids)

    override fun reset() {
        podcastLocalRepository.reset()
    }

    override fun refresh() {
        podcastLocalRepository.refresh()
    }

    /**
     * Syncing is reported as the local repository's enabled state.
     */
    override fun isSyncing(): Boolean = podcastLocalRepository.isEnabled()

    override fun observeOfflineItems(): Flow<List<Album>> {
        // First id of the latest non-empty id list.
        var type = ""

        return podcastLocalRepository.observeKeys()
            .onEach { if (it.isNotEmpty()) type = it.first() }
            .flatMapMerge {
                // An empty id list skips the remote call but still emits an empty list, so the
                // later stages run and can emit.
                if (it.isNotEmpty()) {
                    podcastRemoteRepository.getPagesByIds(it)
                } else {
                    flowOf(emptyList())
                }
            }
            .flatMapMerge { podcastLocalRepository.observeItemsFor(it) }
            .flatMapMerge {
                // The type is read when this lambda runs, so it reflects the last non-empty key
                // list seen so far. For example, keys ["a","b"] followed by [] leave the type as
                // "a".
                podcastLocalRepository.observeItemsByType(it, type)
            }
    }

    override fun getCachedItems(): List<Album> = podcastLocalRepository.getCachedItems()

    override fun observeCachedItems(): Flow<List<Album>> {
        // First id of the latest non-empty id list.
        var type = ""

        return podcastLocalRepository.observeUbEnabled()
            .flatMapMerge {
                // A false flag fails the whole flow with FeatureDisabledException instead of
                // emitting nothing.
                if (!it) throw FeatureDisabledException()
                podcastLocalRepository.observeKeys()
                    .onEach { ids -> if (ids.isNotEmpty()) type = ids.first() }
            }
            .flatMapMerge {
                if (it.isNotEmpty()) {
                    podcastRemoteRepository.getSongsByIds(it)
                } else {
                    flowOf(emptyList())
                }
            }
            .combine(podcastRemoteRepository.getBannerList()) { a, b -> a + b }
            .combine(podcastRemoteRepository.getAllCategories()) { a, b -> a + b }
            .combine(podcastRemoteRepository.getHome()) { a, b -> a + b }
            .combine(podcastRemoteRepository.getTopItem()) { a, b -> a + b }
            .combine(podcastRemoteRepository.getCategories()) { a, b -> a + b }
            .combine(podcastRemoteRepository.getRecentItems()) { a, b -> a + b }
            .flatMapMerge {
                // The list is now the songs followed by the six remote lists, in combine order.
                // Combine emits only after every source has emitted once, then again on any new
                // value, so the save can run many times.
                podcastLocalRepository.saveItems(it)
            }
            .flatMapMerge {
                // The freshly saved list is dropped; the cached items are observed again.
                podcastLocalRepository.observeCachedItems()
            }
            .flatMapMerge { podcastLocalRepository.observeItemsByType(it, type) }
    }
}
