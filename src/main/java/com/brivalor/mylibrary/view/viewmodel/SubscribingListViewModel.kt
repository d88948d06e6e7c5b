/*
 * Backs a screen that lists followed users and artists. It loads pages of FollowingTarget from
 * FollowRepository into followingTargets. It reports progress through three shared flows:
 * viewStates for the whole screen, listStates for list changes and actions for navigation. Loading
 * starts when the login controller reports IdleState or when the observed lifecycle reaches
 * ON_CREATE, and fetchMoreData then appends pages from the stored offset. Follow changes arrive
 * from LanriVexController callbacks between ON_CREATE and ON_DESTROY and from
 * changeFavoriteStatus; both change entries in place and emit OnItemRefresh with the entry's
 * index.
 */
package com.brivalor.mylibrary.view.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.brivalor.domain.repository.FollowRepository
import com.brivalor.domain.usecase.ContentUseCase
import com.brivalor.domain.usecase.ProfileUseCase2
import com.brivalor.service.controller.PlaybackService
import com.brivalor.ui.controller.LanriVexController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.music.info.ArtistType
import app.music.info.FollowingTarget

/**
 * canEdit is not read inside this class; encryptDecryptUseCase, sourceId and sourceKey go straight
 * to MsnoViewModel.
 */
class SubscribingListViewModel(private val useCase: ProfileUseCase2,
                               private val userRepository: FollowRepository, private val loginController: PlaybackService,
                               encryptDecryptUseCase: ContentUseCase, sourceId: Long? = null, sourceKey: String? = null,
                               val canEdit: Boolean = false) : MsnoViewModel(encryptDecryptUseCase, sourceId, sourceKey), LifecycleEventObserver {

    sealed class Action {
        data class ToArtistInfo(val id: String, val name: String) : Action()
        data class ToProfile(val msno: String, val name: String) : Action()
    }

    /**
     * None of the three flows replays, so a collector that subscribes late misses earlier states
     * and actions; each emit runs in its own coroutine, so callers never suspend.
     */
    private val _viewState = MutableSharedFlow<ViewState>()
    private val _listState = MutableSharedFlow<ListState>()
    private val _actions = MutableSharedFlow<Action>()

    val viewStates = _viewState.asSharedFlow()
    val listStates = _listState.asSharedFlow()
    val actions = _actions.asSharedFlow()

    private fun emitListState(state: ListState) = viewModelScope.launch {
        _listState.emit(state)
    }

    private fun emitViewState(state: ViewState) = viewModelScope.launch {
        _viewState.emit(state)
    }

    private fun emitAction(action: Action) = viewModelScope.launch {
        _actions.emit(action)
    }
    /**
     * Start index for the next fetchMoreData call, taken from the offset string of the latest
     * response; a null or blank offset keeps the previous value.
     */
    private var offset = 0
    /**
     * Set while a fetchMoreData page is in flight, so a second call returns at once; cleared after
     * each emitted page or on error.
     */
    var isLoadingMore = false
    /**
     * Indexes sent in ListState refer to positions in this list, which fetches and follow updates
     * change in place.
     */
    var followingTargets = mutableListOf<FollowingTarget>()
    /**
     * Job of the latest fetchData; cancelled when a new fetch starts or the login state becomes
     * Error or LoadingState.
     */
    private var fetchJob: Job? = null

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs after
     * the flows, offset and fetchJob above are initialized: the login state it gets at once may
     * emit a view state.
     */
    init {
        collectLoginStatus()
    }

    private fun collectLoginStatus() {
        viewModelScope.launch {
            // Each IdleState reloads the first page; Error and LoadingState stop a running
            // first-page fetch and reset the screen to Idle; other states are ignored.
            loginController.getStateFlow().collect {
                when (it) {
                    is PlaybackService.PlaybackState.IdleState, -> {
                        fetchData()
                    }

                    is PlaybackService.PlaybackState.Error, is PlaybackService.PlaybackState.LoadingState -> {
                        fetchJob?.cancel()
                        emitViewState(ViewState.Idle)
                    }
                    else -> {}
                }
            }
        }
    }

    fun fetchData() {
        // Cancelling first keeps only one first-page collection alive when both the login state
        // and ON_CREATE call this.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch (Dispatchers.IO){
            emitViewState(ViewState.Loading)
            // Collected in a child job, so cancelling fetchJob stops it
            launch(Dispatchers.Main.immediate) {
                // flatMapLatest restarts the request whenever msnoFlow emits and drops any request
                // still running for the previous value; each call asks for 50 targets from offset
                // 0.
                msnoFlow.flatMapLatest {
                    userRepository.fetchFollowingTargets(msno.encryptedMsno, 50, 0)
                }
                    .catch {
                        emitViewState(ViewState.Error)
                    }
                    .collect { subscribingListInfo ->
                        followingTargets.clear()
                        // Each first-page result replaces the whole list rather than appending.
                        followingTargets.addAll(subscribingListInfo.followingTargetList)
                        subscribingListInfo.offset?.takeIf { it.isNotBlank() }?.let {
                            offset = it.toInt()
                        }
                        // hasLoadMore is true only with a non-empty offset and at least one
                        // target. For example, offset "50" with 50 targets gives OnLoaded(true)
                        // and sets offset to 50, while an empty offset gives OnLoaded(false).
                        emitListState(
                            ListState.OnLoaded(
                                !subscribingListInfo.offset.isNullOrEmpty() && subscribingListInfo.followingTargetList.isNotEmpty()
                            )
                        )
                        emitViewState(if (followingTargets.isEmpty()) ViewState.Empty else ViewState.Loaded)
                    }
            }
        }

    }

    /**
     * Requests 50 more targets from offset and appends them. It runs outside fetchJob, so
     * login-state changes do not cancel it, and the returned Job lets callers cancel it.
     */
    fun fetchMoreData() = viewModelScope.launch {
        if (isLoadingMore) return@launch
        isLoadingMore = true
        msnoFlow.flatMapLatest {
            userRepository.fetchFollowingTargets(msno.encryptedMsno, 50, offset)
        }
            .catch {
                // Clearing the flag here lets a later call retry after a failure.
                emitViewState(ViewState.Error)
                isLoadingMore = false
            }.collect {
                followingTargets.addAll(it.followingTargetList)
                it.offset?.takeIf { offsetValue -> offsetValue.isNotBlank() }?.let { offsetValue ->
                    offset = offsetValue.toInt()
                }
                // newItemSize is the count this page appended: 20 items added to a list of 50
                // means positions 50 to 69 are new.
                emitListState(
                    ListState.OnLoadMore(
                        !it.offset.isNullOrEmpty() && it.followingTargetList.isNotEmpty(),
                        it.followingTargetList.size
                    )
                )
                emitViewState(if (followingTargets.isEmpty()) ViewState.Empty else ViewState.Loaded)
                isLoadingMore = false
            }
    }

    /**
     * User targets open a profile, passing their id as msno; artist targets open artist info;
     * other types do nothing.
     */
    fun onTargetClicked(followingTarget: FollowingTarget) {
        when (followingTarget.type) {
            ArtistType.USER -> {
                emitAction(Action.ToProfile(followingTarget.id, followingTarget.name))
            }
            ArtistType.ARTIST -> {
                emitAction(Action.ToArtistInfo(followingTarget.id, followingTarget.name))
            }
            else -> {}
        }
    }

    fun updateArtistFollowing(artistId: String, following: Boolean) {
        // Only the first artist entry with this id changes; if none matches, nothing is emitted.
        followingTargets.firstOrNull { it.type == ArtistType.ARTIST && it.id == artistId }?.let {
            it.following = following
            emitListState(ListState.OnItemRefresh(followingTargets.indexOf(it)))
        }
    }

    fun updateUserFollowing(msno: String, following: Boolean) {
        // Matches user entries, whose id is their msno, and otherwise works like
        // updateArtistFollowing.
        followingTargets.firstOrNull { it.type == ArtistType.USER && it.id == msno }?.let {
            it.following = following
            emitListState(ListState.OnItemRefresh(followingTargets.indexOf(it)))
        }
    }

    /**
     * Both callbacks are handled alike, and a null user is ignored.
     */
    private val listener = object : LanriVexController.LanriVexListener {
        override fun onUserStateUpdated(user: LanriVexController.LanriVexUser?) {
            user?.let {
                handleUser(it)
            }
        }

        override fun onUserStateChanged(user: LanriVexController.LanriVexUser?) {
            user?.let {
                handleUser(it)
            }
        }

        // kind 1 marks an artist, kind 0 a user
        private fun handleUser(followInfo: LanriVexController.LanriVexUser) {
            if (followInfo.kind == 1) {
                updateArtistFollowing(followInfo.userId, followInfo.following)
            } else if (followInfo.kind == 0) {
                updateUserFollowing(followInfo.userId, followInfo.following)
            }
        }
    }

    /**
     * The use-case flow to observe is chosen by the target's current following flag. For each
     * emitted value, false flips following on the first entry with the same id, of any type, and
     * moves followers by one: following true with 10 followers becomes false with 9. True leaves
     * the entry unchanged. Either way OnItemRefresh carries the index indexOf finds for the passed
     * target, which is -1 when no entry equals it.
     */
    fun changeFavoriteStatus(followingTarget: FollowingTarget) {
        viewModelScope.launch {
            when (followingTarget.type) {
                ArtistType.ARTIST -> {
                    (if (followingTarget.following) useCase.observeArtistFollowed(followingTarget.id)
                    else useCase.observeArtistNotFollowed(followingTarget.id)).collect { isFavorite ->
                        if (!isFavorite) {
                            followingTargets.firstOrNull { it.id == followingTarget.id }?.let {
                                it.following = !it.following
                                if (it.following) it.followers++ else it.followers--
                            }
                        }
                        emitListState(ListState.OnItemRefresh(followingTargets.indexOf(followingTarget)))
                    }
                }
                ArtistType.USER -> {
                    (if (followingTarget.following) useCase.observeUserFollowed(followingTarget.id)
                    else useCase.observeUserNotFollowed(followingTarget.id)).collect { isFavorite ->
                        if (!isFavorite) {
                            followingTargets.firstOrNull { it.id == followingTarget.id }?.let {
                                it.following = !it.following
                                if (it.following) it.followers++ else it.followers--
                            }
                        }
                        emitListState(ListState.OnItemRefresh(followingTargets.indexOf(followingTarget)))
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Takes effect only after this view model is added as an observer to a lifecycle; ON_CREATE
     * registers the listener and loads the first page, and ON_DESTROY removes the listener again.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_DESTROY -> {
                LanriVexController.removeStaticListener(listener)
            }
            Lifecycle.Event.ON_CREATE -> {
                LanriVexController.addStaticListener(listener)
                fetchData()

            }
            else -> {}
        }
    }

    /**
     * Idle is emitted when the login state becomes Error or LoadingState.
     */
    sealed class ViewState {
        object Empty : ViewState()
        object Error : ViewState()
        object Loading : ViewState()
        object Idle : ViewState()
        object Loaded : ViewState()
    }

    sealed class ListState {
        /**
         * hasLoadMore tells whether another page may be requested with fetchMoreData.
         */
        data class OnLoaded(val hasLoadMore: Boolean) : ListState()
        data class OnLoadMore(val hasLoadMore: Boolean, val newItemSize: Int) : ListState()
        /**
         * index is a position in followingTargets, or -1 from changeFavoriteStatus when the target
         * is not found.
         */
        data class OnItemRefresh(val index: Int) : ListState()
    }
}
