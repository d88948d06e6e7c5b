/*
 * Backs a screen that lists followed artists. It pages them from FollowRepository into the shared
 * `artists` list and tells the view what to draw through flows and one LiveData. Each loaded page
 * posts `hasFilter`, emits Refresh and then Content or Empty. In edit mode, `moveArtist` swaps
 * rows and records the dragged item in `sequence`, and `updateFavoriteArtistSequence` later sends
 * that record to SettingsRepository. Every emission goes through a private helper that launches
 * its own coroutine, so non-suspending callers can emit.
 */
package com.brivalor.mylibrary.view.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivalor.api.implementation.track.DecryptEncryptedIdApi
import com.brivalor.domain.repository.FollowRepository
import com.brivalor.domain.repository.SettingsRepository
import com.brivalor.domain.usecase.ContentUseCase
import com.brivalor.service.controller.EventLogController
import com.brivalor.service.`object`.eventlog.EventLogBuilder
import com.brivalor.ui.KKApp
import app.collection.browse.ItemMoveData
import app.music.info.FollowingTarget
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Implements LifecycleEventObserver, so it must be added as an observer to a lifecycle for
 * ON_CREATE to start the first load. `sourceId` and `sourceKey` are passed straight through to
 * MsnoViewModel.
 */
class FavoriteArtistViewModel(
    private val userRepository: FollowRepository,
    private val userProfileRepository: SettingsRepository,
    encryptDecryptUseCase: ContentUseCase,
    sourceId: Long? = null,
    sourceKey: String? = null,
    val isSelf: Boolean = false
) : MsnoViewModel(encryptDecryptUseCase, sourceId, sourceKey), LifecycleEventObserver {

    sealed class ViewMode {
        object Browse : ViewMode()
        object Edit : ViewMode()
    }

    sealed class DeleteState {
        object Inactive : DeleteState()
        data class DeleteMode(
            val count: Int
        ) : DeleteState()
    }

    sealed class ViewState {
        object Loading : ViewState()
        object Content : ViewState()
        object Empty : ViewState()
        object Error : ViewState()
    }

    sealed class ListAction {
        object Refresh : ListAction()
        data class OnItemMove(
            val start: Int,
            val end: Int
        ) : ListAction()
    }

    sealed class NavigationAction {
        object Close : NavigationAction()
    }

    /**
     * A StateFlow keeps the current mode, so `exitEditMode` and `onClickNext` can read it
     * synchronously through `mode.value`.
     */
    private val modeState = MutableStateFlow<ViewMode>(ViewMode.Browse)

    val mode: StateFlow<ViewMode> = modeState.asStateFlow()

    /**
     * A MutableSharedFlow with default settings has no replay, so a ViewState emitted while
     * nothing collects is dropped; the view should collect before loading starts.
     */
    private val stateEvents = MutableSharedFlow<ViewState>()
    val states: SharedFlow<ViewState> = stateEvents.asSharedFlow()

    private val deleteModeState = MutableStateFlow<DeleteState>(DeleteState.Inactive)

    val deleteMode: StateFlow<DeleteState> = deleteModeState.asStateFlow()

    private val listEvents = MutableSharedFlow<ListAction>()

    val listActions: SharedFlow<ListAction> = listEvents.asSharedFlow()

    private val navigationEvents = MutableSharedFlow<NavigationAction>()

    val navigation: SharedFlow<NavigationAction>
        get() = navigationEvents.asSharedFlow()

    private val hasFilterData = MutableLiveData(false)

    val hasFilter: LiveData<Boolean>
        get() = hasFilterData

    /**
     * Mutated by the fetch collectors and by the UI callbacks below. Its size also serves as the
     * paging offset in `fetchMoreData`.
     */
    var artists: MutableList<FollowingTarget> = ArrayList()

    /**
     * An empty `moveItemId` means no drag has been recorded yet; `moveArtist` fills the start
     * fields only in that case.
     */
    var sequence: ItemMoveData = ItemMoveData()

    /**
     * Emits Loading, then collects in a nested launch. `flatMapLatest` restarts the first-page
     * query (size 10, offset 0) and cancels the previous one whenever `msnoFlow` emits. After
     * `catch` emits Error the flow completes, so later msno values no longer reload.
     */
    fun fetchData() = viewModelScope.launch(Dispatchers.IO) {
        emitViewState(ViewState.Loading)
        viewModelScope.launch {
            msnoFlow.flatMapLatest {
                userRepository.fetchFollowingArtists(msno.encryptedMsno, 10, 0)
            }.catch {
                emitViewState(ViewState.Error)
            }.collect {
                // The first page replaces any list already held rather than appending to it.
                artists.clear()
                artists.addAll(it.followingTargetList)
                // True whenever the response's offset is neither null nor empty.
                hasFilterData.postValue(!it.offset.isNullOrEmpty())
                emitListState(ListAction.Refresh)
                if (artists.isEmpty()) {
                    emitViewState(ViewState.Empty)
                } else {
                    emitViewState(ViewState.Content)
                }
            }
        }
    }

    /**
     * The offset is read as `artists.size` each time the query starts; for example, with 10 loaded
     * it asks for 10 more from offset 10. Each call starts its own collector.
     */
    fun fetchMoreData() = viewModelScope.launch {
        msnoFlow.flatMapLatest {
            userRepository.fetchFollowingArtists(msno.encryptedMsno, 10, artists.size)
        }.catch {
            emitViewState(ViewState.Error)
        }.collect {
            artists.addAll(it.followingTargetList)
            hasFilterData.postValue(!it.offset.isNullOrEmpty())
            emitListState(ListAction.Refresh)
            if (artists.isEmpty()) {
                emitViewState(ViewState.Empty)
            } else {
                emitViewState(ViewState.Content)
            }
        }
    }

    // Returns true when the view had to be switched back to browse mode.
    fun exitEditMode(): Boolean {
        // `emitViewMode` launches a coroutine, so `mode.value` may still show Edit when this
        // returns true. The caller uses the result, for example to consume a back press.
        if (mode.value != ViewMode.Browse) {
            emitViewMode(ViewMode.Browse)
            return true
        }
        return false
    }

    fun onClickClose() = viewModelScope.launch(Dispatchers.IO) {
        emitAction(NavigationAction.Close)
    }

    /**
     * Toggles between Browse and Edit from the mode current when the coroutine runs.
     */
    fun onClickNext() {
        viewModelScope.launch {
            when (mode.value) {
                is ViewMode.Browse -> {
                    emitViewMode(ViewMode.Edit)
                }
                is ViewMode.Edit -> {
                    // 完成排序的位置更換
                    emitViewMode(ViewMode.Browse)
                }
            }
        }
    }

    /**
     * Only the first swap of a drag sets `moveItemId` and `startPosition`; later swaps update the
     * end and the following neighbour. Example: [A,B,C,D], move(0,1) gives [B,A,C,D] with next C
     * and end 1; move(1,2) then gives [B,C,A,D] with next D and end 2. If `end` is the last index,
     * the next id is "".
     */
    fun moveArtist(start: Int, end: Int) {
        if (start < 0 || end < 0 || end >= artists.size) {
            return
        }
        if (sequence.moveItemId.isEmpty()) {
            sequence.moveItemId = artists[start].id
            sequence.startPosition = start
        }
        Collections.swap(artists, start, end)
        sequence.moveItemNextId = if (end + 1 < artists.size) artists[end + 1].id else ""
        sequence.endPosition = end
        emitListState(ListAction.OnItemMove(start, end))
    }

    /**
     * Removes the first artist with a matching id; nothing is emitted when none matches.
     */
    fun removeArtist(artistId: String) {
        artists.find { it.id == artistId }?.let {
            artists.remove(it)
            emitListState(ListAction.Refresh)
        }
    }

    /**
     * Changes only the flag, leaving `followers` as it is.
     */
    fun updateFavoriteStatus(artistId: String, following: Boolean) {
        val data = artists.firstOrNull {
            it.id == artistId
        }
        data?.let {
            it.following = following
            emitListState(ListAction.Refresh)
        }
    }

    /**
     * Does nothing when `sequence.isInvalid()`. Otherwise the listener gets the recorded start,
     * the end and the repository's boolean, once for each value the flow emits.
     */
    fun updateFavoriteArtistSequence(onResultListener: (Int, Int, Boolean) -> Unit) {
        if (sequence.isInvalid()) {
            return
        }
        viewModelScope.launch {
            userProfileRepository.isSubscribed(
                sequence.moveItemId, sequence.moveItemNextId
            ).collect {
                onResultListener(sequence.startPosition, sequence.endPosition, it)
            }
        }
    }

    /**
     * These helpers wrap the suspending `emit` in a launch so that plain functions can call them.
     */
    private fun emitAction(action: NavigationAction) = viewModelScope.launch {
        navigationEvents.emit(action)
    }

    private fun emitListState(listAction: ListAction) = viewModelScope.launch {
        listEvents.emit(listAction)
    }

    private fun emitViewMode(viewMode: ViewMode) = viewModelScope.launch {
        modeState.emit(viewMode)
    }

    private fun emitViewState(viewState: ViewState) = viewModelScope.launch {
        stateEvents.emit(viewState)
    }

    /**
     * ON_RESUME re-emits Refresh so the list redraws any in-place changes to `artists`.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                this.fetchData()
            }
            Lifecycle.Event.ON_RESUME -> {
                emitListState(ListAction.Refresh)
            }
            else -> {}
        }
    }

    /**
     * Chooses the repository flow by the artist's current `following` flag. On true it logs a
     * Switch event whose object id is "on" or "off". On false it flips the flag and moves
     * `followers` by one; for example, following with 5 followers becomes not following with 4.
     * Refresh is emitted either way.
     */
    fun changeFavoriteArtistStatus(followingTarget: FollowingTarget) {
        viewModelScope.launch {
            (if (followingTarget.following) {
                userRepository.observeArtistFollowed(followingTarget.id)
            } else {
                userRepository.observeBlocked(followingTarget.id)
            }).collect {
                when (it) {
                    true -> {
                        EventLogController.recordEvent(
                            EventLogBuilder("Switch")
                                .setScreenName("Others favorite artists")
                                .setSystemTab(KKApp.referrerUrl)
                                .setObjectType("follow")
                                .setObjectId(if (followingTarget.following) "on" else "off")
                                .setSourceType("artist")
                                .setSourceId(followingTarget.id)
                                .setVersion("1.1")
                                .build()
                        )
                    }
                    false -> {
                        artists.find { follow -> follow.id == followingTarget.id }?.run {
                            this.following = !this.following
                            if (this.following) {
                                this.followers = this.followers + 1
                            } else {
                                this.followers = this.followers - 1
                            }
                        }
                    }
                }
                emitListState(ListAction.Refresh)
            }
        }
    }

    /**
     * Only a success listener is set, so `result` is called only on success, with the first id in
     * the decrypted list.
     */
    fun decryptArtistId(encryptArtistId: String, result: (Long) -> Unit) {
        val api = DecryptEncryptedIdApi("artist", listOf(encryptArtistId))
        api.setSuccessListener { obj ->
            result(obj.decryptedIds.first())
        }.start()
    }

}
