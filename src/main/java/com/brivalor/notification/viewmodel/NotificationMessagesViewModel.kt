/*
 * Loads paged notification messages for one tab type and exposes them, with UI state, the fan club
 * flag and a selected message, as flows for a screen. Each page is a pair of a cursor string and a
 * list of messages. fetchData requests the page after a cursor and collectItems merges it into
 * groupedItems. Login status from loginController and the user's login check decide whether data
 * loads or LoginRequiredState is shown. Resume events mark the tab as read.
 */
package com.brivalor.notification.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.domain.usecase.NotificationMessagesUseCase
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.NotificationMessage
import com.brivalor.service.`object`.NotificationTab
import com.brivalor.service.`object`.UserInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class NotificationMessagesViewModel(
    private val user: UserInfo,
    private val loginController: PlaybackService,
    private val useCase: NotificationMessagesUseCase,
    private val type: String
) : ViewModel(), LifecycleEventObserver {

    /**
     * The first value is the cursor for the next request and the second is every message loaded so
     * far. The empty cursor and empty list stand for "nothing loaded yet".
     */
    private val groupedItems =
        MutableStateFlow<Pair<String, List<NotificationMessage>>>(Pair("", listOf()))
    private val isFanClub = MutableStateFlow(user.isFanClub())
    private val selectedItem = MutableStateFlow<NotificationMessage?>(null)
    private val uiState = MutableStateFlow<UiState>(UiState.IdleState)
    private val events = MutableSharedFlow<ViewEvent>()

    val groupedItemsFlow: StateFlow<Pair<String, List<NotificationMessage>>> = groupedItems
    val isFanClubFlow: StateFlow<Boolean> = isFanClub
    val selectedItemFlow: StateFlow<NotificationMessage?> = selectedItem
    val uiStateFlow: StateFlow<UiState> = uiState
    /**
     * The getter calls useCase.getTabs() on every read rather than caching one flow.
     */
    val tabList: SharedFlow<List<NotificationTab>> get() = useCase.getTabs()
    val eventFlow = events.asSharedFlow()

    /**
     * initData is launched first. An IdleState status from loginController later runs initData
     * again, which restarts loading from an empty page.
     */
    init {
        initData()
        collectLoginStatus()
    }

    /**
     * Passing the current state makes the request use the last cursor and append to the messages
     * already held.
     */
    fun loadMoreData() = viewModelScope.launch {
        fetchData(groupedItems.value)
    }

    fun clickItem(item: NotificationMessage) = viewModelScope.launch {
        // The empty collect only drives the flow so the request runs; its results are ignored.
        useCase.markMessageAsRead(item.id).collect { }
    }

    fun clickTab(tabType: String, title: String) = viewModelScope.launch {
        // The local hasNew flag is cleared at once. The switch event is emitted only after the
        // markTabAsRead flow completes.
        user.getNotificationTabs().find { it.type == tabType }?.hasNew = false
        useCase.markTabAsRead(tabType).collect {}
        events.emit(ViewEvent.OnSwitchNotificationType(tabType, title))
    }

    /**
     * Only the first fan club message is kept. An error is swallowed, leaving selectedItem
     * unchanged.
     */
    fun fetchFanClubPart() = viewModelScope.launch {
        if (user.isLoggedIn()) {
            useCase.fetchMessages(NotificationTab.NotificationTabType.FAN_CLUB, "")
                .catch { }
                .collect { page ->
                    selectedItem.value = page.second.firstOrNull()
                }
        }
    }

    private fun collectLoginStatus() {
        viewModelScope.launch {
            // Logout and Error both lead to LoginRequiredState; other statuses are ignored.
            loginController.getStateFlow().collect { status ->
                when (status) {
                    is PlaybackService.PlaybackState.IdleState -> initData()
                    is PlaybackService.PlaybackState.Logout,
                    is PlaybackService.PlaybackState.Error -> uiState.emit(UiState.LoginRequiredState)
                    else -> {}
                }
            }
        }
    }

    /**
     * Every page the flow emits is merged with the same initPage. For example, with initPage
     * holding [a, b], a page ("c2", [c]) gives ("c2", [a, b, c]). A failure ends collection after
     * emitting LoadingState.
     */
    private suspend fun fetchData(initPage: Pair<String, List<NotificationMessage>>) {
        val flow = useCase.fetchMessages(type, initPage.first)
            .distinctUntilChanged()
            .catch { uiState.emit(UiState.LoadingState) }

        flow.collect { newPage ->
            collectItems(newPage, initPage)
        }
    }

    // Appends the newly fetched page to the items collected so far
    private suspend fun collectItems(
        newPage: Pair<String, List<NotificationMessage>>,
        initPage: Pair<String, List<NotificationMessage>>
    ) {
        groupedItems.emit(Pair(newPage.first, initPage.second + newPage.second))
        // The check uses the merged list, so an empty new page after earlier items still gives
        // ContentState.
        if (groupedItems.value.second.isEmpty()) {
            uiState.emit(UiState.EmptyState)
        } else {
            uiState.emit(UiState.ContentState)
        }
    }

    /**
     * A logged-out user gets LoginRequiredState and nothing is fetched. Otherwise loading restarts
     * from an empty page, replacing any earlier items.
     */
    fun initData() = viewModelScope.launch {
        if (user.isLoggedIn().not()) {
            uiState.emit(UiState.LoginRequiredState)
            return@launch
        }
        isFanClub.emit(user.isFanClub())
        uiState.emit(UiState.LoadedState)
        fetchData(Pair("", listOf()))
    }

    /**
     * Runs only if a lifecycle owner registers this view model as its observer. Only ON_RESUME
     * acts, marking this view model's tab type as read.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (user.isLoggedIn()) {
                    viewModelScope.launch { useCase.markTabAsRead(type).collect {} }
                }
            }
            else -> {}
        }
    }

    // A fan club member has the fan club tab in the inbox.
    private fun UserInfo.isFanClub(): Boolean =
        getNotificationTabs().any { it.type == NotificationTab.NotificationTabType.FAN_CLUB }

    sealed class UiState {
        object EmptyState : UiState()
        object LoadingState : UiState()
        object ContentState : UiState()
        object LoadedState : UiState()
        object IdleState : UiState()
        object LoginRequiredState : UiState()
    }

    sealed class ViewEvent {
        data class OnSwitchNotificationType(val tabType: String, val title: String) : ViewEvent()
    }
}
