/*
 * Loads the sections of a home play screen into moodsItems, keeps a screen state beside them, and
 * turns taps on cards into PlayNowAction events that the view collects from a shared flow. A
 * request starts in init and runs again each time the login state flow emits. Each new request
 * cancels the job of the one before, so only one collection of the upcoming sections feeds the
 * list. Click handlers first log through the event tracker and then emit an action, and that
 * action is delivered from its own coroutine. A nested player listener forwards player callbacks
 * into playingIndex; registerLoginListener and unregisterLoginListener attach and detach it and
 * must be called in pairs. onCleared clears both use cases and removes the content listener that
 * init added.
 */
package com.brivalor.playnow.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.PodcastEpisode
import app.failover.FailoverHolder
import app.home.ArtistPlaylistInfo
import app.home.DailyDiscoveryInfo
import app.home.DailyPlaylistInfo
import app.home.HomeState
import app.home.LatestEpisodeItem
import app.behavior.BehaviorCriteria
import com.brivalor.service.`object`.Album
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.`object`.UserPlaylist
import app.home.PlayContentType
import app.home.PlaylistType
import app.home.RecentInfo
import app.home.RecommendTask
import app.home.SongBasedItemInfo
import app.playback.listener.PlayerEventAdapter
import app.reminder.ReminderInfo
import com.brivalor.domain.usecase.MoodUseCase
import com.brivalor.domain.usecase.PlayQueueUseCase
import com.brivalor.domain.usecase.PlaylistInfoUseCase
import com.brivalor.fixedwindow.ReminderEventReporter
import com.brivalor.library.media.MediaTrack
import com.brivalor.service.`object`.Track
import com.brivalor.library.utils.KKDebug
import com.brivalor.playnow.PlayNowEventTracker
import com.brivalor.service.BRIVALORService
import com.brivalor.service.controller.CPLController
import com.brivalor.service.media.PlaybackListenerAdapter
import com.brivalor.service.controller.PlaybackService
import com.brivalor.service.`object`.UriAction
import com.brivalor.ui.controller.CollectionController
import com.brivalor.ui.util.PromptDialogs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

