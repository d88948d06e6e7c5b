/*
 * ViewModel for a screen that edits the contents of one mood category: a mutable list of
 * selectable playlist items, a name text, and a selection-based delete mode. Lifecycle events
 * drive loading: ON_CREATE applies the category through the use case and then reloads the items
 * from its editing cache, and ON_START reloads that cache again. User actions change the list in
 * place, write it back to the editing cache, and emit list-state and one-shot action events for
 * the view to collect. The isEdited flag and the delete mode together decide whether back and
 * close clear the selection, dismiss, or close.
 */
package com.brivalor.playnow.mymoods.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.HomeState.SelectableMoodPlaylistItem
import com.brivalor.domain.usecase.MoodUseCase
import com.brivalor.library.utils.KKDebug
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class MyMoodsEditCategoryContentViewModel(private val useCase: MoodUseCase) : ViewModel(), LifecycleEventObserver {

    /**
     * One-shot events for the view; the backing SharedFlow has no replay, so an action emitted
     * while nobody collects is lost.
     */
    sealed class Action {
        object CloseAction : Action()
        data class OnShowAddPage(val count: Int) : Action()
        object DismissAction : Action()
        object ItemClickAction : Action()
    }

    private val _actions: MutableSharedFlow<Action> = MutableSharedFlow()
    val actions = _actions.asSharedFlow()

    sealed class ListState {
        object IdleListState : ListState()
        // Carries the positions exactly as passed to onItemMove, which are one higher than the
        // indices in items.
        data class OnItemMove(val start: Int, val end: Int) : ListState()
    }

    private val _listState: MutableSharedFlow<ListState> = MutableSharedFlow()
    val listState = _listState.asSharedFlow()

    /**
     * Mutated in place by every action; the view should re-read it after each ListState emission.
     */
    val items = mutableListOf<SelectableMoodPlaylistItem>()

    private val _searchText: MutableStateFlow<String> = MutableStateFlow("")
    val searchText = _searchText.asStateFlow()

    sealed class EditMode {
        object IdleDeleteMode : EditMode()

        data class DeleteMode(val count: Int) : EditMode()
    }

    private val _deleteMode: MutableStateFlow<EditMode> = MutableStateFlow(EditMode.IdleDeleteMode)
    val deleteMode = _deleteMode.asStateFlow()

    private val canAddMoreLiveData = MutableLiveData(false)
    val canAddMore: LiveData<Boolean> = canAddMoreLiveData

    var categoryId = 0
    var categoryName = ""

    /**
     * Set by any change; cleared only after updateMood emits or by cancelEdit.
     */
    private var isEdited = false

    /**
     * Derives the mode from the selection, for example three selected items give DeleteMode(3).
     */
    private fun updateDeleteMode() {
        if (items.none { it.isSelected }) {
            _deleteMode.value = EditMode.IdleDeleteMode
        } else {
            _deleteMode.value = EditMode.DeleteMode(items.count { it.isSelected })
        }
    }

    private fun emitAction(action: Action) = viewModelScope.launch {
        _actions.emit(action)
    }

    private fun emitListState(state: ListState) = viewModelScope.launch {
        _listState.emit(state)
    }

    /**
     * Rebuilds items from the editing cache and keeps each previous selection by matching id and
     * type, so reloading on ON_START does not lose what the user ticked.
     */
    private fun fetchCachedData() = viewModelScope.launch(Dispatchers.Main) {
        val cached = useCase.getEditingCache()
            .map { info ->
                val selected = items.firstOrNull { it.info.id == info.id && it.info.type == info.type }?.isSelected ?: false
                SelectableMoodPlaylistItem(selected, info)
            }

        items.clear()
        items.addAll(cached)
        // Adding stays allowed below 20 items, so 19 items give true and 20 give false.
        canAddMoreLiveData.postValue(items.size < 20)
        updateDeleteMode()
        emitListState(ListState.IdleListState)
    }

    private fun isPristine(): Boolean = _deleteMode.value == EditMode.IdleDeleteMode && !isEdited

    /**
     * Returns false so the caller can run its default back handling; otherwise it consumes the
     * press and acts like close.
     */
    fun onBackPressed(): Boolean = if (isPristine()) {
        false
    } else {
        onClickClose()
        true
    }

    fun setSearchText(text: String) {
        if (_searchText.value != text) {
            isEdited = true
            _searchText.value = text
        }
    }

    fun saveCategory() {
        isEdited = true
        useCase.setEditingCache(null, items.map { it.info })
        emitAction(Action.OnShowAddPage(items.size))
    }

    /**
     * With a selection, close only clears it; without one, edited content leads to DismissAction
     * and untouched content to CloseAction.
     */
    fun onClickClose() = viewModelScope.launch(Dispatchers.Main) {
        if (items.any { it.isSelected }) {
            items.forEach { it.isSelected = false }
            emitListState(ListState.IdleListState)
            _deleteMode.value = EditMode.IdleDeleteMode
        } else {
            if (isEdited) {
                emitAction(Action.DismissAction)
            } else {
                emitAction(Action.CloseAction)
            }
        }
    }

    fun onClickDelete() = viewModelScope.launch(Dispatchers.Main) {
        isEdited = true
        items.removeAll { it.isSelected }
        useCase.setEditingCache(null, items.map { it.info })
        emitListState(ListState.IdleListState)
        _deleteMode.value = EditMode.IdleDeleteMode
        canAddMoreLiveData.postValue(items.size < 20)
    }

    fun onClickItem(item: SelectableMoodPlaylistItem) = viewModelScope.launch(Dispatchers.Main) {
        // Matches on full info equality, unlike the id and type match used when reloading the
        // cache.
        items.firstOrNull { it.info == item.info }?.let { it.isSelected = !it.isSelected }
        emitListState(ListState.IdleListState)
        updateDeleteMode()
        emitAction(Action.ItemClickAction)
    }

    /**
     * Each emission of the updateMood flow clears isEdited and closes the screen.
     */
    fun onClickNext() {
        viewModelScope.launch {
            useCase.updateMood(
                categoryId,
                _searchText.value,
                items.map { it.info }
            ).collect {
                isEdited = false
                emitAction(Action.CloseAction)
            }
        }
    }

    fun cancelEdit() {
        // Clearing the flag first makes a close without a selection emit CloseAction instead of
        // DismissAction.
        isEdited = false
        onClickClose()
    }

    /**
     * Positions are one-based: start 2 and end 3 swap items[1] and items[2]. isEdited is set even
     * when the range check fails.
     */
    fun onItemMove(start: Int, end: Int) {
        isEdited = true
        if (start >= 1 && end >= 1 && end - 1 < items.size) {
            Collections.swap(items, start - 1, end - 1)
            useCase.setEditingCache(null, items.map { it.info })
            emitListState(ListState.OnItemMove(start, end))
        }
    }

    override fun onCleared() {
        // Lets the use case refresh its data before the ViewModel is torn down.
        useCase.refresh()
        super.onCleared()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_CREATE -> {
                // Reads the categoryId and categoryName properties, so they must be set before the
                // owner reaches ON_CREATE.
                fetchData(categoryId, categoryName)
            }
            Lifecycle.Event.ON_START -> {
                fetchCachedData()
            }
            Lifecycle.Event.ON_RESUME -> {
                emitListState(ListState.IdleListState)
            }
            else -> Unit
        }
    }

    /**
     * Errors from applyMood are only logged; each successful emission reloads items from the
     * editing cache.
     */
    fun fetchData(categoryId: Int, name: String) = viewModelScope.launch(Dispatchers.Main) {
        _searchText.value = name
        useCase.applyMood(categoryId)
            .catch { KKDebug.error(it.stackTraceToString()) }
            .collect {
                fetchCachedData()
            }
    }
}
