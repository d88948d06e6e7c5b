/*
 * Holds the user's badge list as a StateFlow. It reloads the list from BadgeService each time
 * msnoFlow emits while the given lifecycle is at least STARTED.
 */
package com.brivalor.mylibrary2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import com.brivalor.domain.usecase.ContentUseCase
import com.brivalor.mylibrary.view.viewmodel.MsnoViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
class MyLibraryViewModel(
    private val myLibraryUseCase: BadgeService,
    encryptDecryptUseCase: ContentUseCase,
    sourceId: Long? = null,
    sourceKey: String? = null
) : MsnoViewModel(encryptDecryptUseCase, sourceId, sourceKey) {

    /**
     * Starts as an empty list, so collectors see an empty list before the first fetch finishes.
     */
    private val badgesState = MutableStateFlow<List<Badge>>(emptyList())
    val badges: StateFlow<List<Badge>> get() = badgesState

    /**
     * Each call launches another collector in viewModelScope. flatMapLatest cancels a running
     * fetch when msnoFlow emits again, and collectLatest publishes only the newest list.
     */
    fun fetchUserBadges(lifecycle: Lifecycle) {
        viewModelScope.launch {
            msnoFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .flatMapLatest {
                    myLibraryUseCase.fetchUserBadgesItemList(msno.encryptedMsno, 10)
                }.collectLatest {
                    badgesState.emit(it)
                }
        }
    }
}
