/*
 * Builds the now-playing screen's item list and turns UI actions into player calls. The current
 * track, the user queue and the up-next slice of the normal list each come from use-case flows and
 * are turned into item lists. They are concatenated, pending check changes are applied, checked
 * state is carried across rebuilds, select-mode flags are set, and the result is shared with a
 * replay of one. Helpers that look items up by view position read that replay cache, so positions
 * refer to the last list emitted. The caller pairs registerListeners with unregisterListeners so
 * player repeat/shuffle changes and cast loading events reach the title and progress state.
 */
package com.brivalor.nowplayinglist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.domain.usecase.implementation.CurrentPlaylistUseCase
import com.brivalor.domain.usecase.implementation.PlaybackUseCase
import com.brivalor.library.media.QueueItem
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.CastController
import com.brivalor.library.media.PlaybackCallback
import app.playback.listener.LoadEventAdapter
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.media.PlayParams
import com.brivalor.service.`object`.Track
import app.behavior.UserBehaviorData
import com.brivalor.service.util.DialogFactory
import com.brivalor.ui.KKApp
import com.brivalor.ui.fragment.actiondialog.ActionDialogFactory
import com.brivalor.ui.fragment.actiondialog.ActionDialogFragment
import com.brivalor.ui.fragment.actiondialog.TrackMenuListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Exposes list, selection, title, progress and dialog state as flows and LiveData for the screen;
 * loginController is only used to satisfy authorization requests raised during playback.
 */
