/*
 * Holds a list of selectable mood playlist items loaded from MoodUseCase and lets the user toggle
 * them, up to 20 at a time. Every toggle is written to the use case's editing cache, and the
 * screen is told what to do through one-shot actions and a ListState.Ready signal to redraw from
 * the public items list. Lifecycle events drive loading: ON_CREATE starts fetchData and ON_RESUME
 * only asks for a redraw. The emptyDialogEnabled flag ties the back-press, empty-dialog and save
 * paths together.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.home.HomeState.SelectableMoodPlaylistItem

class MyMoodsNewCategoryViewModel(
    private val useCase: MoodUseCase
) : ViewModel(), LifecycleEventObserver {

    companion object {
        /**
         * Only applies when selecting. For example, with 20 items selected, picking a 21st emits
         * ShowLimitReached, but unselecting any item is still allowed.
         */
        const val MAX_SELECTION_COUNT = 20
    }

    sealed class Action {
        object ResetState : Action()
        object CloseDialog : Action()
        object ShowUpdated : Action()
        object ShowLimitReached : Action()
        object ShowContent : Action()
        data class OnShowNextPage(val name: String) : Action()
        object ShowNoSelection : Action()
    }

    /**
     * The shared flow has no replay, so an action emitted while nothing is collecting is dropped.
     */
    private val actionFlow = MutableSharedFlow<Action>()
    val actions = actionFlow.asSharedFlow()

    sealed class ListState {
        object Ready : ListState()
    }

    private val listStateFlow = MutableSharedFlow<ListState>()
    val listState = listStateFlow.asSharedFlow()

    /**
     * The UI reads this list directly. Only the fetch methods and onClickItem change it, all on
     * the main dispatcher.
     */
    val items = mutableListOf<SelectableMoodPlaylistItem>()

    private val hasItemsData = MutableLiveData(false)
    val hasItems: LiveData<Boolean>
        get() = hasItemsData

    private val mutableText = MutableStateFlow("")
    val text = mutableText.asStateFlow()

    private val selectedCountData = MutableLiveData(0)
    val selectedCount: LiveData<Int>
        get() = selectedCountData

    /**
     * Once this is false, onBackPressed returns false and leaves the back press to the caller. It
     * is cleared by showEmptyDialog and by the save path.
     */
    private var emptyDialogEnabled = true

    private fun showEmptyDialog() {
        emptyDialogEnabled = false
        emitAction(Action.ResetState)
    }

    /**
     * Each emission runs in its own viewModelScope coroutine, and the returned Job lets a caller
     * wait for it.
     */
    private fun emitAction(action: Action): Job {
        return viewModelScope.launch {
            actionFlow.emit(action)
        }
    }

    private fun emitListState(state: ListState): Job {
        return viewModelScope.launch {
            listStateFlow.emit(state)
        }
    }

    /**
     * Stores the selected infos in the editing cache, with null as the first argument, then passes
     * the current search text on with OnShowNextPage.
     */
    private fun submitSelection() {
        val selections = items
            .filter {
                it.isSelected
            }
            .map {
                it.info
            }

        useCase.setEditingCache(
            null, selections
        )

        emitAction(Action.OnShowNextPage(mutableText.value))
    }

    /**
     * Returns true when it handles the press. For example, with nothing selected and empty text,
     * the first press shows the empty dialog and clears the flag, so the next press returns false.
     */
    fun onBackPressed(): Boolean {
        if (!emptyDialogEnabled) {
            return false
        }

        checkSelection()

        return true
    }

    fun setSearchText(text: String) {
        mutableText.value = text
    }

    fun checkSelection() {
        val selectedCount = items.count {
            it.isSelected
        }

        // With 0 selected and text "", this goes to showEmptyDialog. With 0 selected and text
        // "jazz", it emits ShowContent.
        if (selectedCount == 0 && mutableText.value.isEmpty()) {
            showEmptyDialog()
        } else {
            emitAction(Action.ShowContent)
        }
    }

    fun onClickEmptyDialog() {
        showEmptyDialog()
    }

    fun onClickItem(item: SelectableMoodPlaylistItem): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            // Items are matched by info rather than by identity, so the caller may pass a
            // different instance. An unknown item is ignored.
            val i = items.find {
                it.info == item.info
            } ?: return@launch

            if (!i.isSelected) {
                val selectionCount = items.count {
                    it.isSelected
                }

                if (selectionCount >= MAX_SELECTION_COUNT) {
                    emitAction(Action.ShowLimitReached)
                    return@launch
                }
            }

            i.isSelected = !i.isSelected

            // postValue is used so the count reaches observers however the main thread is
            // scheduled.
            selectedCountData.postValue(items.count { it.isSelected })

            val selections = items
                .filter { it.isSelected }
                .map { it.info }

            // The cache is rewritten with the full current selection on every toggle, not just the
            // changed item.
            useCase.setEditingCache(
                null, selections
            )

            emitListState(ListState.Ready)
            emitAction(Action.ShowUpdated)
        }
    }

    fun onClickNext(): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            val selections = items
                .filter {
                    it.isSelected
                }

            if (selections.isEmpty()) {
                emitAction(Action.ShowNoSelection)
            } else {
                submitSelection()
            }
        }
    }

    /**
     * Clears the cache and renames using the current text with no items. Every value the rename
     * flow emits disables the empty dialog and emits CloseDialog.
     */
    fun onClickSaveEmptyDialogMinorityAction(): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            useCase.setEditingCache(
                null, emptyList()
            )

            useCase.renameMood(
                text.value,
                emptyList()
            ).collect {
                emptyDialogEnabled = false

                emitAction(Action.CloseDialog)
            }
        }
    }

    override fun onCleared() {
        useCase.refresh()

        super.onCleared()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> fetchData()
            // Asks the UI to redraw from items on each resume without reloading them.
            Lifecycle.Event.ON_RESUME -> emitListState(ListState.Ready)

            else -> {
            }
        }
    }

    /**
     * Passing true replaces the whole list on each emission. Collection keeps running while the
     * view model lives, so later emissions replace the list again.
     */
    fun fetchData(): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            useCase.observeMoodGroups(true)
                .collect {
                    items.clear()
                    items.addAll(it)
                    hasItemsData.postValue(it.isNotEmpty())
                    emitListState(ListState.Ready)
                }
        }
    }

    /**
     * Passing false appends each batch. hasItems then shows whether the latest batch was
     * non-empty, not the whole list.
     */
    fun fetchMoreData(): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            useCase.observeMoodGroups(false)
                .collect {
                    items.addAll(it)
                    hasItemsData.postValue(it.isNotEmpty())
                    emitListState(ListState.Ready)
                }
        }
    }
}
