/*
 * Keeps a list of selectable mood pool items that several coroutines on the IO dispatcher fill and
 * change, each holding the list's own lock. Coroutines fill the list from the use case's pool
 * stream, taps toggle selection, and commitSelection passes the chosen items to the use case.
 * State reaches observers through postValue, because the writes happen off the main thread.
 */
package com.brivalor.playnow.mymoods.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.HomeState
import com.brivalor.domain.usecase.MoodUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MoodPlaylistAddViewModel(
    private val useCase: MoodUseCase
) : ViewModel() {

    private val loadingData = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = loadingData

    private val limitReachedData = MutableLiveData<Boolean>()
    val limitReached: LiveData<Boolean>
        get() = limitReachedData

    private val hasMoreData = MutableLiveData<Boolean>()
    val hasMore: LiveData<Boolean>
        get() = hasMoreData

    private val selectionChangedData = MutableLiveData<Boolean>()
    val selectionChanged: LiveData<Boolean>
        get() = selectionChangedData

    private val selectedCountData = MutableLiveData<Int>()
    val selectedCount: LiveData<Int>
        get() = selectedCountData

    val items = mutableListOf<HomeState.SelectableMoodPlaylistItem>()

    /**
     * Only the first call loads: once the list holds items, the coroutine exits. Each emitted item
     * is added unselected.
     */
    fun fetchData(): Job = viewModelScope.launch(Dispatchers.IO) {
        if (items.isNotEmpty()) return@launch
        useCase.observePoolItems(true).collect {
            synchronized(items) { items.addAll(it.map { item -> HomeState.SelectableMoodPlaylistItem(false, item) }) }
            loadingData.postValue(true)
            selectionChangedData.postValue(true)
        }
    }

    fun fetchMoreData(): Job = viewModelScope.launch(Dispatchers.IO) {
        useCase.observePoolItems(false).collect {
            synchronized(items) { items.addAll(it.map { item -> HomeState.SelectableMoodPlaylistItem(false, item) }) }
            // An empty emission posts loading false and selectionChanged true.
            loadingData.postValue(it.isNotEmpty())
            selectionChangedData.postValue(it.isEmpty())
        }
    }

    fun commitSelection() {
        // Filtering under the lock takes a snapshot, so setItems runs outside it.
        val requests = synchronized(items) { items.filter { it.isSelected } }
        useCase.setItems(requests.map { it.info })
    }

    fun onClickItem(item: HomeState.SelectableMoodPlaylistItem, position: Int): Job = viewModelScope.launch(Dispatchers.IO) {
        val selectedCount = synchronized(items) {
            // Selecting a new item is refused once the selection limit is reached
            if (!item.isSelected && items.count { state -> state.isSelected } >= position) {
                limitReachedData.postValue(true)
                return@launch
            }

            item.isSelected = !item.isSelected
            // The count is taken inside the lock, so it matches this toggle.
            items.count { state -> state.isSelected }
        }
        selectionChangedData.postValue(true)
        // hasMore becomes true whenever at least one item is selected.
        hasMoreData.postValue(selectedCount > 0)
        selectedCountData.postValue(selectedCount)
    }
}
