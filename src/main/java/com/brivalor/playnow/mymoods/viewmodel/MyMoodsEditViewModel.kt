/*
 * Drives a mood-list edit screen. It keeps an in-memory list of editable mood categories, an idle
 * or delete-mode state, and a stream of one-shot actions for the view. When the lifecycle owner
 * starts, any earlier collection is cancelled and the use case's mood stream is collected again,
 * carrying checked flags over by id. User calls (check, move, switch, delete, item click) change
 * the shared list and selectedIndex, emit actions, and call the use case. The view reads items
 * directly after each action.
 */
package com.brivalor.playnow.mymoods.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.HomeState
import app.home.PlayNowEditableMoodCategory
import com.brivalor.domain.usecase.MoodUseCase
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyMoodsEditViewModel(private val useCase: MoodUseCase) : ViewModel(), LifecycleEventObserver {
    sealed class Action {
        data class ItemMove(val start: Int, val end: Int) : Action() {
            override fun toString() = "OnListItemMove(start=$start, end=$end)"
        }

        data class ItemChanged(val index: Int) : Action() {
            override fun toString() = "OnListItemChanged(index=$index)"
        }

        data class EditContent(val item: HomeState.MoodCategory) : Action() {
            override fun toString() = "OnEditContent(item=$item)"
        }

        data class LoadingChanged(val loading: Boolean) : Action() {
            override fun toString() = "OnActionLoading(loading=$loading)"
        }

        object FetchStarted : Action()
        object Empty : Action()
        object DataLoaded : Action()
        object ClickCancel : Action()
        object ClickComplete : Action()
        object NoSelection : Action()
        object DeleteDone: Action()
    }

    /**
     * There is no replay, so an action emitted while nothing collects `actions` is lost.
     */
    private val actionEvents = MutableSharedFlow<Action>()
    val actions: SharedFlow<Action> = actionEvents.asSharedFlow()

    sealed class ViewState {
        object Idle : ViewState()
        data class DeleteMode(val count: Int) : ViewState() {
            override fun toString() = "DeleteMode(count=$count)"
        }
    }

    private val mutableState = MutableStateFlow<ViewState>(ViewState.Idle)
    val state: StateFlow<ViewState> = mutableState.asStateFlow()

    val items = mutableListOf<PlayNowEditableMoodCategory>()

    /**
     * Each emit runs in its own coroutine, so callers never wait for a collector.
     */
    private fun emitAction(action: Action) = viewModelScope.launch { actionEvents.emit(action) }

    /**
     * Holds the id of the last clicked item, not a list position; -1 means none. onFinish passes
     * it on.
     */
    var selectedIndex = -1

    private var fetchJob: Job? = null

    /**
     * Returns the running collection job, which is also kept in fetchJob so the next fetch can
     * cancel it.
     */
    private fun fetchData(): Job {
        // Without this, each ON_START would add another collector writing into the same items
        // list.
        fetchJob?.cancel()
        return viewModelScope.launch(Dispatchers.IO) {
        mutableState.value = ViewState.Idle
        emitAction(Action.FetchStarted)
        useCase.observeMoods().collect {
            if (it.isEmpty()) {
                items.clear()
                emitAction(Action.Empty)
            } else {
                // Keep the checked state of items that were already shown
                it.forEach { item ->
                    item.isChecked = items.firstOrNull { item.id == it.id }?.isChecked ?: false
                }
                // The whole list is replaced only after checked flags have been copied from the
                // old entries.
                items.clear()
                items.addAll(it)
                // Flags carried over may keep some rows checked, so delete mode is recomputed for
                // the new list.
                updateSelectionCount()
                emitAction(Action.DataLoaded)
            }
        }
        }.also { fetchJob = it }
    }

    fun onClickCancel() {
        emitAction(Action.ClickCancel)
    }

    /**
     * For example, two checked items give DeleteMode(2); with none checked, takeIf yields null and
     * the state falls back to Idle.
     */
    fun updateSelectionCount() {
        items.count { it.isChecked }.takeIf { it > 0 }?.let {
            mutableState.value = ViewState.DeleteMode(it)
        } ?: run {
            mutableState.value = ViewState.Idle
        }
    }

    /**
     * Only ON_START matters, so every return to the foreground reloads the list.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> fetchData()
            else -> {}
        }
    }

    /**
     * The two positions are swapped, not shifted: moving 0 to 2 exchanges items 0 and 2 and leaves
     * item 1 in place. The returned item is the one that was at start.
     */
    fun moveItem(start: Int, end: Int): PlayNowEditableMoodCategory {
        val item = items[start]
        Collections.swap(items, start, end)
        emitAction(Action.ItemMove(start, end))
        return item
    }

    fun onCheckBoxClicked(item: PlayNowEditableMoodCategory) = viewModelScope.launch(Dispatchers.IO) {
        item.isChecked = !item.isChecked
        // The index is -1 if the item is no longer in the list.
        emitAction(Action.ItemChanged(items.indexOf(item)))
        updateSelectionCount()
    }

    fun onClickComplete() = viewModelScope.launch(Dispatchers.IO) {
        emitAction(Action.ClickComplete)
    }

    fun onClickDelete() = viewModelScope.launch(Dispatchers.IO) {
        // Refuse when no switched-on mood would be left after the deletion
        val toBeDeleted = items.filter { !it.isChecked && it.isSwitch }.size
        if (toBeDeleted == 0) {
            emitAction(Action.NoSelection)
            return@launch
        }

        // Holds the checked item objects themselves; removeAll below matches them by equality.
        val deletingIds = items.filter { it.isChecked }

        emitAction(Action.LoadingChanged(true))
        // Loading is turned off for each result emitted; the local list is trimmed only after the
        // flow completes.
        useCase.deleteMoods(deletingIds).collect { result ->
            emitAction(Action.LoadingChanged(false))
        }

        selectedIndex = -1
        items.removeAll(deletingIds)
        emitAction(Action.DeleteDone)
        mutableState.value = ViewState.Idle
    }

    fun onClickItem(item: PlayNowEditableMoodCategory) = viewModelScope.launch(Dispatchers.IO) {
        selectedIndex = item.id
        emitAction(
            Action.EditContent(
                HomeState.MoodCategory(
                    id = item.id,
                    tabName = item.title,
                    isOfficial = false,
                    isAd = false,
                    officialId = "",
                    type = -1
                )
            )
        )
    }

    /**
     * Leaves selection mode by clearing every check. DeleteDone is reused so the view redraws.
     * Nothing happens when no item is checked.
     */
    fun onClickNavigation() = viewModelScope.launch(Dispatchers.IO) {
        if (items.any { it.isChecked }) {
            items.forEach { it.isChecked = false }
            emitAction(Action.DeleteDone)
            mutableState.value = ViewState.Idle
        }
    }

    /**
     * collect() with no action just runs the fetch flow to completion.
     */
    fun onFinish() = viewModelScope.launch(Dispatchers.Main) {
        useCase.fetchDisplayedMoods(selectedIndex).collect()
    }

    fun onMovedItem(item: PlayNowEditableMoodCategory, position: Int) = viewModelScope.launch(Dispatchers.IO) {
        emitAction(Action.LoadingChanged(true))
        selectedIndex = -1
        // The second argument is the item after position, or null when position is the last index.
        // With five items, position 2 gives items[3] and position 4 gives null.
        useCase.moveMood(
            item,
            items.drop(position+1).firstOrNull()
        ).collect {
            emitAction(Action.LoadingChanged(false))
        }
    }

    fun reloadData() {
        fetchData()
    }

    fun onSwitchClicked(item: PlayNowEditableMoodCategory) = viewModelScope.launch(Dispatchers.IO) {
        // At least one mood has to stay switched on
        if (items.count { it.isSwitch } == 1 && item.isSwitch) {
            emitAction(Action.NoSelection)
        } else {
            item.isSwitch = !item.isSwitch
            selectedIndex = -1
            emitAction(Action.LoadingChanged(true))
            useCase.saveMood(item).collect {
                emitAction(Action.LoadingChanged(false))
            }
        }
        // Emitted in both branches, so a refused toggle still redraws the row with its unchanged
        // switch.
        emitAction(Action.ItemChanged(items.indexOf(item)))
    }
}
