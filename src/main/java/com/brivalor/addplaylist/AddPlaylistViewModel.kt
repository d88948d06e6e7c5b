/*
 * Adds selected tracks to a local playlist, to a new local playlist or to a user playlist fetched
 * from the server, and reports each outcome as an ActionState on a shared flow. Each entry point
 * installs a fresh listener on a duplicate-check controller and then calls checkAndAddTracks, so
 * the controller's callbacks decide which state is emitted. A HasDuplicateSongs state carries the
 * controller, the target list and the tracks to the UI, so the UI can later act on that same
 * controller while the listener installed here is still in place.
 */
package com.brivalor.addplaylist

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.api.implementation.collections.UserPlaylistUpdateApi
import com.brivalor.api.implementation.track.PlaylistsByIdsApi
import com.brivalor.domain.datasource.local.LocalControllerProvider
import com.brivalor.domain.usecase.AddPlaylistUseCase
import com.brivalor.service.controller.CPLController
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.Track
import com.brivalor.service.`object`.UserPlaylist
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AddPlaylistViewModel(
    private val addPlaylistUseCase: AddPlaylistUseCase,
    private val customPlaylistController: CustomPlaylistController,
    private val sharedPlaylistController: AddPlaylistController,
    private val mediaLibrary: LocalControllerProvider,
) : ViewModel() {

    /**
     * No replay is configured, so a state emitted while nothing collects is not delivered later.
     */
    private val mutableActions = MutableSharedFlow<ActionState>()
    val actions = mutableActions.asSharedFlow()

    /**
     * Launching in viewModelScope lets the non-suspending listener and API callbacks emit, and the
     * coroutine is cancelled along with the view model.
     */
    private fun emit(state: ActionState) {
        viewModelScope.launch {
            mutableActions.emit(state)
        }
    }

    /**
     * The listener is reassigned on each call and replaces whichever one an earlier call installed
     * on the shared controller.
     */
    fun addToPlaylist(playlist: CplPlaylist, newTracks: List<Track>) = viewModelScope.launch {
        customPlaylistController.listener = object : DuplicateSongsController.Listener {
            override fun onTracksAdded() {
                // If no library controller is available, the playlist is not saved, but the screen
                // still finishes with the result intent.
                val controller = mediaLibrary.getController()
                controller?.updatePlaylist(playlist)
                CPLController.markUpdate()

                val intent = Intent()
                intent.putExtra("data_source_type", 8)
                intent.putExtra("playlist_id", playlist.playlistId)
                emit(ActionState.Finish(intent))
            }

            override fun onLimitExceeded(limit: Int) {
                emit(ActionState.ExceedTracksLimit(limit))
            }

            override fun onDuplicateSongs() {
                emit(ActionState.HasDuplicateSongs(customPlaylistController, playlist, newTracks))
            }

            override fun onNoNewTracks() {
                emit(ActionState.Finish())
            }
        }

        // The playlist's own mutable track list is passed, so tracks are inserted into it
        // before onTracksAdded runs.
        customPlaylistController.checkAndAddTracks(playlist, newTracks)
    }

    /**
     * The tracks go into a new playlist of the user's library under the given name, placed first
     * or last as the settings ask; the screen closes on the new playlist.
     */
    fun createPlaylist(name: String, newTracks: List<Track>, atTop: Boolean) {
        // Without a library controller the method returns without emitting a state, so the screen
        // stays open.
        val controller = mediaLibrary.getController() ?: return
        val playlist = CplPlaylist()
        playlist.name = name
        playlist.addAll(newTracks)
        controller.addPlaylist(playlist, atTop)
        CPLController.markUpdate()

        val intent = Intent()
        intent.putExtra("data_source_type", 8)
        intent.putExtra("playlist_id", playlist.playlistId)
        emit(ActionState.Finish(intent))
    }

    fun loadPlaylistTracks(userPlaylist: UserPlaylist) {
        PlaylistsByIdsApi().setPlaylistIds(userPlaylist.playlistId).apply {
            setSuccessListener {
                // An empty response ends the flow silently: no state is emitted and the screen
                // stays open.
                if (it.size == 0) {
                    return@setSuccessListener
                }

                // A copy of the current selection is taken, so later changes to the selected-songs
                // source don't alter what is checked and inserted.
                val newTracks: MutableList<Track> = ArrayList(addPlaylistUseCase.createTrackListener().getSelectedSongs())
                // Only the first returned item is used, cast to UserPlaylist, and its tracks list
                // is the target that checkAndAddTracks mutates.
                val newUserPlaylist = it[0] as UserPlaylist
                val playlist = newUserPlaylist.tracks

                sharedPlaylistController.listener = object : DuplicateSongsController.Listener {
                    override fun onTracksAdded() {
                        // The update sends newUserPlaylist after the tracks were inserted into its
                        // tracks. On failure, the error text is shown as a toast and the screen
                        // stays open.
                        UserPlaylistUpdateApi().setPlaylist(newUserPlaylist)
                            .setSuccessListener {
                                val intent = Intent()
                                intent.putExtra("data_source_type", 24)
                                intent.putExtra("user_playlist", newUserPlaylist)
                                emit(ActionState.Finish(intent))
                            }.setErrorListener { _, s -> emit(ActionState.Toast(s)) }.start()
                    }

                    override fun onLimitExceeded(limit: Int) {
                        emit(ActionState.ExceedTracksLimit(limit))
                    }

                    override fun onDuplicateSongs() {
                        emit(ActionState.HasDuplicateSongs(sharedPlaylistController, playlist, newTracks))
                    }

                    override fun onNoNewTracks() {
                        emit(ActionState.Finish())
                    }
                }

                sharedPlaylistController.checkAndAddTracks(playlist, newTracks)
            }
            // Only two error codes map to states: one is compared with
            // PlaylistsByIdsApi.Constants.version and the other is -101. Any other failure emits
            // nothing.
            setErrorListener { i, _ ->
                if (i == PlaylistsByIdsApi.Constants.version) {
                    emit(ActionState.PlaylistCreated)
                } else if (i == -101) {
                    emit(ActionState.LoginRequired)
                }
            }
            start()
        }
    }

    /**
     * Every outcome that the handler turns into UI. Finish with a null result closes the screen
     * without setting a result.
     */
    sealed class ActionState {
        data class ExceedTracksLimit(val limit: Int) : ActionState()
        data class Finish(val result: Intent? = null) : ActionState()
        data class Toast(val message: String) : ActionState()
        object LoginRequired : ActionState()
        object PlaylistCreated : ActionState()
        data class HasDuplicateSongs(val controller: DuplicateSongsController, val playlist: MutableList<Track>, val newTracks: List<Track>) : ActionState()
    }

}