@ExperimentalCoroutinesApi
@FlowPreview
class NowPlayingListViewModel(
    currentPlaylistUseCase: CurrentPlaylistUseCase,
    private val playbackUseCase: PlaybackUseCase,
    private val nowPlayingListBehavior: NowPlayingListTracker,
    private val loginController: PlaybackService
) : ViewModel(),
    PlaybackUseCase.PlaybackListener {

    companion object {
        private const val TAG = "NowPlayingListViewModel"
    }

    /**
     * Set through setSourceType and read only by getPlayerPositionType; until it is set, the
     * position type resolves to 0.
     */
    private var sourceType: Int = 0
    /**
     * Passed as the tab name into behavior data when a track is played and into the track action
     * dialog.
     */
    private var playlistName: String = ""

    private val selectMode = MutableStateFlow(false)
    /**
     * Written as a side effect of buildQueueItems: true only while the queue holds at least one
     * item that is not removed.
     */
    private val hasSelectableItems = MutableStateFlow(false)
    private val scrollIndex = MutableLiveData<Int>()
    private val emptyState = MutableLiveData<Boolean>()
    private val showProgress = MutableLiveData<Boolean>()
    private val actionDialogEvent = MutableLiveData<ActionDialogFragment>()
    /**
     * Carries positions of other rows showing a track whose check state just changed, so the UI
     * can rebind those rows too.
     */
    private val indexEvents = MutableSharedFlow<Int>()
    /**
     * Seeded from the player at construction, or 0 and false with no player; playerListener
     * replaces it with copies, and because it feeds upNextItemFlow, each change rebuilds the
     * up-next section.
     */
    private val upNextTitle = MutableStateFlow(
        NowPlayingItem.UpNextTitle(
            BRIVALORService.player?.repeatCount ?: 0,
            BRIVALORService.player?.isShuffling ?: false,
            selectMode.value
        )
    )

    // Position and checked state of the latest check change, -1 when none is pending
    private val checkChangeState = MutableStateFlow(Pair(-1, false))
    /**
     * The 200 ms debounce keeps only the last current-track value in any 200 ms burst, so rapid
     * skips rebuild this section once.
     */
    private val playlistItems = currentPlaylistUseCase.trackFlow.debounce(200L).map { track ->
        buildTrackItems(track)
    }
    private val currentPlaylistItems = currentPlaylistUseCase.queueListFlow.map { list ->
        buildQueueItems(list)
    }
    /**
     * The normal list is debounced, paired with the current index, then combined with the title,
     * so a change to any of the three rebuilds the up-next section.
     */
    private val upNextItemFlow = currentPlaylistUseCase.normalListFlow.debounce(200L)
        .combine(currentPlaylistUseCase.currentIndexFlow) { list, index -> list to index }
        .combine(upNextTitle) { playing, title -> buildNowPlayingItems(playing, title) }
    /**
     * Stage order matters: check changes are written into items before scan, so the scanned
     * previous list already holds them; selection is applied last, so leaving select mode clears
     * every check. Items are mutable and changed in place, so the same objects can appear in later
     * emissions. WhileSubscribed stops the upstream when nobody collects, while the replay of one
     * keeps the last list for the position lookups.
     */
    private val nowPlayingItemFlow: SharedFlow<List<NowPlayingItem>> =
        upNextItemFlow.combine(currentPlaylistItems) { upNext, queue -> upNext to queue }
            .combine(playlistItems) { pair, current -> concatItems(pair, current) }
            .combine(checkChangeState) { list, state -> combineCheckChanges(list, state) }
            .scan(emptyList<NowPlayingItem>()) { previous, current -> keepCheckedState(previous, current) }
            .combine(selectMode) { list, isSelectMode -> applySelection(isSelectMode, list) }
            .flowOn(Dispatchers.Default)
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Emits only in select mode; outside it, nothing is emitted and collectors keep their last
     * count. transformLatest cancels a count still in progress when a newer list arrives.
     */
    private val selectedCountFlow: Flow<Int> = nowPlayingItemFlow.transformLatest {
        if (selectMode.value) {
            emit(getCheckedTracks().filter { it.isChecked }.size)
        }
    }

    /**
     * Lazy so registerListeners and unregisterListeners add and remove the same instance.
     */
    private val playerListener by lazy {
        object : PlaybackCallback() {
            override fun onRepeatModeChanged(repeatMode: Int) {
                // Assigning a copy replaces the StateFlow value, which emits only when the new
                // title differs from the current one.
                upNextTitle.value = upNextTitle.value.copy(repeatMode = repeatMode)
            }

            override fun onShuffleChanged() {
                upNextTitle.value = upNextTitle.value.copy(isShuffleMode = BRIVALORService.player?.isShuffling ?: false)
            }
        }
    }
    private val castListener by lazy {
        object : LoadEventAdapter() {
            /**
             * postValue can be called from any thread and delivers the value on the main thread.
             */
            override fun onLoadStart() = showProgress.postValue(true)

            override fun onLoadEnd() = showProgress.postValue(false)
        }
    }

    fun getSelectedCountFlow(): Flow<Int> = selectedCountFlow
    fun getSelectModeFlow(): StateFlow<Boolean> = selectMode
    fun getEmptyLive(): LiveData<Boolean> = emptyState
    fun getProgressLive(): LiveData<Boolean> = showProgress

    @FlowPreview
    fun getItems(): SharedFlow<List<NowPlayingItem>> = nowPlayingItemFlow
    fun getScrollIndexLive(): LiveData<Int> = scrollIndex
    fun getPositionEvents(): MutableSharedFlow<Int> = indexEvents
    fun getSelectAllState(): StateFlow<Boolean> = hasSelectableItems
    fun getActionDialogEvent(): LiveData<ActionDialogFragment> = actionDialogEvent
    fun getUpNextTitleFlow(): StateFlow<NowPlayingItem.UpNextTitle> = upNextTitle

    /**
     * Mutates each item in place and returns the same objects, so items from earlier emissions
     * change as well.
     */
    private fun applySelection(isSelectMode: Boolean, list: List<NowPlayingItem>): List<NowPlayingItem> {
        return list.map { item ->
            when (item) {
                is NowPlayingItem.TrackItem -> {
                    item.isEditMode = isSelectMode
                    // Leaving select mode unchecks every track, and keepCheckedState then carries
                    // those false values into later rebuilds.
                    if (!isSelectMode) item.isChecked = false
                }
                is NowPlayingItem.QueueTitle -> item.isEditMode = isSelectMode
                is NowPlayingItem.UpNextTitle -> item.isEditMode = isSelectMode
                else -> {}
            }
            item
        }
    }

    // Applies the check change to every occurrence of the same queue item, then clears the pending change
    private fun combineCheckChanges(list: List<NowPlayingItem>, state: Pair<Int, Boolean>): List<NowPlayingItem> {
        // For the reset value (-1, false), getOrNull gives null and the list passes through
        // unchanged. Re-emitting that same pair afterwards is dropped by the StateFlow as equal,
        // so the reset does not loop.
        val target = list.getOrNull(state.first) as? NowPlayingItem.TrackItem
        if (target != null) {
            list.forEachIndexed { index, item ->
                if (item is NowPlayingItem.TrackItem && item.track === target.track) {
                    item.isChecked = state.second
                    if (index != state.first) {
                        // indexEvents has no replay or buffer, so the emit suspends until current
                        // subscribers receive the index; with no subscribers, the index is
                        // dropped.
                        viewModelScope.launch {
                            indexEvents.emit(index)
                        }
                    }
                }
            }
        }
        viewModelScope.launch {
            checkChangeState.emit(Pair(-1, false))
        }
        return list
    }

    /**
     * Current-track section: a fixed title followed by one item for the debounced track.
     */
    private fun buildTrackItems(track: QueueItem): List<NowPlayingItem> {
        val result = mutableListOf<NowPlayingItem>()
        result.add(NowPlayingItem.CurrentTrackTitle)
        result.add(NowPlayingItem.TrackItem(track, false, false, true))
        return result
    }

    /**
     * Removed items are dropped first; if none remain, the section is empty and has no title. For
     * example, 3 items with 1 removed give a title plus 2 tracks.
     */
    private fun buildQueueItems(list: List<QueueItem>): List<NowPlayingItem> {
        val result = mutableListOf<NowPlayingItem>()
        val visible = list.filterNot { it.isRemoved }
        hasSelectableItems.value = visible.isNotEmpty()
        if (visible.isNotEmpty()) {
            val trackItems = visible.map {
                NowPlayingItem.TrackItem(it)
            }
            result.add(NowPlayingItem.QueueTitle(selectMode.value))
            result.addAll(trackItems)
        }
        return result
    }

    /**
     * Up-next is everything after the current index: a list of 5 with index 1 gives idx 2 and
     * items 2 to 4, minus removed ones. With index 4, idx 5 passes lastIndex, so it is empty.
     */
    private fun buildNowPlayingItems(
        playing: Pair<List<QueueItem>, Int>,
        upNextTitle: NowPlayingItem.UpNextTitle
    ): List<NowPlayingItem> {
        val list = playing.first.map { NowPlayingItem.TrackItem(it) }
        val idx = playing.second + 1
        val upNextList = if (idx <= list.lastIndex) {
            list.subList(idx, list.size).filterNot { it.track.isRemoved }
        } else {
            emptyList()
        }

        // The whole section, title included, is omitted when nothing follows and repeatMode is not
        // 2.
        return if (upNextList.isEmpty() && upNextTitle.repeatMode != 2) {
            emptyList()
        } else {
            buildList {
                add(upNextTitle)
                addAll(upNextList)
                // With repeatMode 2 and at most 5 up-next items, the full non-removed list is
                // appended. For example, 3 remaining of 10 give the title, those 3, then all 10.
                if (upNextList.size <= 5 && upNextTitle.repeatMode == 2) {
                    addAll(list.filterNot { it.track.isRemoved })
                }
            }
        }
    }

    // Carries the checked state of matching items over from the previous list
    private fun keepCheckedState(
        previous: List<NowPlayingItem>,
        current: List<NowPlayingItem>
    ): List<NowPlayingItem> {
        // The scan seed is an empty list, so the first emission keeps its own flags. Matching uses
        // equality rather than identity, and when several old items match, the last one wins.
        return current.map { item ->
            for (old in previous) {
                if (item is NowPlayingItem.TrackItem && old is NowPlayingItem.TrackItem && item.track == old.track) {
                    item.isChecked = old.isChecked
                }
            }
            item
        }
    }

    /**
     * Final order is current-track section, then queue, then up-next; pair.first is up-next and
     * pair.second is the queue.
     */
    private fun concatItems(
        pair: Pair<List<NowPlayingItem>, List<NowPlayingItem>>,
        list: List<NowPlayingItem>
    ): List<NowPlayingItem> {
        val result = mutableListOf<NowPlayingItem>()
        result.addAll(list)
        result.addAll(pair.second)
        result.addAll(pair.first)
        return result
    }

    fun onUIEvent(event: NowPlayingAction) {
        KKDebug.warning(TAG, "onUIEvent: $event")
        when (event) {
            NowPlayingAction.OnClearQueue -> {
                BRIVALORService.player?.stop()
                nowPlayingListBehavior.logClear()
            }
            NowPlayingAction.OnQueueClose -> {
                val player = BRIVALORService.player
                if (player != null) {
                    // Toggles shuffling before logging, so the logged flag is the new value. The
                    // duration is integer-divided, e.g. 215999 becomes 215.
                    player.setShuffleMode(!player.isShuffling)
                    nowPlayingListBehavior.reportExposureFlag(
                        player.getPlaylistParams(),
                        player.duration / 1000,
                        player.isShuffling
                    )
                }
            }
            // Cycles the repeat mode before logging, so the reported repeatCount is the new one.
            NowPlayingAction.OnQueueRefresh -> {
                val player = BRIVALORService.player
                if (player != null) {
                    player.cycleRepeatMode()
                    nowPlayingListBehavior.reportExposure(
                        player.getPlaylistParams(),
                        player.duration / 1000,
                        player.repeatCount
                    )
                }
            }
            is NowPlayingAction.OnTrackDelete -> {
                val item = getCheckItem(event.viewPosition)
                if (item != null) {
                    BRIVALORService.player?.replaceQueue(arrayListOf(item.track))
                }
            }
            is NowPlayingAction.OnTrackClick -> {
                // The position indexes the last combined list, so header rows return null and are
                // ignored.
                val item = getCheckItem(event.viewPosition)
                if (item != null) {
                    // Criteria and source are cloned before setTabName, and without a player
                    // everything falls back to null, empty strings and a fresh UserBehaviorData.
                    // This view model is passed as the listener, so onAuthorizationNeeded routes
                    // back here.
                    val criteria = BRIVALORService.player?.getPlaylistParams()?.source?.criteria?.clone()?.setTabName(playlistName)
                    val source = BRIVALORService.player?.getPlaylistParams()?.source?.clone()?.setTabName(playlistName)
                    val type = getPlayerPositionType()
                    val key = BRIVALORService.player?.getPlaylistParams()?.key ?: ""
                    val title = BRIVALORService.player?.getPlaylistParams()?.title ?: ""
                    val playerPlaylistParams = PlayParams(type, key, title).setBehaviorData(source ?: UserBehaviorData()).setCriteria(criteria)
                    playbackUseCase.playTrackAtIndex(item.track, playerPlaylistParams, null, this)
                }
            }
            is NowPlayingAction.OnTrackOverflowMenuClick -> {
                // Overflow menus are ignored in select mode; without a player, the dialog event is
                // set to null instead of a dialog.
                if (!selectMode.value) {
                    val item = getCheckItem(event.viewPosition)
                    val track = item?.track
                    if (track != null) {
                        val player = BRIVALORService.player
                        actionDialogEvent.value = if (player != null) {
                            // Tracks played from the queue get a fixed "queue" source; all others
                            // use the player's current source type and id.
                            val trackMenuListener = if (track.playType == CurrentPlaylistUseCase.PlaybackSource.QUEUE) {
                                TrackMenuListener("queue", "")
                            } else {
                                TrackMenuListener(
                                    player.getPlaylistParams().source.sourceType,
                                    player.getPlaylistParams().source.sourceId
                                )
                            }
                            ActionDialogFactory.createTrackActionDialog(
                                KKApp.appContext,
                                track.track as Track,
                                track.originIndex,
                                getPlayerPositionType(),
                                playlistName,
                                player.getPlaylistParams().source.criteria,
                                trackMenuListener,
                                null
                            )
                        } else {
                            null
                        }
                    }
                }
            }
            is NowPlayingAction.OnTrackSelect -> {
                // Only records the change; combineCheckChanges applies it on the next pass of the
                // item pipeline.
                viewModelScope.launch {
                    checkChangeState.emit(Pair(event.viewPosition, event.isSelected))
                }
            }
            is NowPlayingAction.OnTrackUncollect -> {
                // Only track items with a non-null inner track are logged and get the dialog.
                val item = getCheckItem(event.viewPosition)
                val track = item?.track?.track
                if (track != null) {
                    nowPlayingListBehavior.logTrackClick(track as Track)
                    KKApp.downloader.showMembershipDialog(
                        DialogFactory.createRemoveCollectionDialogWithActions({ }, { })
                    )
                }
            }
        }
    }

    private fun getCheckItem(i: Int): NowPlayingItem.TrackItem? {
        // Requires the shared flow to have emitted at least once: the replay cache holds only the
        // latest list, and index 0 fails while it is empty.
        val item = nowPlayingItemFlow.replayCache[0].getOrNull(i)
        return item as? NowPlayingItem.TrackItem
    }

    fun registerListeners() {
        BRIVALORService.player?.addListener(playerListener)
        CastController.addCastListener(castListener)
    }

    fun unregisterListeners() {
        BRIVALORService.player?.removeListener(playerListener)
        CastController.removeCastListener(castListener)
    }

    private fun getCheckedTracks(): List<NowPlayingItem.TrackItem> {
        return nowPlayingItemFlow.replayCache[0].filterIsInstance<NowPlayingItem.TrackItem>()
    }

    /**
     * sourceType 33 uses the player's playlist type, or -1 with no player; 35 maps to 22; every
     * other value maps to 0.
     */
    private fun getPlayerPositionType(): Int {
        return when (sourceType) {
            33 -> BRIVALORService.player?.getPlaylistParams()?.type ?: -1
            35 -> 22
            else -> 0
        }
    }

    fun setSourceType(type: Int) {
        sourceType = type
    }

    fun setPlaylistName(name: String) {
        playlistName = name
    }

    override fun onUnavailable() {
        // No-op
    }

    override fun onTrackReady(track: Track) {
        // No-op
    }

    override fun onAuthorizationNeeded(
        success: () -> Unit,
        fail: () -> Unit,
        cancel: () -> Unit
    ) {
        // Hands the three callbacks to loginController, which decides which one runs.
        loginController.runWithCallbacks(success, fail, cancel)
    }

    private fun findIndicesByKey(key: Long): List<Int> {
        val value = nowPlayingItemFlow.replayCache[0]
        val result = mutableListOf<Int>()
        value.forEachIndexed { index, item ->
            if (item is NowPlayingItem.TrackItem && item.track.track.id == key) {
                result.add(index)
            }
        }
        return result
    }

    fun setSelectMode(isSelect: Boolean) {
        selectMode.value = isSelect
    }

    /**
     * Collects checked tracks in on-screen order from the last emitted list and makes them the new
     * queue.
     */
    fun playCheckedTracks() {
        val tracks = mutableListOf<QueueItem>()
        getCheckedTracks().forEach { item ->
            if (item.isChecked) {
                tracks.add(item.track)
            }
        }
        BRIVALORService.player?.replaceQueue(ArrayList(tracks))
        // Leaving select mode makes applySelection clear every check.
        setSelectMode(false)
    }
}
