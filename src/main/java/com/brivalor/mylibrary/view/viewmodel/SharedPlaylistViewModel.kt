/*
 * Backs a shared-playlist list screen. It loads playlists for the id held by MsnoViewModel into
 * the mutable `playlists` list, which the UI reads directly, and signals changes through one-shot
 * shared flows (list redraws, load state, close actions) and state flows (view mode, delete mode).
 * onClickNext switches between View2 and Edit. In Edit, onSelectItem toggles row selection, and
 * the selected count drives delete mode and deleteSelected. moveItem records a pending reorder in
 * sequenceInfo, and updatePlaylistSequence later sends it. As a lifecycle observer, it starts
 * fetchData on ON_CREATE.
 */
package com.brivalor.mylibrary.view.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.collection.browse.ItemMoveData
import com.brivalor.domain.datasource.remote.PlaylistOwnerType
import com.brivalor.domain.datasource.remote.PlaylistSortKey
import com.brivalor.domain.datasource.remote.PlaylistType
import com.brivalor.domain.usecase.ContentUseCase
import com.brivalor.domain.usecase.PlaylistUseCase
import com.brivalor.service.`object`.UserPlaylist
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest

@ExperimentalCoroutinesApi
class SharedPlaylistViewModel(
    private val userPlaylistUseCase: PlaylistUseCase,
    encryptDecryptUseCase: ContentUseCase,
    sourceId: Long? = null,
    sourceKey: String? = null,
    val isEditable: Boolean
): MsnoViewModel(encryptDecryptUseCase, sourceId, sourceKey), LifecycleEventObserver {

    /**
     * The setter posts whether the keyword is non-empty to hasKeyword. It uses postValue because
     * fetchData and fetchMoreData assign this from their Dispatchers.IO collectors.
     */
    var searchKeyword: String = ""
        set(value) {
            field = value
            hasKeywordMutable.postValue(value != "")
        }
    /**
     * sourceType feeds getPlaylistByType, and listType feeds createPlaylist. Nothing in this class
     * reassigns either one.
     */
    private var sourceType = PlaylistSortKey.PROFILE
    private var listType = PlaylistOwnerType.PROFILE

    sealed class Action {
        object Close: Action()
    }

    /**
     * Idle asks the UI to redraw from `playlists`. OnItemMove carries the two positions that
     * moveItem swapped.
     */
    sealed class ListState {
        object Idle: ListState()
        data class OnItemMove(val start: Int, val end: Int): ListState()
    }

    /**
     * Mutated in place and read by the UI. Fetches change it inside withContext(Dispatchers.Main),
     * and the other mutations run in viewModelScope or on the caller's thread.
     */
    val playlists = mutableListOf<UserPlaylist>()

    sealed class DeleteState {
        // count is the number of rows whose selected flag is set, as recounted by onSelectItem.
        data class DeleteMode(val count: Int): DeleteState()
        object Normal: DeleteState()
    }

    sealed class ViewMode {
        object Edit: ViewMode()
        object View2: ViewMode()
    }

    /**
     * Starts in View2. As a StateFlow, its current value can be read synchronously, as
     * resetViewMode and onClickClose do.
     */
    private val viewModeState = MutableStateFlow<ViewMode>(ViewMode.View2)
    val viewMode = viewModeState.asStateFlow()

    sealed class ViewState {
        object Empty: ViewState()
        object Error: ViewState()
        object Loading: ViewState()
        object Content: ViewState()
    }

    /**
     * Created with no replay, so a state emitted while nothing is collecting is dropped.
     */
    private val viewStateSource = MutableSharedFlow<ViewState>()
    val viewState = viewStateSource.asSharedFlow()

    private val deleteModeState = MutableStateFlow<DeleteState>(DeleteState.Normal)
    val deleteMode = deleteModeState.asStateFlow()

    private val listStateSource = MutableSharedFlow<ListState>()
    val listState = listStateSource.asSharedFlow()

    /**
     * Each helper launches its own coroutine so non-suspending callers can emit. Each returns the
     * launched Job.
     */
    private fun emitListState(listState: ListState) = viewModelScope.launch { listStateSource.emit(listState) }
    private fun emitViewMode(viewMode: ViewMode) = viewModelScope.launch { viewModeState.emit(viewMode) }
    private fun emitViewState(viewState: ViewState) = viewModelScope.launch { viewStateSource.emit(viewState) }
    private fun emitAction(action: Action) = viewModelScope.launch { actionSource.emit(action) }

    private val actionSource = MutableSharedFlow<Action>()
    val action = actionSource.asSharedFlow()

    /**
     * Starts false because searchKeyword is "" at construction. Later values come only from the
     * searchKeyword setter.
     */
    private val hasKeywordMutable = MutableLiveData(searchKeyword != "")

    val hasKeyword: LiveData<Boolean> = hasKeywordMutable

    /**
     * On success, removes the entry with the matching id, and an unknown id leaves the list as it
     * is. Idle is emitted after success or failure, so the UI redraws either way.
     */
    fun deletePlaylist(playlistId: String) {
        viewModelScope.launch {
            userPlaylistUseCase.deletePlaylist(playlistId).collectLatest { result ->
                if (result) {
                    playlists.find { it.playlistId == playlistId }?.let {
                        playlists.remove(it)
                    }
                }
                emitListState(ListState.Idle)
            }
        }
    }

    /**
     * Emits Loading, then requests shared playlists for each msnoFlow value. flatMapLatest cancels
     * an earlier request when a new value arrives. Each result pair writes its keyword back to
     * searchKeyword and replaces the whole list. Any error emits Error and ends collection.
     */
    fun fetchData() = viewModelScope.launch(Dispatchers.IO) {
        emitViewState(ViewState.Loading)
        msnoFlow.flatMapLatest { decryptedMsno ->
            userPlaylistUseCase.getPlaylistByType(
                PlaylistType.SHARED_PLAYLISTS,
                msno.decryptedMsno.toString(),
                sourceType,
                if (searchKeyword == "") null else searchKeyword
            )
        }.catch {
            emitViewState(ViewState.Error)
        }.collectLatest { (keyword, data) ->
            searchKeyword = keyword
            // The swap happens on Main and returns emptiness, so the UI never reads a
            // half-replaced list.
            val isEmpty = withContext(Dispatchers.Main) {
                playlists.clear()
                playlists.addAll(data)
                playlists.isEmpty()
            }
            emitListState(ListState.Idle)
            emitViewState(if (isEmpty) ViewState.Empty else ViewState.Content)
        }
    }

    /**
     * Makes the same request as fetchData but appends instead of replacing. Empty is reported only
     * when the list stays empty overall: 20 existing rows plus 0 new rows gives Content.
     */
    fun fetchMoreData() = viewModelScope.launch(Dispatchers.IO) {
        msnoFlow.flatMapLatest { decryptedMsno ->
            userPlaylistUseCase.getPlaylistByType(
                PlaylistType.SHARED_PLAYLISTS,
                msno.decryptedMsno.toString(),
                sourceType,
                if (searchKeyword == "") null else searchKeyword
            )
        }.catch {
            emitViewState(ViewState.Error)
        }.collectLatest { (keyword, data) ->
            searchKeyword = keyword
            val isEmpty = withContext(Dispatchers.Main) {
                playlists.addAll(data)
                playlists.isEmpty()
            }
            emitListState(ListState.Idle)
            emitViewState(if (isEmpty) ViewState.Empty else ViewState.Content)
        }
    }

    /**
     * Returns true only when it switched away from Edit, and false when already in View2.
     */
    fun resetViewMode(): Boolean {
        if (viewMode.value != ViewMode.View2) {
            emitViewMode(ViewMode.View2)
            return true
        }

        return false
    }

    fun onClickClose() = viewModelScope.launch {
        when (viewMode.value) {
            is ViewMode.View2 -> {
                // In View2 there is no selection to clear, so a close always closes the screen.
                emitAction(Action.Close)
            }
            is ViewMode.Edit -> {
                // In Edit mode, the selected flag marks selected rows. The first close clears any
                // selection, and a close with nothing selected closes the screen.
                if (playlists.any { it.selected }) {
                    playlists.forEach { song -> song.selected = false }
                    emitListState(ListState.Idle)
                    deleteModeState.value = DeleteState.Normal
                }
                else {
                    emitAction(Action.Close)
                }
            }
        }
    }

    fun onClickDelete() = viewModelScope.launch {
        deleteSelected()
    }

    /**
     * Toggles between Edit and View2 on each call.
     */
    fun onClickNext() {
        viewModelScope.launch {
            when (viewMode.value) {
                is ViewMode.Edit -> {
                    emitViewMode(ViewMode.View2)
                }
                is ViewMode.View2 -> {
                    emitViewMode(ViewMode.Edit)
                }
            }
        }
    }

    // Pending reorder, sent by updatePlaylistSequence
    var sequenceInfo = ItemMoveData()
    fun moveItem(start: Int, end: Int) {
        // Returns without change for a negative position or an end past the last index.
        if (start < 0 || end < 0 || end >= playlists.size) return
            // A blank moveItemId means no move is pending yet, so the first move records the
            // dragged item and its start. Later moves keep both.
            if (sequenceInfo.moveItemId == "") {
                sequenceInfo.moveItemId = playlists[start].playlistId
                sequenceInfo.startPosition = start
            }
            Collections.swap(playlists, start, end)
            // The anchor is the id now after `end`, or "" when the item lands last. For example,
            // with [A,B,C], moveItem(0,1) gives [B,A,C] with anchor C, then moveItem(1,2) gives
            // [B,C,A] with anchor "" and endPosition 2.
            sequenceInfo.moveItemNextId = if (end + 1 < playlists.size) {
                playlists[end + 1].playlistId
            }
            else {
                ""
            }
            sequenceInfo.endPosition = end
        emitListState(ListState.OnItemMove(start, end))
    }

    /**
     * Toggles the first element equal to `item`, then recounts every selected row. For example,
     * with two rows selected, unselecting one yields DeleteMode(1), and zero yields Normal.
     */
    fun onSelectItem(item: UserPlaylist) = viewModelScope.launch {
        playlists.firstOrNull { it == item }?.let {
            it.selected = !it.selected
        }
        emitListState(ListState.Idle)

        val count = playlists.count { it.selected }

        deleteModeState.value = when(count) {
            0 -> {
                DeleteState.Normal
            }
            else -> {
                DeleteState.DeleteMode(count)
            }
        }
    }

    fun updatePlaylistSequence(onResultListener: (startPosition: Int, endPosition: Int, isSuccess: Boolean) -> Unit) {
        // Nothing is sent when sequenceInfo.isInvalid() is true.
        if (sequenceInfo.isInvalid()) return
        viewModelScope.launch {
            userPlaylistUseCase.createPlaylist(
                sequenceInfo.moveItemId,
                sequenceInfo.moveItemNextId,
                listType
            ).collectLatest {
                // The start and end positions are read from sequenceInfo when each result arrives,
                // not when the request was sent.
                onResultListener(sequenceInfo.startPosition, sequenceInfo.endPosition, it)
                emitListState(ListState.Idle)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // The load starts once, on ON_CREATE. ON_RESUME only forces a redraw of the
                // current list.
                fetchData()
            }
            Lifecycle.Event.ON_RESUME -> {
                emitListState(ListState.Idle)
            }
            else -> {}
        }
    }

    /**
     * Sets the collected flag, not selected, and shifts collectedCount by one: 5 becomes 6 when
     * true and 4 when false. An unknown id changes nothing and emits nothing.
     */
    fun setItemSelected(playlistId: String, isSelected: Boolean) {
        playlists.find { it.playlistId == playlistId }?.let {
            it.collected = isSelected
            val modifier = if (isSelected) 1 else -1
            it.collectedCount += modifier
            emitListState(ListState.Idle)
        }
    }

    fun deleteSelected() {
        // The selection is captured when this is called, so rows selected while the request runs
        // are not removed.
        val candidates = playlists.filter { it.selected }
        val playlistIds = candidates.map { it.playlistId }

        viewModelScope.launch {
            // Ids are joined with joinToString's default ", " separator, so ["a","b"] is sent as
            // "a, b".
            userPlaylistUseCase.deletePlaylist(playlistIds.joinToString()).collectLatest { result ->
                if (result) {
                    // Removes exactly the captured objects and leaves delete mode. On failure, the
                    // selection and delete mode stay as they were.
                    playlists.removeAll(candidates)
                    deleteModeState.value = DeleteState.Normal
                }
                emitListState(ListState.Idle)
            }
        }
    }
}
