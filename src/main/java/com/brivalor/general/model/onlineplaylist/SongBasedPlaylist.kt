/*
 * Loads an online playlist built around one song. fetchFromSource reads the source string as a
 * song id, launches a request on a main-thread scope, and reports errors and results to the
 * caller's LoadCallback. The inner collector copies each result into the inherited playlist fields
 * and tracks before reporting success. release cancels the pending request and clears the tracks.
 */
package com.brivalor.general.model.onlineplaylist

import app.behavior.UserBehaviorData
import app.behavior.UserBehaviorDataFactory
import app.playlist.SongBasedPlaylistResult
import com.google.gson.Gson
import com.brivalor.api.base.ServerStatusEntity
import com.brivalor.domain.usecase.PlaylistSongsUseCase
import com.brivalor.repository.remote.util.ApiException
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Coroutines launched here use the MainScope's context, so they run on the main dispatcher under a
 * supervisor job.
 */
class SongBasedPlaylist(private val source: String) : OnlinePlaylist(), CoroutineScope, KoinComponent {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Koin resolves the use case lazily, on its first access inside fetchFromSource.
     */
    private val useCaseLazy = inject<PlaylistSongsUseCase>()
    private val useCase: PlaylistSongsUseCase get() = useCaseLazy.value

    /**
     * Holds the result's listId rather than its display name, and getPlaylistId returns "" until a
     * fetch succeeds.
     */
    var title: String? = null
        private set
    private var requestJob: Job? = null

    override fun fetchFromSource(callback: LoadCallback?) {
        requestJob = launch {
            // A non-numeric source such as "abc" fails with code -1 and an empty message, and the
            // use case is never called.
            val songId = source.toLongOrNull() ?: run {
                callback?.onFailure(-1, "")
                return@launch
            }
            useCase.fetchSongBasedPlaylist(songId, null, PreferenceManager2.getAppPreferences().getDiscoverAlgorithm())
                    .catch { t ->
                        val code: Int
                        val msg: String?
                        when (t) {
                            is ApiException -> {
                                code = t.errorCode
                                msg = try {
                                    // error -109 carries a JSON server status as its message
                                    if (t.errorCode == -109) {
                                        Gson().fromJson(t.message, ServerStatusEntity::class.java).status.message
                                    } else {
                                        t.message
                                    }
                                } catch (ex: Exception) {
                                    t.message
                                }
                            }

                            else -> {
                                // Errors other than ApiException share code -1 with an invalid
                                // song id.
                                code = -1
                                msg = t.message
                            }
                        }
                        // Flow's catch only handles upstream errors, so an exception thrown inside
                        // the collector is not passed to onFailure.
                        callback?.onFailure(code, msg)
                    }
                .collect(TracksCollector(callback))
        }
    }

    fun release() {
        // Cancelling first stops a late result from refilling the tracks that are cleared next.
        requestJob?.cancel()
        tracks.clear()
    }

    override fun getRequestType(): Int = 26
    override fun getPlaylistId(): String = title ?: ""
    override fun getTypeCode(): Int = 4
    override fun buildRequest(): UserBehaviorData {
        return UserBehaviorDataFactory.createForSourceId("song-also-listened-playlist", source)
    }

    private inner class TracksCollector(private val callback: LoadCallback?) : FlowCollector<SongBasedPlaylistResult> {
        override suspend fun emit(value: SongBasedPlaylistResult) {
            // An empty result counts as a failure, and none of the playlist fields are changed.
            if (value.tracks.isEmpty()) {
                callback?.onFailure(-1, "")
                return
            }
            KKApp.libraryManager?.replaceWithCachedTracks(value.tracks)
            this@SongBasedPlaylist.name = value.title
            this@SongBasedPlaylist.description = value.description
            this@SongBasedPlaylist.owner = value.tracking
            this@SongBasedPlaylist.covers.addAll(value.photos)
            this@SongBasedPlaylist.title = value.listId
            addTracks(value.tracks)
            trackNames = value.trackTrackings
            // Success is reported only after every field and track has been set, so the callback
            // sees a filled playlist.
            callback?.onSuccess(this@SongBasedPlaylist)
        }
    }
}
