/*
 * Loads a club's items and page state, and turns clicks into one-off navigation events.
 * Construction runs fetchData, which checks login and then collects the use case's flow into items
 * and uiState. Click handlers emit PageEvent values on events, and playlist clicks are also
 * reported to the tracker.
 */
package com.brivalor.artistclub.music

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import c3.ClubItem
import com.brivalor.artistclub.ArtistClubTracker
import com.brivalor.domain.usecase.ArtistClubMusicUseCase
import com.brivalor.service.`object`.Playlist
import com.brivalor.service.`object`.UserInfo
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.UiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import v4.ArtistData

class ArtistClubMusicViewModel(
    private val clubId: String,
    private val user: UserInfo,
    private val artistClubMusicUseCase: ArtistClubMusicUseCase,
    private val behavior: ArtistClubTracker = ArtistClubTracker()
) : ViewModel(), DefaultLifecycleObserver {
    private val mutableItems = MutableStateFlow(listOf<ClubItem>())
    val items = mutableItems.asStateFlow()

    private val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Idle)
    val uiState = mutableUiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects events is dropped.
     */
    private val mutableEvent = MutableSharedFlow<PageEvent>()
    val events = mutableEvent.asSharedFlow()

    init {
        fetchData()
    }

    fun fetchData() = viewModelScope.launch {
        // Logged-out users get LoginRequired, and the use case is never queried.
        if (!user.isLoggedIn()) {
            mutableUiState.emit(UiState.LoginRequired)
            return@launch
        }
        mutableUiState.emit(UiState.Loading)
        // Each emitted list replaces items, and only then is the state set to Content.
        artistClubMusicUseCase.getClubItems(clubId).collect {
            mutableItems.emit(it)
            mutableUiState.emit(UiState.Content)
        }
    }

    fun onMoreClicked(artistData: ArtistData) = viewModelScope.launch {
        with(artistData) {
            mutableEvent.emit(
                PageEvent.ToSharedPlaylistListPage(
                    nickName,
                    msnoEncrypt,
                    PreferenceManager2.encryptedMsno == msnoEncrypt
                )
            )
        }
    }

    fun onPlaylistClicked(playlist: Playlist) = viewModelScope.launch {
        with(playlist) {
            mutableEvent.emit(
                PageEvent.ToPlaylistPage(
                    playlistId,
                    name,
                    "club-shared-playlist",
                    """{"artist_club":"$clubId","playlist_id": "$playlistId"}"""
                )
            )
            // Runs after emit returns, which may wait for the current event collectors.
            behavior.trackPlaylistClicked(CLUB_TYPE, clubId, playlistId)
        }
    }

    companion object {
        const val TAG = "ArtistClubMusicViewModel"
        const val CLUB_TYPE = "artist club"
    }

    /**
     * One navigation target per click handler.
     */
    sealed class PageEvent {
        data class ToSharedPlaylistListPage(
            val nickName: String,
            val msnoEncrypt: String,
            val isMe: Boolean
        ) : PageEvent()

        data class ToPlaylistPage(
            val playlistId: String,
            val playlistName: String,
            val sourceType: String,
            val sourceId: String
        ) : PageEvent()
    }
}
