/*
 * Holds an artist search list for a pick-artists screen and publishes it through chooseState,
 * while selection results go out through actionState. Both are shared flows with no replay, so
 * whatever is emitted while nothing collects is lost. Every read and write of the list and the
 * checked selection happens under one mutex on the IO dispatcher. Each search cancels the previous
 * one, and checked artists are kept at the front of the list across searches and clears.
 */
package com.brivalor.ui.tellus.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.domain.usecase.ArtistListUseCase
import com.brivalor.repository.remote.util.ApiException
import com.brivalor.service.`object`.TellUsArtist
import com.brivalor.ui.behavior.TellUsLogger
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch

class TellUsSearchViewModel(private val useCase: ArtistListUseCase) : ViewModel() {
    sealed class ChooseState {
        object NoNetwork : ChooseState()
        object Empty : ChooseState()
        object ServerError : ChooseState()
        data class Content(val artists: List<TellUsArtist>, val selectedItems: List<TellUsArtist>) : ChooseState()
        object Loading : ChooseState()
    }

    sealed class ActionState {
        data class SelectionChanged(val position: Int, val selectedItems: List<TellUsArtist>, val selectable: Boolean) : ActionState()
        data class MaxCountReached(val position: Int, val max: Int) : ActionState()
    }

    private var maxCount = 0
    /**
     * Subtracted from maxCount to give how many artists this screen lets the user check.
     */
    private var reservedCount = 0
    /**
     * Replaced with a new filtered list on each toggle, never mutated, so a list already emitted
     * stays as it was.
     */
    private var checkedItems = listOf<TellUsArtist>()
    private val artists = mutableListOf<TellUsArtist>()
    /**
     * Serializes the coroutines launched by clearSearch, selectArtist and search, which run
     * concurrently on the IO dispatcher.
     */
    private val listLock = Mutex()
    private var searchJob: Job? = null
    /**
     * With no buffer, emit suspends until every current collector takes the value, and that wait
     * happens while the mutex is held.
     */
    private val _uiEvents = MutableSharedFlow<ActionState>()
    val actionState: SharedFlow<ActionState> = _uiEvents.asSharedFlow()

    private val _state = MutableSharedFlow<ChooseState>()
    val chooseState = _state.asSharedFlow()

    /**
     * Resets the list to the checked artists only; it does not cancel searchJob.
     */
    fun clearSearch() = viewModelScope.launch(Dispatchers.IO) {
        listLock.withLock {
            artists.clear()
            artists.addAll(checkedItems)
            // toList hands collectors a snapshot instead of the live mutable list.
            _state.emit(ChooseState.Content(artists.toList(), checkedItems))
        }
    }

    fun selectArtist(item: TellUsArtist) = viewModelScope.launch(Dispatchers.IO) {
        // Unchecking is always allowed. Checking is refused once maxCount - reservedCount items
        // are checked. For example, maxCount 5 and reservedCount 2 allow 3 checks, and a fourth
        // emits MaxCountReached.
        listLock.withLock {
            if (!item.isChecked && checkedItems.size >= (maxCount - reservedCount)) {
                // indexOf gives -1 when the item is not in the current list.
                _uiEvents.emit(ActionState.MaxCountReached(artists.indexOf(item), maxCount))
            } else {
                item.isChecked = !item.isChecked
                checkedItems = artists.filter {
                    it.isChecked
                }
                // selectable stays true while the count is below the cap.
                _uiEvents.emit(ActionState.SelectionChanged(artists.indexOf(item), checkedItems, checkedItems.size < (maxCount - reservedCount)))
            }
        }
    }

    /**
     * Before this is called both limits are 0, so every new check emits MaxCountReached.
     */
    fun setup(maxCount: Int, reservedCount: Int) {
        this.maxCount = maxCount
        this.reservedCount = reservedCount
    }

    /**
     * Started lazily so that the also block below can cancel the previous search before this one
     * runs.
     */
    fun search(text: String) = viewModelScope.launch(Dispatchers.IO, CoroutineStart.LAZY) {
        if (text.isBlank()) {
            listLock.withLock {
                // A cancelled search that was waiting for the lock throws here instead of
                // overwriting a newer search's list.
                ensureActive()
                artists.clear()
                artists.addAll(checkedItems)
                _state.emit(ChooseState.Content(artists.toList(), checkedItems))
            }
        } else {
            // Loading is emitted before the list is emptied and the search starts.
            listLock.withLock {
                ensureActive()
                _state.emit(ChooseState.Loading)
                artists.clear()
            }
            TellUsLogger.logSearchTerm(text)
            useCase.observeArtists(text)
                .catch { cause ->
                    if (cause is ApiException && cause.errorCode == -101) {
                        _state.emit(ChooseState.NoNetwork)
                    } else {
                        _state.emit(ChooseState.ServerError)
                    }
                }
                .collect { list ->
                    TellUsLogger.logSearchResultView(text, list.size)
                    listLock.withLock {
                        ensureActive()
                        // Empty is emitted only when there are neither checked artists nor
                        // results; with checked artists and no results, the list shows just the
                        // checked ones.
                        if (checkedItems.isEmpty() && list.isEmpty()) {
                            _state.emit(ChooseState.Empty)
                        } else {
                            // Checked artists go first. A result is added only if no listed artist
                            // shares its id, so a checked artist never appears twice.
                            artists.addAll(checkedItems)
                            list.forEach {
                                // For example, checked [A] and results [A, B] give the list [A,
                                // B].
                                if (artists.none { artist -> artist.id == it.id }) {
                                    artists.add(it)
                                }
                            }
                            _state.emit(ChooseState.Content(artists.toList(), checkedItems))
                        }
                    }
                }
        }
    }.also {
        // Cancelling only marks the old job; its next ensureActive or suspension point under the
        // lock stops it.
        searchJob?.cancel()
        searchJob = it
        it.start()
    }
}
