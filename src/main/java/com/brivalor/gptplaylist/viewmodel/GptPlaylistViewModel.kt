/*
 * Turns LyricsUseCase flows into one-off UI actions. addPlaylist reports Added for each emitted
 * item, and onTracksScript forwards each emitted pair as OnEditPlaylistName; either reports Failed
 * on error. All work runs in viewModelScope and reaches observers through actions.
 */
package com.brivalor.gptplaylist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.domain.usecase.LyricsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class GptPlaylistViewModel(private val useCase: LyricsUseCase) : ViewModel() {

    sealed class PlaylistAction {
        object Failed : PlaylistAction()

        object Added : PlaylistAction()

        data class OnEditPlaylistName(val name: String, val songIds: List<String>) :
            PlaylistAction()

    }

    /**
     * With no replay or buffer, actions emitted while nothing collects are dropped.
     */
    private val mutableActions = MutableSharedFlow<PlaylistAction>()
    val actions: SharedFlow<PlaylistAction> = mutableActions.asSharedFlow()

    fun addPlaylist(name: String, trackIds: List<String>): Job = viewModelScope.launch {
        useCase.observeSongs(name, trackIds)
            .catch { emitAction(PlaylistAction.Failed) }
            .collect { emitAction(PlaylistAction.Added) }
    }

    fun onTracksScript(messageBody: String): Job = viewModelScope.launch {
        // catch only sees upstream errors; after Failed the flow completes without further items.
        useCase.observeLyrics(messageBody).catch { emitAction(PlaylistAction.Failed) }.collect {
            emitAction(
                PlaylistAction.OnEditPlaylistName(it.first, it.second)
            )
        }
    }

    /**
     * Each emission gets its own coroutine, so collecting the use-case flow never waits on
     * subscribers.
     */
    private fun emitAction(action: PlaylistAction): Job = viewModelScope.launch {
        mutableActions.emit(action)
    }
}
