package com.brivalor.ui.tellus.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.api.base.ApiRequest
import com.brivalor.domain.usecase.ArtistListUseCase
import com.brivalor.service.`object`.TellUsArtist
import com.brivalor.ui.behavior.TellUsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch

class TellUsSearchViewModel(private val useCase: ArtistListUseCase) : ViewModel() {
    sealed class LyricsEditorViewHolder {
        object NoNetwork : LyricsEditorViewHolder()
        object Empty : LyricsEditorViewHolder()
        object Error : LyricsEditorViewHolder()
        data class Loaded(val artists: List<TellUsArtist>, val checkedItems: List<TellUsArtist>) : LyricsEditorViewHolder()
        object Cleared : LyricsEditorViewHolder()
    }

    sealed class UiEvent {
        data class OnListItemChanged(val index: Int, val checkedItems: List<TellUsArtist>, val canAddCheck: Boolean) : UiEvent()
        data class OnMaxCount(val index: Int, val count: Int) : UiEvent()
    }

    private var maxCount = 0
    private var reservedCount = 0
    private var checkedItems = listOf<TellUsArtist>()
    private val artists = mutableListOf<TellUsArtist>()
    private val _uiEvents = MutableSharedFlow<UiEvent>()
    val uiEvents: SharedFlow<UiEvent> = _uiEvents.asSharedFlow()

    private val _state = MutableSharedFlow<LyricsEditorViewHolder>()
    val state = _state.asSharedFlow()

    fun clearResult() = viewModelScope.launch(Dispatchers.IO) {
        artists.clear()
        artists.addAll(checkedItems)
        _state.emit(LyricsEditorViewHolder.Loaded(artists, checkedItems))
    }

    fun onCheckSwitch(item: TellUsArtist) = viewModelScope.launch(Dispatchers.IO) {
        // Unchecking is always allowed. Checking is refused once maxCount - reservedCount items
        // are checked. For example, maxCount 5 and reservedCount 2 allow 3 checks, and a fourth
        // emits OnMaxCount.
        if (!item.isChecked && checkedItems.size >= (maxCount - reservedCount)) {
            _uiEvents.emit(UiEvent.OnMaxCount(artists.indexOf(item), maxCount))
        } else {
            item.isChecked = !item.isChecked
            checkedItems = artists.filter {
                it.isChecked
            }
            // canAddCheck stays true while the count is below the cap.
            _uiEvents.emit(UiEvent.OnListItemChanged(artists.indexOf(item), checkedItems, checkedItems.size < (maxCount - reservedCount)))
        }
    }

    /**
     * Before this is called both limits are 0, so every new check emits OnMaxCount.
     */
    fun setLimits(maxCount: Int, reservedCount: Int) {
        this.maxCount = maxCount
        this.reservedCount = reservedCount
    }

    fun onTextSubmit(text: String) = viewModelScope.launch(Dispatchers.IO) {
        if (text.isBlank()) {
            artists.clear()
            artists.addAll(checkedItems)
            _state.emit(LyricsEditorViewHolder.Loaded(artists, checkedItems))
        } else {
            // Cleared is emitted before the list is emptied and the search starts.
            _state.emit(LyricsEditorViewHolder.Cleared)
            artists.clear()
            TellUsLogger.logSearchTerm(text)
            useCase.observeArtists(text)
                .catch { cause ->
                    if (cause is ApiRequest.ApiException && cause.errorCode == -101) {
                        _state.emit(LyricsEditorViewHolder.NoNetwork)
                    } else {
                        _state.emit(LyricsEditorViewHolder.Error)
                    }
                }
                .collect { list ->
                    TellUsLogger.logSearchResultView(text, list.size)
                    // Empty is emitted only when nothing is checked and the search found nothing.
                    // Otherwise the checked artists are still shown.
                    if (checkedItems.isEmpty() && list.isEmpty()) {
                        _state.emit(LyricsEditorViewHolder.Empty)
                    } else {
                        // Checked artists go first. A result is added only if no listed artist
                        // shares its artistId, so a checked artist never appears twice.
                        artists.addAll(checkedItems)
                        list.forEach {
                            if (artists.none { artist -> artist.artistId == it.artistId }) {
                                artists.add(it)
                            }
                        }
                        _state.emit(LyricsEditorViewHolder.Loaded(artists, checkedItems))
                    }
                }
        }
    }
}
