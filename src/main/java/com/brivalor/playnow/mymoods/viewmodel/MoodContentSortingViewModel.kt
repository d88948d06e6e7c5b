/*
 * Keeps an editable list of mood playlist items, which is loaded from the use case's editing cache
 * when the observed lifecycle reaches ON_CREATE and which the UI can reorder, select and delete
 * from. Content changes are signalled on listUpdateFlow, the delete mode on modeFlow, and one-shot
 * Navigate or Created events on actionFlow. The items list is shared mutable state, written by
 * coroutines on the IO dispatcher and by moveItem on the caller's thread. On leaving, the current
 * item infos are either written back to the editing cache or passed to renameMood.
 */
package com.brivalor.playnow.mymoods.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brivalor.domain.usecase.MoodUseCase

import app.home.HomeState.SelectableMoodPlaylistItem

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MoodContentSortingViewModel(private val useCase: MoodUseCase) : ViewModel(), LifecycleEventObserver {
    sealed class ViewEvent {
        object Navigate : ViewEvent()
        object Created : ViewEvent()
    }

    sealed class DeleteState {
        object Idle : DeleteState()
        data class DeleteMode(val count: Int) : DeleteState()
    }

    sealed class ListState {
        data class OnItemMove(val start: Int, val end: Int) : ListState()
        object Updated : ListState()
    }

    /**
     * This flow has no replay or buffer, so an event emitted while nothing collects actionFlow is
     * dropped.
     */
    private val actions = MutableSharedFlow<ViewEvent>()
    val actionFlow: SharedFlow<ViewEvent> = actions.asSharedFlow()

    private fun emitAction(event: ViewEvent) = viewModelScope.launch {
        this@MoodContentSortingViewModel.actions.emit(event)
    }

    private val modeState = MutableStateFlow<DeleteState>(DeleteState.Idle)
    val modeFlow: StateFlow<DeleteState> = modeState.asStateFlow()

    private val deleteEnabledState = MutableLiveData<Boolean>(false)
    val deleteEnabled: LiveData<Boolean> = deleteEnabledState

    private val listUpdates = MutableSharedFlow<ListState>()
    val listUpdateFlow: SharedFlow<ListState> = listUpdates.asSharedFlow()
    private fun emitListState(state: ListState) = viewModelScope.launch {
        this@MoodContentSortingViewModel.listUpdates.emit(state)
    }

    /**
     * This list is public and mutable, and each ListState emission signals a change to its
     * contents.
     */
    val items = mutableListOf<SelectableMoodPlaylistItem>()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                fetchData()
            }
            else -> {}
        }
    }

    fun onBackPressed() {
        if (isDeleting()) return
        onClickNavigation()
    }

    fun isDeleting(): Boolean {
        return modeState.value == DeleteState.Idle
    }

    /**
     * If any item is selected, this call only clears the selections and returns to Idle. Only a
     * call with nothing selected saves the item infos to the editing cache and emits Navigate.
     */
    fun onClickNavigation() = viewModelScope.launch(Dispatchers.IO) {
        if (items.any { it.isSelected }) {
            items.forEach { it.isSelected = false }
            emitListState(ListState.Updated)
            modeState.value = DeleteState.Idle
            return@launch
        }

        useCase.setEditingCache(null, items.map { it.info })
        emitAction(ViewEvent.Navigate)
    }

    fun onClickCreate(title: String) {
        viewModelScope.launch {
            // Calling first() suspends until the rename flow yields its first value, so Created is
            // emitted only after that.
            useCase.renameMood(title, items.map { it.info }).first()
            actions.emit(ViewEvent.Created)
        }
    }

    fun onClickDelete() = viewModelScope.launch(Dispatchers.IO) {
        // All selected items are removed in one pass, after which the whole list is refreshed and
        // delete mode is reset to Idle.
        items.removeAll { it.isSelected }
        emitListState(ListState.Updated)
        modeState.value = DeleteState.Idle
    }

    fun onClickItem(item: SelectableMoodPlaylistItem) = viewModelScope.launch(Dispatchers.IO) {
    }


    /**
     * Replaces the contents of items with the cached infos, each marked unselected, and then
     * refreshes the list.
     */
    private fun fetchData() = viewModelScope.launch(Dispatchers.IO) {
        val cached = useCase.getEditingCache()
        val result = cached.map {
            SelectableMoodPlaylistItem(
                isSelected = false,
                info = it
            )
        }
        items.clear()
        items.addAll(result)
        emitListState(ListState.Updated)
    }

    /**
     * The two positions are swapped rather than the items between them being shifted. For example,
     * start 0 and end 2 on [A, B, C] gives [C, B, A].
     */
    fun moveItem(start: Int, end: Int) {
        if (start < 0 || end < 0 || end >= items.size) return
        Collections.swap(items, start, end)
        emitListState(ListState.OnItemMove(start, end))
    }
}