//region View Model
@FlowPreview
class PlayNowViewModel(private val playNowUseCase: PlayQueueUseCase,
                       private val myMoodsUseCase: MoodUseCase,
                       private val albumInfoUseCase: PlaylistInfoUseCase,
                       private val playNowBehavior: PlayNowEventTracker,
                       private val reminderBehavior: ReminderEventReporter,
                       private val loginController: PlaybackService
) : ViewModel() {
    companion object {
        private const val TAG          = "PlayNowViewModel"
        /**
         * 1 × 60 × 1000 = 60 000 ms, so refreshData lets at most one call through per minute.
         */
        private const val CLICK_INTERVAL_MS = 1 * 60 * 1000L
    }
    /**
     * These are the states the view renders. The flow starts at Error (see state below), and
     * requestData moves it to Ready, Empty or Refreshing.
     */
    sealed class PlayNowState {
        object Loading    : PlayNowState()
        object Empty      : PlayNowState()
        object Ready      : PlayNowState()
        object Offline    : PlayNowState()
        object Error      : PlayNowState()
        object Refreshing : PlayNowState()
    }
    /**
     * One-shot events for the view: page openings, scrolling and retry or refresh. Each Pair
     * carries a source name and an id or a JSON text, which the handlers below also pass to the
     * event tracker.
     */
    sealed class PlayNowAction {
        data class OnPodcastEpisodePage(val id: String, val streamEndContentPair: Pair<String, String>) : PlayNowAction()
        data class OnAlbumPage(val encryptId: String, val streamEndSourcePair: Pair<String, String>) : PlayNowAction()
        data class OnVirtualPlaylistPage(val id: String, val streamEndSourcePair: Pair<String, String>) : PlayNowAction()
        data class OnLocalPlaylistPage(val id: Int, val streamEndSourcePair: Pair<String, String>) : PlayNowAction()
        data class OnScrollToPart(val index: Int) : PlayNowAction()
        data class OnUserPlaylistPage(val id: String, val title: String, val streamEndSourcePair: Pair<String, String>) : PlayNowAction()
        data class OnTracksAddPage(val faEventName: String?) : PlayNowAction()
        data class OnTrackCollectedPage(val streamEndSourcePair: Pair<String, String>) : PlayNowAction()
        data class OnProtocol(val uri: String) : PlayNowAction()
        data class OnUriInfo(val uriInfo: UriAction) : PlayNowAction()
        data class OnGPTPlaylistPage(val url: String) : PlayNowAction()
        object OnHomePage : PlayNowAction()
        object OnRetry : PlayNowAction()
        object OnRefresh : PlayNowAction()
    }

    /**
     * Added to CPLController in init and removed in onCleared. A content update with songs set to
     * true turns into a scroll event.
     */
    private val loginListener: PlayerEventAdapter = object : PlayerEventAdapter() {
        override fun onContentUpdated(songs: Boolean) {
            if (songs) {
                viewModelScope.launch {
                    // scrollEvents has no replay, so a view that is not collecting at this moment
                    // never sees this event.
                    scrollEvents.emit(true)
                }
            }
        }
    }

    /**
     * The first argument of the MutableSharedFlow constructor is replay. So the number of past
     * values a new collector receives is the player type read at construction, or 0 when there is
     * no player.
     */
    private val playingIndex = MutableSharedFlow<Int>(BRIVALORService.player?.playerType ?: 0)
    /**
     * The shown sections. Every update in this class emits a whole new list rather than changing
     * the current one, so StateFlow sees a different value and collectors get it.
     */
    private val moodsItems   = MutableStateFlow<List<HomeState>>(mutableListOf())
    /**
     * Lazy, so the listener is built on first use. The same instance is added and removed, which
     * lets removeListener match what addListener registered.
     */
    private val lazyUserReminderHandler by lazy { PlayerEventListener(this) }

    // PlayerEventListener
    private inner class PlayerEventListener(
        private val viewModel: PlayNowViewModel
    ) : PlaybackListenerAdapter() {
        /**
         * Sends a playback status into playingIndex, the same flow that carries player types.
         */
        private inner class PlayStatusEmitter(
            private val viewModel: PlayNowViewModel,
            private val status: Int
        ) {
            suspend fun emit() {
                viewModel.playingIndex.emit(status)
            }
        }

        /**
         * Reports the player type after a track change.
         */
        private inner class TrackInfoEmitter(
            private val viewModel: PlayNowViewModel
        ) {
            suspend fun emit() {
                // The player is read when the coroutine runs, not when the callback fired, so the
                // value reflects the player at emit time.
                val player = BRIVALORService.player
                viewModel.playingIndex.emit(player?.playerType ?: 0)
            }
        }

        /**
         * Player type and play status both go through playingIndex, so a collector receives bare
         * Ints with no sign of which callback sent them.
         */
        override fun onTrackChanged(track: Track) {
            // Player callbacks cannot suspend, so the emit runs in a coroutine of the ViewModel
            // scope, and it stops once that scope is cancelled in clearing.
            viewModel.viewModelScope.launch {
                TrackInfoEmitter(viewModel).emit()
            }
        }

        /**
         * Each status change is emitted as its own Int into playingIndex.
         */
        override fun onStateChanged(status: Int) {
            viewModel.viewModelScope.launch {
                PlayStatusEmitter(viewModel, status).emit()
            }
        }
    }

    /**
     * Stays at Error until the first coroutine started by requestData emits.
     */
    private val state = MutableStateFlow<PlayNowState>(PlayNowState.Error)

    /**
     * No replay and no buffer: an action sent while nobody collects is lost, and emit waits for
     * active collectors.
     */
    private val actions      = MutableSharedFlow<PlayNowAction>()
    private val actionsFlow  = actions.asSharedFlow()

    /**
     * Carries only true values, from the content listener; it follows the same delivery rules as
     * actions.
     */
    private val scrollEvents = MutableSharedFlow<Boolean>()
    private val scrollEventsFlow = scrollEvents.asSharedFlow()

    private var isVisible    = false
    /**
     * Starts at 0, so the first refresh always passes the throttle, since the current time minus 0
     * is far above 60 000 ms.
     */
    private var lastClickTime        = 0L
    /**
     * Held so that the next requestData or cancelRequest can stop the running collection.
     */
    private var requestJob: Job?     = null
    /**
     * Set by loadItem; while this job is still running, new item loads are dropped.
     */
    private var actionJob: Job?      = null

    /**
     * requestData starts a load at once. Then every emission from the login state flow calls
     * requestData again, which cancels the job started here.
     */
    init {
        requestData()
        collectLoginStatus()
        CPLController.addListener(loginListener)
    }

    // Lets a failover retry through at most once per CLICK_INTERVAL_MS.
    private fun isOverClickDuration(): Boolean {
        // Worked example: lastClickTime = 1 000 000 and a call at 1 030 000 gives duration 30 000
        // < 60 000, so it returns false and the timestamp stays put. A call at 1 060 000 gives 60
        // 000, which passes and becomes the new lastClickTime. Rejected calls do not move the
        // window.
        val currentTime = System.currentTimeMillis()
        val duration = currentTime - lastClickTime

        KKDebug.debug(TAG, "isFailoverOverClickDuration -> duration = $duration")

        if (duration < CLICK_INTERVAL_MS) {
            return false
        }

        lastClickTime = currentTime
        return true
    }

    //region request data
    fun requestData() {
        // Cancelling first means two collections of observeUpcoming never write into moodsItems at
        // the same time.
        requestJob?.cancel()
        requestJob = viewModelScope.launch {
            // When logged out, the list is emptied and nothing is asked of the play queue use
            // case.
            if (!loginController.isLoggedIn()) {
                showOfflineView()
                return@launch
            }

            // Failover is turned off before each load; the collected sections then report whether
            // they came from failover.
            FailoverHolder.INSTANCE.disable()
            // Ready is emitted before any sections arrive, so the view leaves Error or Refreshing
            // at once.
            state.emit(PlayNowState.Ready)

            // Collection runs until the next requestData, cancelRequest or the end of the
            // ViewModel scope. Each batch replaces the whole list.
            playNowUseCase
                .observeUpcoming()
                .cancellable()
                .collect { items ->
                    moodsItems.emit(items)
                    state.emit(PlayNowState.Empty)
                    // A failover MyMoods or DailyPlaylist section in the batch leads to an
                    // OnHomePage action, and only when the use case is enabled.
                    if (isFailoverWithMoods(items)) {
                        emitLoginPrompt()
                    }
                }
        }
    }

    /**
     * emitAction launches its own coroutine, so this returns before the action is delivered.
     */
    private fun emitLoginPrompt() {
        if (!playNowUseCase.isEnabled()) {
            return
        }

        emitAction(
            PlayNowAction.OnHomePage
        )
    }

    private suspend fun showOfflineView() {
        // The list is emptied first, so sections from a previous login do not stay on screen.
        moodsItems.emit(mutableListOf())
        // In offline mode the state is left as it was; otherwise it becomes Refreshing.
        if (loginController.isOfflineMode()) {
            return
        }

        state.emit(PlayNowState.Refreshing)
    }

    /**
     * Throttled by isOverClickDuration. A refresh that passes clears the cached data of both use
     * cases, empties the list, sets Ready and reloads.
     */
    fun refreshData() {
        if (!isOverClickDuration()) {
            KKDebug.warning(TAG, "It is not over click duration")
            return
        }

        viewModelScope.launch {
            myMoodsUseCase.clear()
            playNowUseCase.clear()

            moodsItems.emit(mutableListOf())
            state.emit(PlayNowState.Ready)

            // requestData cancels only requestJob. This coroutine is not that job, so it finishes
            // normally after starting the new request.
            requestData()
        }
    }
    //endregion

    private fun collectLoginStatus() {
        // Runs for the whole life of the ViewModel scope; the value emitted is ignored, and only
        // the fact of an emission counts.
        viewModelScope.launch {
            loginController.getStateFlow().collect {
                requestData()
            }
        }
    }

    /**
     * Sends one Unit when collected. awaitClose then keeps the callbackFlow open until the
     * collector cancels, rather than letting it complete right after send.
     */
    private fun observeRefresh(): Flow<Unit> = callbackFlow {
        send(Unit)
        awaitClose()
    }.flowOn(Dispatchers.Main)
    //endregion

    //region data exchange
    fun exchangeData(data: HomeState) {
        // Handles a card asking for new content, by its type. SongBased pauses the queue and logs
        // a next-batch click, MyMoods fetches its pool again, and Sparkle waits for one selection.
        // Other types are ignored.
        KKDebug.debug(TAG, "exchangeData -> data = $data")

        when (data) {
            is HomeState.SongBased -> {
                // Pause is called before the click is logged.
                playNowUseCase
                    .pause()
                playNowBehavior.logClickNextBatch()
            }
            is HomeState.MyMoods   -> {
                fetchMoodsContent(data)
            }
            is HomeState.Sparkle   -> {
                viewModelScope.launch {
                    // take(1) ends the collection after the first result; the card plays it when
                    // its animation ends (runItemCallback).
                    playNowUseCase
                        .observeSelection(data)
                        .take(1)
                        .collect { result ->
                            KKDebug.debug(TAG, "exchangeData -> result = $result")
                        }
                }
            }
            else                   -> Unit
        }
    }

    fun checkMoodsCategoryChanges() {
        // Only the first MyMoods section is used; without one, nothing is recorded.
        val moods = moodsItems.value.filterIsInstance<HomeState.MyMoods>()
        if (moods.isEmpty()) {
            return
        }
        val myMoods = moods.first()

        viewModelScope.launch {
            // The history flow is collected to completion. An error is logged and not rethrown, so
            // the scope keeps running.
            myMoodsUseCase
                .addHistory(myMoods)
                .catch {
                    KKDebug.warning(TAG, ">>> ex = " + it)
                }
                .collect()
        }
    }

    /**
     * Runs the pending runnable of a Sparkle card on the caller's thread. A null runnable or any
     * other type does nothing.
     */
    fun runItemCallback(data: HomeState) {
        when (data) {
            is HomeState.Sparkle -> {
                data.currentLoading.runnable?.run()
            }
            else -> Unit
        }
    }

    fun loadItem(item: Any) {
        // A null job gives null, which is not false, so the first call proceeds. A running job
        // gives false and the call returns. A finished job gives true and a new job starts.
        if ((actionJob?.isCompleted) == false) {
            return
        }

        // The same as viewModelScope.launch. An item of any other type yields a job that completes
        // at once.
        actionJob = with(viewModelScope) {
            launch {
                when (item) {
                    is DailyDiscoveryInfo          -> onTuwylClicked(item)
                    is HomeState.NoticeMediumLocal -> onNoticeDataLoad(item)
                    is ReminderInfo                -> onReminderClick(item)
                }
            }
        }
    }

    /**
     * Only MyMoods sections can be refreshed from here.
     */
    fun onDataRefresh(item: HomeState) {
        when (item) {
            is HomeState.MyMoods -> fetchMoodsContent(item)
            else                 -> Unit
        }
    }
    //endregion

    //region play queue
    private fun isFailoverWithMoods(list: List<HomeState>): Boolean {
        // Only the first MyMoods and the first DailyPlaylist are checked, and a missing section
        // counts as false. For example, [DailyPlaylist(isFailover = true)] gives true.
        val isFailoverWithMoods = (list.firstOrNull { it is HomeState.MyMoods } as? HomeState.MyMoods)?.isFailover ?: false
        KKDebug.debug(TAG, "isFailoverWithMoods = $isFailoverWithMoods")

        val isFailoverWithDailyMix = (list.firstOrNull { it is HomeState.DailyPlaylist } as? HomeState.DailyPlaylist)?.isFailover ?: false
        KKDebug.debug(TAG, "isFailoverWithDailyMix = $isFailoverWithDailyMix")

        return isFailoverWithMoods || isFailoverWithDailyMix
    }
    //endregion

    //region collection
    fun onCollectionClicked(item: Any, collectionController: CollectionController) = viewModelScope.launch {
        // Episodes are collected or uncollected; a recently played album or playlist goes to the
        // library. Items of any other type are ignored.
        when (item) {
            is LatestEpisodeItem -> {
                // The collect button logs position 0, unlike onLatestEpisodePlayPauseClicked,
                // which logs the card position.
                playNowBehavior.logClickStreamEnd(item.content.id, "latest-following" to item.content.id, 0)
                // take(1) ends the collection after the first result from playTrack.
                playNowUseCase.playTrack(item.content, collectionController)
                    .take(1)
                    .collect(ItemCollectLatestFollowingCollector)
            }
            is RecentInfo -> {
                // Only a PodcastEpisode content goes through playTrack; any other content is
                // passed with this coroutine's scope to OnItemAddClickContinuation.
                val content = item.content
                if (content is PodcastEpisode) {
                    playNowUseCase.playTrack(content, collectionController)
                        .take(1)
                        .collect(ItemCollectPodcastCollector)
                } else {
                    OnItemAddClickContinuation(item, this@PlayNowViewModel).invoke(this)
                }
            }
        }
    }

    /**
     * Routes a tap by runtime type, and the first matching branch wins; unmatched types are
     * ignored. onRecentClicked starts its own coroutine inside this one.
     */
    fun onSongClicked(item: Any, index: Int) = viewModelScope.launch {
        when (item) {
            is ArtistPlaylistInfo        -> onRecommendArtistClicked(item, index)
            is HomeState.DailyDiscovery  -> onDailyDiscoverClicked(item, index)
            is DailyPlaylistInfo         -> onDailyPickClicked(item, index)
            is HomeState.GPTEntrance     -> onFixedWindowClicked(item, index)
            is PodcastEpisode            -> onPodcastEpisodeClicked(item, index)
            is LatestEpisodeItem         -> onLatestEpisodePlayPauseClicked(item, index)
            is RecentInfo                -> onRecentClicked(item, index)
            is SongBasedItemInfo         -> onSongBasedClicked(item, index)
        }
    }

    /**
     * Handles only a MoodPlaylist inside a MoodCategory; any other pair is ignored.
     */
    fun onItemClicked(item: Any, parent: HomeState, index: Int) = viewModelScope.launch {
        if (item is HomeState.MoodPlaylist && parent is HomeState.MoodCategory) {
            onMoodPlaylistClicked(item, parent, index)
        }
    }
    //endregion

    //region user reminder
    private fun reportUserReminder(reminder: ReminderInfo): Flow<Unit> = playNowUseCase
        .isAllowed(reminder)
        .flatMapMerge {
            // skipTo is collected for every value isAllowed emits, whatever that value is.
            // flatMapMerge lets several skipTo flows run at once.
            playNowUseCase.skipTo(reminder.id)
        }

    /**
     * Sends the source type of the local notice as the event name for the tracks add page.
     */
    private fun onNoticeDataLoad(item: HomeState.NoticeMediumLocal) = viewModelScope.launch {
        emitAction(PlayNowAction.OnTracksAddPage(item.sourceType))
    }

    /**
     * Navigation waits for the report to finish: each Unit from reportUserReminder emits
     * OnUriInfo, and a failure is only logged. A reminder without a uri is still reported as
     * clicked.
     */
    private fun onReminderClick(reminder: ReminderInfo) {
        val uriInfo = reminder.actionButton?.uriInfo
        KKDebug.debug(TAG, "uri = ${uriInfo?.uri}}")
        if (uriInfo != null) {
            viewModelScope.launch {
                reportUserReminder(reminder)
                    .catch { ex ->
                        KKDebug.warning(TAG, "onReminderClick -> Exception = $ex")
                    }
                    .collect {
                        emitAction(PlayNowAction.OnUriInfo(uriInfo))
                    }
            }
        }
        // Called outside the coroutine, so it usually runs before the report above has finished.
        reminderBehavior.reportReminderClicked(reminder)
    }

    fun showReminderDialog(activity: Activity) {
        // The popup view is logged before the dialog is shown; the dialog button leads to
        // onForYouDialogClicked.
        playNowBehavior.logViewGoToPlayPopup()
        PromptDialogs.showForYouPlaylistDialog(activity) {
            onForYouDialogClicked()
        }
    }

    fun onNoticeCloseClick(item: HomeState) {
        when (item) {
            is HomeState.NoticeMedium -> {
                viewModelScope.launch {
                    // The dismissal is reported before the reminder flow runs, in the same
                    // coroutine.
                    reminderBehavior.reportReminderDismissed(item.data)

                    reportUserReminder(item.data)
                        .catch { ex ->
                            KKDebug.warning(TAG, "onNoticeCloseClick -> Exception = $ex")
                        }
                        .collect()
                }
            }
            is HomeState.NoticeMediumLocal -> {
                // A local notice is logged at once, and its item is then selected in a separate
                // coroutine.
                playNowBehavior.logTooltipReminderClose(item.sourceType)

                viewModelScope.launch {
                    playNowUseCase.selectItem(item.id).collect()
                }
            }
            else -> Unit
        }
    }

    /**
     * Launched on Main; onReminderClick then starts its own coroutine for the report.
     */
    fun onNoticeClick(item: HomeState) = viewModelScope.launch(Dispatchers.Main) {
        if (item is HomeState.NoticeMedium) {
            onReminderClick(item.data)
        }
    }

    /**
     * The queue is reloaded and the click logged before the page action is emitted.
     */
    private fun onFixedWindowClicked(item: HomeState.GPTEntrance, index: Int) {
        playNowUseCase.reload()
        playNowBehavior.logClickNightingaleChatroom()
        emitAction(PlayNowAction.OnGPTPlaylistPage(item.uri))
    }
    //endregion

    fun getActions(): SharedFlow<PlayNowAction> = actionsFlow
    /**
     * Callers do not suspend: each action gets its own coroutine, which waits on the collectors of
     * actions.
     */
    private fun emitAction(action: PlayNowAction) = viewModelScope.launch {
        actions.emit(action)
    }

    /**
     * Lets code in the same module emit an action without reaching the private flow.
     */
    internal fun sendAction(action: PlayNowAction) = emitAction(action)

    // Read by the collectors of this package that hand an item to the For You use case.
    internal val queueUseCase: PlayQueueUseCase get() = playNowUseCase

    // Read by the collectors of this package that work on the mood use case and the shown list.
    internal val moodUseCase: MoodUseCase get() = myMoodsUseCase
    /**
     * Exposed as mutable, so code in the same module can replace the shown list; any writer should
     * emit a new list, as this class does.
     */
    internal val moods: MutableStateFlow<List<HomeState>> get() = moodsItems

    /**
     * Stops the upcoming-sections collection; the shown list is left as it is.
     */
    internal fun cancelRequest() {
        requestJob?.cancel()
    }

    /**
     * Empties the shown list.
     */
    internal fun resetMoods() {
        // Setting value does not suspend, so this can be called from plain, non-suspending code.
        moodsItems.value = mutableListOf()
    }

    fun getScrollEvents(): SharedFlow<Boolean> = scrollEventsFlow

    /**
     * The mutable flow is returned under the read-only SharedFlow type.
     */
    fun getPlayingIndex(): SharedFlow<Int> = playingIndex
    fun getState(): StateFlow<PlayNowState> = state

    /**
     * Asks the view to retry through OnRetry.
     */
    fun onLoginClick() {
        emitAction(
            PlayNowAction.OnRetry
        )
    }

    /**
     * The playlist-add tooltip closed: the overlay behind it goes away.
     */
    fun onAddTooltipClosed() {
        emitAction(PlayNowAction.OnRefresh)
    }

    /**
     * The episode-collect tooltip closed: the overlay behind it goes away.
     */
    fun onCollectTooltipClosed() {
        emitAction(PlayNowAction.OnRefresh)
    }

    fun onSignUpClick() {
        // Sign-up emits the same OnRefresh action as the two tooltip handlers above.
        emitAction(
            PlayNowAction.OnRefresh
        )
    }

    fun getMoodsItems(): StateFlow<List<HomeState>> = moodsItems

    fun scrollToCategory(key: String?) {
        // Several tasks may share a key, so every matching worker class is collected. A null key
        // matches tasks whose key is null.
        val workerClasses = RecommendTask.values()
            .filter { it.getKey() == key }
            .map { it.getWorkerClass() }

        getMoodsItems()
            .value
            .indexOfFirst { it::class.java in workerClasses}
            .let { index ->
                if (index < 0) {
                    // indexOfFirst gives -1 when no section matches, and this returns from
                    // scrollToCategory itself, since let is inline.
                    return
                }

                emitAction(PlayNowAction.OnScrollToPart(index))
            }
    }

    fun registerLoginListener() {
        // Only the player present at this call is affected; with no player, nothing is registered.
        BRIVALORService.player?.addListener(lazyUserReminderHandler)
    }

    fun unregisterLoginListener() {
        // Must be given the same lazy instance and the same player that registerLoginListener
        // used, or the listener stays attached.
        BRIVALORService.player?.removeListener(lazyUserReminderHandler)
    }

    fun onMoodAdItemViewed(item: HomeState.MoodPlaylist, parent: HomeState.MoodCategory, position: Int) {
        val adIdValue = parent.officialId
        val sortOrder = item.sortOrder
        val listIdValue = item.id
        // With officialId "a1", sortOrder 2 and id "p9", this gives {"moods_id_ad":"a1","type":
        // 2,"list_id":"p9"}. The same text is built when the ad is clicked in
        // onMoodPlaylistClicked.
        val juObj = "{\"moods_id_ad\":\"$adIdValue\",\"type\": ${sortOrder},\"list_id\":\"$listIdValue\"}"
        val source = "moods-ad" to juObj

        playNowBehavior.logImpression(source, position)
    }

    fun onSongBasedAdViewed(item: SongBasedItemInfo, position: Int) {
        // The list id is the second value of the pair, and the tracking data goes to the tracker
        // as its own argument.
        val source = "song-based-ad" to item.listId
        playNowBehavior.logViewSongBasedAd(source, item.tracking, position)
    }

    private fun onRecommendArtistClicked(item: ArtistPlaylistInfo, position: Int) {
        // The source carries no id; the artist playlist id travels in the action instead.
        val source = "recommend-artist" to ""
        playNowBehavior.logClickRecommendArtist(item, position)
        emitAction(PlayNowAction.OnVirtualPlaylistPage(item.id, source))
    }

    private fun onDailyDiscoverClicked(item: HomeState.DailyDiscovery, position: Int) {
        // A For You playlist is logged as TUWYL, the same name the popup path uses in
        // onTuwylClicked.
        val sourceName = if (item.items.isForYouPlaylist) "TUWYL" else "daily-discover"
        val source = sourceName to ""
        playNowBehavior.logClickObjectPair(source, position)
        emitAction(PlayNowAction.OnVirtualPlaylistPage(item.items.id, source))
    }

    private fun onDailyPickClicked(item: DailyPlaylistInfo, position: Int) {
        val source = "daily-pick" to ""
        // The log gets the list id as the pair's second value, while the action keeps the source
        // with an empty second value.
        playNowBehavior.logClickObjectPair(Pair(source.first, item.listId), position)
        emitAction(PlayNowAction.OnVirtualPlaylistPage(item.listId, source))
    }

    private fun onPodcastEpisodeClicked(item: PodcastEpisode, position: Int) {
        // The episode id is both the source id and the page id.
        val source = "latest-following" to item.id
        playNowBehavior.logClickStreamEnd(item.id, source, position)
        emitAction(PlayNowAction.OnPodcastEpisodePage(item.id, source))
    }

    /**
     * Plays the episode from the latest episodes of followed channels, or pauses it while it plays.
     */
    private suspend fun onLatestEpisodePlayPauseClicked(item: LatestEpisodeItem, position: Int) {
        val source = "latest-following" to item.content.id
        playNowBehavior.logClickStreamEnd(item.content.id, source, position)
        // Only the first result is awaited. The criteria carry the same source name and id that
        // were logged.
        playNowUseCase.observeNavigation(
            item.content,
            BehaviorCriteria().setContentTypeAndId(source.first, source.second)
        ).take(1)
            .collect()
    }

    /**
     * Opens the page of a recently played item: an album, a user's playlist, an online (song
     * list) playlist, a library playlist or a podcast episode.
     */
    private fun onRecentClicked(item: RecentInfo, position: Int) = viewModelScope.launch {
        when (val content = item.content) {
            is Album -> {
                // Recent items take their source name from the content type's tag, except
                // episodes, which use a fixed name.
                val source = item.contentType.tag to content.encryptedId
                playNowBehavior.logClickObjectPair(source, position)
                emitAction(PlayNowAction.OnAlbumPage(content.encryptedId, source))
            }
            is UserPlaylist -> {
                val source = item.contentType.tag to content.playlistId
                playNowBehavior.logClickObjectPair(source, position)
                emitAction(PlayNowAction.OnUserPlaylistPage(content.playlistId, content.name, source))
            }
            is String -> {
                val source = item.contentType.tag to content
                playNowBehavior.logClickObjectPair(source, position)
                emitAction(PlayNowAction.OnVirtualPlaylistPage(content, source))
            }
            is CplPlaylist -> {
                // A server id of "0" marks a playlist that is identified by its name.
                val source = item.contentType.tag to if (content.serverId == "0") content.name else content.serverId
                playNowBehavior.logClickObjectPair(source, position)
                emitAction(PlayNowAction.OnLocalPlaylistPage(content.playlistId, source))
            }
            is PodcastEpisode -> {
                // Episodes from play history are logged and opened under their own source name.
                val source = "play-history-podcast" to content.id
                playNowBehavior.logClickStreamEnd(content.id, source, position)
                emitAction(PlayNowAction.OnPodcastEpisodePage(content.id, source))
            }
        }
    }

    private fun onSongBasedClicked(item: SongBasedItemInfo, position: Int) {
        // Playlists open a song list page and ads open their uri; any other type is only logged as
        // a warning.
        when (item.type) {
            PlayContentType.PLAYLIST -> {
                val source = "song-based" to ""
                playNowBehavior.logClickObjectPair(Pair(source.first, item.listId), position)
                emitAction(PlayNowAction.OnVirtualPlaylistPage(item.listId, source))
            }
            PlayContentType.AD -> {
                // The same pair is used for viewing the ad in onSongBasedAdViewed.
                val source = "song-based-ad" to item.listId
                playNowBehavior.logClickSongBasedAd(source, item.tracking, position)
                KKDebug.debug(TAG, "clicked song based and uri = ${item.uri}")
                emitAction(PlayNowAction.OnProtocol(item.uri))
            }
            else -> KKDebug.warning(TAG, "Unknown SongBased Type")
        }
    }

    private fun onMoodPlaylistClicked(item: HomeState.MoodPlaylist, parent: HomeState.MoodCategory, position: Int) {
        // Each mood playlist type builds its own JSON source text. All types except UNKNOWN and
        // the fallback branch log a click and emit a page action, and the album type does so only
        // after its info has loaded.
        when (item.type) {
            PlaylistType.TYPE_COLLECTED_TRACKS     -> {
                // Collected tracks have no list of their own, so list_id is empty.
                val juObj = "{\"moods_id_personal\":\"${parent.id}\",\"type\": ${item.type.code},\"list_id\":\"\"}"
                val source = "moods-personal" to juObj

                playNowBehavior.logClickObjectPair(source, position)

                emitAction(PlayNowAction.OnTrackCollectedPage(source))
            }
            PlaylistType.TYPE_OFFICIAL_PLAYLIST    -> {
                // Official playlists use the category's officialId, not its id, and send no type
                // field.
                val juObj = "{\"moods_id_official\":\"${parent.officialId}\",\"list_id\":\"${item.id}\"}"
                val source = "moods-official" to juObj

                playNowBehavior.logClickObjectPair(source, position)

                emitAction(PlayNowAction.OnUserPlaylistPage(item.id, item.textThree, source))
            }
            PlaylistType.TYPE_ALBUM                -> {
                viewModelScope.launch {
                    // The page opens only after the album info has loaded, once for each emission.
                    // A failure is logged and nothing is opened.
                    albumInfoUseCase
                        .observeInfo(-1L, item.id)
                        .catch {
                            KKDebug.warning(TAG, ">>> MoodsPlaylist.TYPE_ALBUM -> callServicePack fail")
                        }
                        .collect {
                            val juObj = "{\"moods_id_personal\":\"${parent.id}\",\"type\": ${item.type.code},\"list_id\":\"${item.id}\"}"
                            val source = "moods-personal" to juObj

                            playNowBehavior.logClickObjectPair(source, position)

                            emitAction(PlayNowAction.OnAlbumPage(item.id, source))
                        }
                }
            }
            PlaylistType.TYPE_AD_PLAYLIST -> {
                val adIdValue = parent.officialId
                val sortOrder = item.sortOrder
                val listIdValue = item.id
                val juObj = "{\"moods_id_ad\":\"$adIdValue\",\"type\": ${sortOrder},\"list_id\":\"$listIdValue\"}"
                val source = "moods-ad" to juObj

                // Ad clicks go through logClickCmsItem, not logClickObjectPair.
                playNowBehavior.logClickCmsItem(source, position)

                // The sort order picks the page: 2 opens a user playlist and 3 an album; any other
                // value is logged and opens nothing.
                when (item.sortOrder) {
                    2 -> emitAction(
                        PlayNowAction.OnUserPlaylistPage(item.id, item.textThree, source)
                    )
                    3 -> emitAction(
                        PlayNowAction.OnAlbumPage(item.id, source)
                    )
                    else -> KKDebug.warning(TAG, "onMoodPlaylistClicked -> Unknown playlistType")
                }
            }
            PlaylistType.TYPE_PERSONAL_PLAYLIST    -> {
                //mood (localPlaylist)
                val id = myMoodsUseCase.countMoods(item.id)
                if (id < 0) {
                    return
                }

                // An id of "0" is logged by the playlist name in textThree, as with CplPlaylist in
                // onRecentClicked.
                val targetId = if (item.id == "0") item.textThree else item.id
                val juObj = "{\"moods_id_personal\":\"${parent.id}\",\"type\": ${item.type.code},\"list_id\":\"$targetId\"}"
                val source = "moods-personal" to juObj

                playNowBehavior.logClickObjectPair(source, position)

                emitAction(PlayNowAction.OnLocalPlaylistPage(id, source))
            }
            PlaylistType.TYPE_USER_PLAYLIST        -> {
                val juObj = "{\"moods_id_personal\":\"${parent.id}\",\"type\": ${item.type.code},\"list_id\":\"${item.id}\"}"
                val source = "moods-personal" to juObj

                playNowBehavior.logClickObjectPair(source, position)

                emitAction(PlayNowAction.OnUserPlaylistPage(item.id, item.textThree, source))
            }
            PlaylistType.UNKNOWN                       -> KKDebug.warning(TAG, "MoodItemType.UNKNOWN")
                    else -> Unit
        }
    }

    private fun onForYouDialogClicked() = viewModelScope.launch {
        // The popup's button opens the first playlist of the daily discovery.
        playNowUseCase.observeSections().take(1).collect { result ->
            KKDebug.debug(TAG, "onForYouDialogClicked -> $result")
            // An empty result opens nothing.
            result.firstOrNull()?.let { onTuwylClicked(it) }
        }
    }

    /**
     * Reached both from loadItem and from the popup button; each path logs a popup click.
     */
    private fun onTuwylClicked(item: DailyDiscoveryInfo) {
        val source = "TUWYL" to ""
        playNowBehavior.logClickGoToPlayPopup()
        emitAction(PlayNowAction.OnVirtualPlaylistPage(item.id, source))
    }


    private fun fetchMoodsContent(item: HomeState.MyMoods) {
        viewModelScope.launch {
            // No category chosen (no moods loaded): the moods are asked for again, as the
            // section's first load does; updatePool needs an index within the items.
            if (item.index !in item.items.indices) {
                // For example, 3 items with index -1 or index 3 take this path; index 0 to 2 go on
                // to updatePool.
                myMoodsUseCase
                    .fetchDisplayedMoods(-1)
                    .catch { KKDebug.warning(TAG, "fetchMoodsContent -> Exception = $it") }
                    .collect()
                return@launch
            }
            myMoodsUseCase
                .updatePool(item)
                .catch {
                    KKDebug.warning(TAG, "fetchMoodsContent -> Exception = $it")
                }
                .collect { it ->
                    // The updated moods entry takes the place of the one in the shown list, as a new
                    // instance, so that the list binds the card again.
                    it?.let { updated ->
                        KKDebug.debug(TAG, "fetchMoodsContent -> ${updated.items.size}")
                        val shown = updated.copy()
                        // Every MyMoods entry is replaced by the copy and other entries keep their
                        // instances; for example, [A, MyMoods(old), B] becomes [A, shown, B].
                        moodsItems.emit(moodsItems.value.map { state -> if (state is HomeState.MyMoods) shown else state }.toMutableList())
                    }
                }
        }
    }
    //endregion
    override fun onCleared() {
        // The use case caches are cleared before the listener is removed and before ViewModel
        // clearing finishes. The player listener is detached only through unregisterLoginListener.
        myMoodsUseCase.clear()
        playNowUseCase.clear()

        CPLController.removeListener(loginListener)

        super.onCleared()
    }
}
// endregion
