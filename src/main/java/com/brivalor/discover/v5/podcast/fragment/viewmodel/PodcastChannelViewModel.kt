/*
 * Backs a podcast channel screen: it loads the channel summary together with pages of episodes,
 * tracks what the shared player is doing, builds play queues, and runs follow, unfollow and
 * download actions, pushing each result to the UI through SharedFlows. Paging shares one cursor,
 * currentEpisodeId, which every page emission resets to that page's last episode id, and which
 * reloadPodcastChannelEpisodes also resets. Player tracking needs onResume to run before onPause:
 * onResume makes a fresh Timer and registers playerListener, whose state callbacks start or stop a
 * fixed-rate polling task. Each poll, and each prepared track, asks the channel use case for
 * episode detail, and the result comes back through episodeUpdateFlow.
 */
package com.brivalor.discover.v5.podcast.fragment.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.behavior.BehaviorCriteria
import app.card.PodcastChannelInfo
import app.card.PodcastEpisode
import com.brivalor.domain.usecase.AlbumUseCase
import com.brivalor.domain.usecase.TrackUseCase
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.media.PlaybackCallback
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media.PlaybackType
import com.brivalor.service.preferences.PreferenceManager2
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.CollectionController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brivalor.repository.remote.util.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * podcastChannelUseCase serves the summary, episode pages, playItem detail requests, follow calls
 * and queue building. podcastDownloadUseCase serves the download existence checks, deletion and
 * re-download records.
 */
class PodcastChannelViewModel(private val podcastChannelUseCase: AlbumUseCase, private val podcastDownloadUseCase: TrackUseCase) : ViewModel() {
    
    // 定義要傳進去的ＵＩ資料結構
    data class DownloadAgainInfo(val episodeId: String, val podcastEpisodeInfo: PodcastEpisode, val order: Int)
    
    /**
     * Carries the same four arguments given to requestPlayEpisodeList. It is emitted on playFlow
     * only when the use case's play action fails, or through emitPlay.
     */
    data class PlayPodcastInfo(val screenName: String,
                               val sourceType: String,
                               val criteria: BehaviorCriteria?,
                               val podcastEpisodeInfoList: List<PodcastEpisode>)
    
    /**
     * Emitted when observeExists reports true for an episode, with the list order passed to
     * checkPodcastDownloaded.
     */
    data class ToggleOrPlayEpisodeInfo(val podcastEpisodeInfo: PodcastEpisode, val order: Int)

    companion object {
        /**
         * Used only by the polling-schedule error log; the nested handlers pass the class name as
         * a literal instead.
         */
        private const val TAG = "PodcastChannelViewModel"

        /**
         * Lets code in the same module run one polling step right away, outside the timer.
         */
        internal fun updateCurrentEpisodeStatic(viewModel: PodcastChannelViewModel) = viewModel.updatePlayingPodcast()
    }

    //=====================ＵＩ相關的動作 ⇨ 透過 SharedFlow 傳送到對應的 Activity 或 Fragment =====================
    // 讀取播客頻道內容
    private val loadingFlow = MutableSharedFlow<Boolean>()
    /**
     * Every flow here is a MutableSharedFlow with no replay and no buffer. emit suspends until all
     * current subscribers take the value, and a value emitted while nobody collects is lost.
     */
    private val loading = loadingFlow.asSharedFlow()

    // 播客頻道內容
    private val episodeListFlow = MutableSharedFlow<Triple<PodcastChannelInfo, String, List<PodcastEpisode>>>()
    /**
     * The Triple holds the channel info, the paging cursor (the last episode id of the page, or an
     * empty string) and that page's episodes.
     */
    private val episodeList = episodeListFlow.asSharedFlow()
    
    // 更新播客頻道內容
    private val refreshFlow = MutableSharedFlow<Boolean>()
    private val refresh = refreshFlow.asSharedFlow()
    
    // 重新加載播客頻道內容
    private val reloadingFlow = MutableSharedFlow<Boolean>()
    /**
     * Receives true after each value from a successful follow request.
     */
    private val reloading = reloadingFlow.asSharedFlow()
    
    // 取得播客頻道 id
    private val channelIdFlow = MutableSharedFlow<String>()
    /**
     * Receives the message of an ApiException with error code 403 raised by a follow request.
     */
    private val channelId = channelIdFlow.asSharedFlow()

    // 更新追蹤
    private val followFlow = MutableSharedFlow<Boolean>()
    /**
     * podcastUnFollow emits false here. PodcastUnFollowCollector would emit true.
     */
    private val follow = followFlow.asSharedFlow()
    
    // 更新播客單集的狀態
    private val episodeUpdateFlow = MutableSharedFlow<PodcastEpisode>()
    /**
     * Fed by playItem callbacks in requestEpisodeDetail and by triggerUpdateEpisode.
     */
    private val episodeUpdate = episodeUpdateFlow.asSharedFlow()

    // 播放播客
    private val playFlow = MutableSharedFlow<PlayPodcastInfo>()
    private val play = playFlow.asSharedFlow()
    
    // 更新最愛
    private val collectionFlow = MutableSharedFlow<PodcastEpisode>()
    /**
     * Filled only through emitCollection.
     */
    private val collection = collectionFlow.asSharedFlow()

    // 下載失敗
    private val downloadAgainFlow = MutableSharedFlow<DownloadAgainInfo>()
    private val downloadAgain = downloadAgainFlow.asSharedFlow()
    
    // 更新當前聲音狀態
    private val toggleOrPlayFlow = MutableSharedFlow<ToggleOrPlayEpisodeInfo>()
    private val toggleOrPlay = toggleOrPlayFlow.asSharedFlow()
    
    // 刪除下載失敗的資料
    private val removeFailedFlow = MutableSharedFlow<Boolean>()
    private val removeFailed = removeFailedFlow.asSharedFlow()
    //===============================================================================================


    //========== 當前播放的播客資訊 ========//
    private var currentEpisodeId = ""
    /**
     * The episode last read from the player. It is compared nowhere; onTrackPrepared uses it to
     * refresh the outgoing episode, and onPause clears it.
     */
    private var currentEpisode: PodcastEpisode? = null
    
    /**
     * Read once when the ViewModel is built, so a player that appears later is not seen here.
     * playPodcastChannel reads the service again on each call.
     */
    private val player: KKPlayerMiddle? = BRIVALORService.player
    /**
     * A daemon Timer. A cancelled Timer rejects new tasks, so onResume replaces it before polling
     * can run again.
     */
    private var timer = Timer(true)
    /**
     * Non-null while a task has been handed to the timer. The check on it keeps repeated starts
     * from stacking tasks.
     */
    private var pollingTask: TimerTask? = null

    /**
     * Chooses the queue order in playEpisodeList and is sent with every page request. It changes
     * only through reloadPodcastChannelEpisodes.
     */
    private var autoPlay = true

    // 播放器事件監聽
    private val playerListener: PlaybackCallback = object : PlaybackCallback() {
       
        // Refreshes the outgoing episode first and then the newly prepared one. When both are the
        // same object, two detail requests are sent.
        override fun onTrackPrepared(track: MediaTrack) {
            
            currentEpisode?.apply {
                requestEpisodeDetail(this)
            }
            
            // 把當前播放中單集的資訊設定給對應的播客單集參數
            val song = player?.getPlayingEpisode()
            
            song?.apply {
                requestEpisodeDetail(this)
            }
            
            // Becomes null when there is no player or nothing is playing.
            currentEpisode = song
            
        }

        // currentEpisode is re-read before branching. States 0 and 2 stop polling and refresh
        // detail, state 1 starts polling, and any other value only updates currentEpisode.
        override fun onSpeedChanged(playerState: Int) {
            currentEpisode = player?.getPlayingEpisode()
            
            // 依據當前播放器的狀態，來決策要執行的行動
            when (playerState) {
                0 -> {

                    stopPositionPolling()

                    currentEpisode?.apply {
                        requestEpisodeDetail(this)
                    }
                    
                }
                1 -> {

                    startPositionPolling()
                    
                }
                2 -> {

                    stopPositionPolling()

                    currentEpisode?.apply {
                        requestEpisodeDetail(this)
                    }
                    
                }
            }
        }
    }

    // 取得播客資訊
    private fun requestEpisodeDetail(currentPlayerInfo: PodcastEpisode) {
        // The callback may arrive off the main thread, so the emit is launched on Dispatchers.Main
        // within viewModelScope. It is therefore dropped once the ViewModel is cleared.
        podcastChannelUseCase.playItem(currentPlayerInfo, player) { episode ->
            viewModelScope.launch(Dispatchers.Main) {
                episodeUpdateFlow.emit(episode)
            }
        }
    }

    // 更新播放播客單集
    private fun requestPlayEpisodeList(
        screenName: String,
        sourceType: String,
        behaviorCriteria: BehaviorCriteria,
        list: List<PodcastEpisode>
    ) {

        // The action's flow is only driven by the bare collect(). Success emits nothing, and any
        // thrown error turns into a PlayPodcastInfo with the same arguments on playFlow.
        viewModelScope.launch {
            podcastChannelUseCase.runAction {
                playPodcastChannel(
                    screenName,
                    sourceType,
                    behaviorCriteria,
                    list
                )
            }
                .catch {
                    playFlow.emit(
                        PlayPodcastInfo(
                            screenName,
                            sourceType,
                            behaviorCriteria,
                            list
                        )
                    )
                }
                .collect()
        }
    }

    /**
     * Polls only during podcast playback on playerType 1. A null player fails the first check and
     * returns.
     */
    private fun startPositionPolling() {

        if (player?.playbackType != PlaybackType.PODCAST) {
            return
        }

        if (player?.playerType != 1) {
            return
        }

        // If scheduling throws, pollingTask stays set, so later starts are skipped until
        // stopPositionPolling clears it.
        if (pollingTask == null) {
            val task = object : TimerTask() {
                override fun run() {
                    // run() executes on the timer's thread. Hopping to Main keeps
                    // updatePlayingPodcast and its write to currentEpisode on the main thread. The
                    // interval comes from the isDownloadOverWifiOnly global setting, with the
                    // first run at once.
                    viewModelScope.launch(Dispatchers.Main) {
                        updatePlayingPodcast()
                    }

                }
            }
            pollingTask = task
            try {
                // Scheduling on a cancelled timer throws IllegalStateException, which is only
                // logged here. The period is 1500 ms when the auto-test flag is set, otherwise 500 ms.
                timer.scheduleAtFixedRate(
                    task,
                    0L,
                    if (PreferenceManager2.getGlobalSettings()
                            .isDownloadOverWifiOnly
                    ) 1500L else 500L
                )
            } catch (e: IllegalStateException) {
                KKDebug.error(TAG, Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Cancelling only the task leaves the timer usable. Clearing the field lets the next
     * startPositionPolling schedule a new task.
     */
    private fun stopPositionPolling() {
        pollingTask?.let {
            it.cancel()
            pollingTask = null
        }
    }

    // 更新播放中Podcast
    private fun updatePlayingPodcast() {

        // 播放器重複次數
        val playerCurrentRepeatCount = player?.repeatCount
       
        // For example, a repeatCount of 1 or of 4 and above refreshes the playing episode, while
        // 0, 2 or 3 leave everything as it is. A missing player does nothing.
        if (playerCurrentRepeatCount != null) {
            if (playerCurrentRepeatCount > 3 || playerCurrentRepeatCount == 1) {
               
                val currentPlayerInfo = player?.getPlayingEpisode()
                
                // 將跟原本保存的播放信息不同步，更新到最新的播客單集播放器資訊
                
                currentPlayerInfo?.apply {
                    requestEpisodeDetail(this)
                }
                
                currentEpisode = currentPlayerInfo
            }
        }
    }

    /**
     * 確定是否該集為當前集數
     */
    private fun isCurrentEpisode(episodeId: String): Boolean {

        // A null player yields a null playerType, which passes the != 0 test. The next line then
        // compares a null id, so the method still returns false.
        val maxPlayerTypeInt = player?.playerType

        if (maxPlayerTypeInt != 0) {

            if (player?.getPlayingEpisode()?.id == episodeId) {
                return true
            }
        }

        return false
    }

    // 確定是否已下載
    fun checkPodcastDownloaded(episodeId: String, podcastEpisodeInfo: PodcastEpisode, order: Int) {

        // Tapping the episode already playing pauses it. No download check runs and no flow emits.
        if (isCurrentEpisode(episodeId)) {
            player?.pause()
            return
        }

        // Each call starts its own collection, which runs for as long as observeExists keeps the
        // flow open. A true value goes to toggleOrPlayFlow and a false value to downloadAgainFlow.
        viewModelScope.launch {
            podcastDownloadUseCase.observeExists(episodeId)
                .catch { }
                .collect {
                    // An episode with no stored copy, or a current one, is sent to toggle or play;
                    // a changed one emits a new DownloadAgainInfo. Errors are swallowed and emit
                    // nothing.
                    if (it) toggleOrPlayFlow.emit(ToggleOrPlayEpisodeInfo(podcastEpisodeInfo, order))
                    else downloadAgainFlow.emit(
                        DownloadAgainInfo(
                            episodeId,
                            podcastEpisodeInfo,
                            order
                        )
                    )
                    
                }
        }
    }

    // 更新收藏狀態
    fun updateCollection(
        collectionController: CollectionController,
        episodeId: String,
        follow: Boolean
    ) {
        // The change is delegated entirely to the use case with the controller. Nothing is emitted
        // on collectionFlow here.
        podcastChannelUseCase.showMenu(collectionController, episodeId, follow)
    }

    fun deleteDownload(episodeId: String) {
        viewModelScope.launch {
            // Drives observeSaved to completion. Its values are ignored and errors are swallowed.
            podcastDownloadUseCase.observeSaved(episodeId)
                .catch { }
                .collect()
        }
    }

    // 取得播客更新資料
    fun fetchPodcastData(id: String) {

        viewModelScope.launch {

            // combine waits until both flows have emitted once, then emits again whenever either
            // one does. It pairs the latest summary with the episode half of the tracks result.
            // The request carries the current cursor and autoPlay flag.
            podcastChannelUseCase.observeSummary(id)
                .combine(podcastChannelUseCase.observeTracks(id, currentEpisodeId, isAutoPlay)
                ) { channelInfo, list ->
                    channelInfo to list.second
                }
                .catch {
                    // No episode list is emitted; loadingFlow puts up the retry view.
                    loadingFlow.emit(true)
                }.collect { (channelInfo, podcastEpisodes) ->

                    // 記錄最後一筆單集的 id，作為下次讀取的起點
                    // A page with no episodes empties it, which the fragment takes as the last page.
                    currentEpisodeId = podcastEpisodes.lastOrNull()?.id ?: ""

                    // For example, a page ending in episode "e9" makes the cursor "e9", and the
                    // next fetchPodcastData call passes "e9" to observeTracks.
                    episodeListFlow.emit(
                        Triple(
                            channelInfo,
                            currentEpisodeId,
                            podcastEpisodes
                        )
                    )
                }
        }
    }

    
    //======================================== 以下用來回傳給 UI 層的屬性 ====================================
    
    val refreshState
        get() = refresh
    
    /**
     * The state properties only expose the read-only views of the private flows, so emitting stays
     * inside this class.
     */
    val reloadingState
        get() = reloading
    
    val channelIdState
        get() = channelId
    
    /**
     * 播客頻道
     */
    val episodeListState
        get() = episodeList

    /**
     * 進度條
     */
    val loadingState
        get() = loading

    /**
     * 移除失敗資料
     */
    val removeFailedState
        get() = removeFailed

    val toggleOrPlayState
        get() = toggleOrPlay
    
    val collectionState
        get() = collection

    /**
     * Lets module code push a PlayPodcastInfo directly. The call suspends until subscribers
     * receive it.
     */
    internal suspend fun emitPlay(info: PlayPodcastInfo) = playFlow.emit(info)

    internal suspend fun emitCollection(episode: PodcastEpisode) = collectionFlow.emit(episode)

    val downloadAgainState
        get() = downloadAgain

    val playState
        get() = play

    val followState
        get() = follow

    // 單集資訊
    val episodeUpdateState
        get() = episodeUpdate
    /**
     * A read-only view of autoPlay, which fetchPodcastData sends with each page request.
     */
    val isAutoPlay
        get() = autoPlay

    //==========================================================================================================

    /**
     * 播放播客頻道
     */
    fun playPodcastChannel(
        screenName: String,
        sourceType: String,
        criteria: BehaviorCriteria?,
        podcastEpisodeInfoList: List<PodcastEpisode>
    ) {
        // Does nothing when the service has no player.
        val player = BRIVALORService.player

        player?.apply {

            playbackType = PlaybackType.PODCAST

            // The list must not be empty: its first element seeds the event, and an empty list
            // throws IndexOutOfBoundsException.
            val event = podcastChannelUseCase.createUbEvent(
                screenName, KKApp.referrerUrl, sourceType, criteria, podcastEpisodeInfoList[0]
            )
           
            // The whole list becomes the queue, and index 0 starts playing. In playEpisodeList
            // that index is always the tapped episode.
            playTracks(
                event,
                podcastEpisodeInfoList
            )
            // index 播放列表
            playEpisode(0)
        }
    }

    // 下載狀態更新
    /**
     * 播客單集下載失敗，重新下載
     */
    fun podcastDownloadAgain(
        episodeId: String,
        channelId: String,
        title: String,
        channelTitle: String,
        image: String
    ) {
        viewModelScope.launch {
            // Sends the episode and channel metadata as a new download record. Its values are
            // ignored and errors are swallowed.
            podcastDownloadUseCase.updateRecord(episodeId, channelId, title, channelTitle, image)
                .catch { }
                .collect()
        }
    }

    // 進行追蹤
    /**
     * 播客追蹤
     */
    fun podcastFollow(id: String) {

        viewModelScope.launch {
            // Each successful value emits true on reloadingFlow. A 403 error sends its message to
            // channelIdFlow, and every error is logged.
            podcastChannelUseCase.observeArtist(id)
                .catch(PodcastFollowErrorHandler(this@PodcastChannelViewModel))
                .collect(PodcastFollowCollector(this@PodcastChannelViewModel))
        }
    }

    // 取消追蹤
    /**
     * 播客取消追蹤
     */
    fun podcastUnFollow(id: String) {

        viewModelScope.launch {

            // Emits false on followFlow for each value the unfollow flow produces. Errors emit
            // nothing.
            podcastChannelUseCase.observeAlbumById(id)
                .catch { }
                .collect {
                    followFlow.emit(false)
                }
        }
    }

    // 重新讀取播客資料
    /**
     * 重新讀取播客資料
     */
    fun reloadPodcastChannelEpisodes(id: String, newState: Boolean) {


            // Setting the value it already has is a no-op and triggers no reload.
            if (autoPlay == newState) {
                return
            }

            autoPlay = newState
            
            // Clearing the cursor makes the next request start from the first page in the new
            // order.
            currentEpisodeId = ""
            
            // fetchPodcastData launches its own coroutine, so this outer one finishes at once.
            viewModelScope.launch {
                
                fetchPodcastData(id)
            }
    }

    // 移除失敗下載檔案
    /**
     * 移除失敗根據父類頻道
     */
    fun removeIfPodcastDownloadFailedByChannel(channelId: String) {
        viewModelScope.launch {
            // Passes the channel id to observeExists and discards the result. Errors are
            // swallowed.
            podcastDownloadUseCase.observeExists(channelId)
                .catch { }
                .collect()
        }
    }

    /**
     * 播客播放編排
     */
    fun playEpisodeList(
        episodeList: List<Any>,
        episodeId: String,
        position: Int,
        criteria: BehaviorCriteria?,
        eventLogScreen: String,
        streamEndSourceType: String,
        playFun: () -> Unit,
    ) {

        // Pauses the current episode, and in that case playFun is not called.
        if (isCurrentEpisode(episodeId)) {
            player?.pause()
        } else {

            val podcastEpisodes = ArrayList<PodcastEpisode>()

            // Example: for items [a, b, c, d] with position 2, autoPlay builds [c, b, a] and
            // otherwise builds [c, d]. Either way the tapped item comes first.
            if (autoPlay) {

                // 依反向順序排列到目前位置為止的單集
                episodeList.forEachIndexed { index, item ->
                    if (index <= position) {

                        // Indexes count every item in the mixed list, including skipped
                        // non-episode rows. position therefore refers to that list, not to the
                        // episodes alone.
                        if (item is PodcastEpisode) {
                            podcastEpisodes.add(
                                0,
                                item
                            )
                        }
                    }
                }

            } else {

                episodeList.forEachIndexed { index, item ->
                    if (index >= position) {
                        if (item is PodcastEpisode) {
                            podcastEpisodes.add(item)
                        }
                    }
                }
            }

            // A null criteria is replaced with a default BehaviorCriteria() before the request.
            requestPlayEpisodeList(
                eventLogScreen,
                streamEndSourceType,
                criteria ?: BehaviorCriteria(),
                podcastEpisodes
            )

            // Runs right after the request is launched, before the play action has finished.
            playFun()

        }
    }

    /**
     * 播客單集抓取列表
     */
    fun fetchEpisodeInfoList(
        episodeList: List<Any>?,
        listener: (List<Any>?) -> Unit
    ) {

        // Asks for detail on each episode with an empty callback, so no updates come back through
        // episodeUpdateFlow. The listener then gets the same list back synchronously, and null is
        // passed straight through.
        episodeList?.forEach { item ->
            (item as? PodcastEpisode)?.let {
                podcastChannelUseCase.playItem(it, player, {})
            }
        }

        listener(episodeList)

    }

    // 播客生命週期的相關方法
    fun onResume() {
        // The old timer is cancelled and replaced because a cancelled Timer cannot schedule tasks.
        // The listener is then attached, and polling starts if the player qualifies.
        timer.cancel()
        timer = Timer(true)
        player?.addListener(playerListener)
        startPositionPolling()
    }
    /**
     * Polling stops and the timer is cancelled, so nothing polls again until the next onResume
     * builds a new timer.
     */
    fun onPause() {
        stopPositionPolling()
        player?.removeListener(playerListener)
        timer.cancel()
        
        currentEpisode = null
    }

    // 更新Podcast資料
    fun triggerUpdateEpisode(episode: PodcastEpisode) {
        // Pushes an episode to episodeUpdateFlow on the ViewModel's scope. Nothing is sent after
        // the scope is cleared.
        viewModelScope.launch {
            episodeUpdateFlow.emit(episode)
        }
    }

    /**
     * Flattens a channel info and a (cursor, episodes) pair into one Triple, keeping nulls as they
     * are.
     */
    private class FetchPodcastDataMapper() :
        suspend (
            PodcastChannelInfo?,
            Pair<String, List<PodcastEpisode>?>
        ) -> Triple<PodcastChannelInfo?, String, List<PodcastEpisode>?> {
        override suspend operator fun invoke(
            channelInfo: PodcastChannelInfo?,
            episodeIdAndEpisodes: Pair<String, List<PodcastEpisode>?>
        ): Triple<PodcastChannelInfo?, String, List<PodcastEpisode>?> {
            return Triple(channelInfo, episodeIdAndEpisodes.first, episodeIdAndEpisodes.second)
        }
    }

    /**
     * On error, emits true on loadingFlow and logs the stack trace. Nothing is sent to the
     * collector.
     */
    private class FetchPodcastDataErrorHandler(private val viewModel: PodcastChannelViewModel) :
        suspend (FlowCollector<Triple<PodcastChannelInfo?, String, List<PodcastEpisode>?>>, Throwable) -> Unit {
        override suspend operator fun invoke(
            collector: FlowCollector<Triple<PodcastChannelInfo?, String, List<PodcastEpisode>?>>,
            error: Throwable
        ) {
            viewModel.loadingFlow.emit(true)
            KKDebug.error("PodcastChannelViewModel", error.stackTraceToString())
        }
    }

    /**
     * Stores the Triple's cursor as currentEpisodeId, then forwards the whole Triple to
     * episodeListFlow.
     */
    private class FetchPodcastDataCollector(
        private val viewModel: PodcastChannelViewModel
    ) :
        FlowCollector<Triple<PodcastChannelInfo, String, List<PodcastEpisode>>> {
        override suspend fun emit(value: Triple<PodcastChannelInfo, String, List<PodcastEpisode>>) {
            viewModel.currentEpisodeId = value.second
            viewModel.episodeListFlow.emit(value)
        }
    }

    /**
     * Only logs the error, so a failed check emits nothing.
     */
    private class CheckDownloadedErrorHandler :
        suspend (FlowCollector<Boolean>, Throwable) -> Unit {
        override suspend operator fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
            KKDebug.error("PodcastChannelViewModel", error.stackTraceToString())
        }
    }

    /**
     * Routes a true value to toggleOrPlayFlow and a false value to downloadAgainFlow, with the
     * episode and order it was built with.
     */
    private class CheckDownloadedCollector(
        private val viewModel: PodcastChannelViewModel,
        private val podcastEpisodeInfo: PodcastEpisode,
        private val order: Int,
        private val episodeId: String,
    ) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                viewModel.toggleOrPlayFlow.emit(
                    ToggleOrPlayEpisodeInfo(
                        podcastEpisodeInfo,
                        order
                    )
                )
            } else {
                viewModel.downloadAgainFlow.emit(
                    DownloadAgainInfo(
                        episodeId,
                        podcastEpisodeInfo,
                        order
                    )
                )
            }
        }
    }

    /**
     * Logs only. The failed removal is not reported on removeFailedFlow.
     */
    private class RemoveDownloadFailedErrorHandler :
        suspend (FlowCollector<Unit>, Throwable) -> Unit {
        override suspend operator fun invoke(collector: FlowCollector<Unit>, error: Throwable) {
            KKDebug.error("PodcastChannelViewModel", error.stackTraceToString())
        }
    }

    /**
     * Logs under its own tag, unlike the other handlers.
     */
    private class PodcastDownloadAgainErrorHandler :
        suspend (FlowCollector<Unit>, Throwable) -> Unit {
        override suspend operator fun invoke(collector: FlowCollector<Unit>, error: Throwable) {
            KKDebug.error("PodcastDownload", error.stackTraceToString())
        }
    }

    private class DeleteDownloadErrorHandler :
        suspend (FlowCollector<Unit>, Throwable) -> Unit {
        override suspend operator fun invoke(collector: FlowCollector<Unit>, error: Throwable) {
            KKDebug.error("PodcastChannelViewModel", error.stackTraceToString())
        }
    }

    private class PodcastFollowErrorHandler(private val viewModel: PodcastChannelViewModel) :
        suspend (FlowCollector<Unit>, Throwable) -> Unit {
        override suspend operator fun invoke(collector: FlowCollector<Unit>, error: Throwable) {
            // A 403 from the API is reported and its message passed on to the UI
            if (error is ApiException && error.errorCode == 403) {
                FirebaseCrashlytics.getInstance().log("Podcast Follow Error -> ${error.message}")
                viewModel.channelIdFlow.emit(error.message)
            }
            // Every error is logged, including the 403 case above.
            KKDebug.error("PodcastChannelViewModel", error.stackTraceToString())
        }
    }

    /**
     * Emits true on reloadingFlow for each value received.
     */
    private class PodcastFollowCollector(private val viewModel: PodcastChannelViewModel) :
        FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            viewModel.reloadingFlow.emit(true)
        }
    }

    private class PodcastUnFollowErrorHandler :
        suspend (FlowCollector<Unit>, Throwable) -> Unit {
        override suspend operator fun invoke(collector: FlowCollector<Unit>, error: Throwable) {
            KKDebug.error("PodcastChannelViewModel", error.stackTraceToString())
        }
    }

    /**
     * Emits true on followFlow for each value, the opposite value to podcastUnFollow's inline
     * collector.
     */
    private class PodcastUnFollowCollector(private val viewModel: PodcastChannelViewModel) :
        FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            viewModel.followFlow.emit(true)
        }
    }

    /**
     * invoke passes channelId and episodeId into the screenName and sourceType positions of
     * playPodcastChannel, which needs a non-empty episodeList.
     */
    private class PodcastChannelInvokeAction(
        private val viewModel: PodcastChannelViewModel,
        private val channelId: String,
        private val episodeId: String,
        private val criteria: BehaviorCriteria?,
        private val episodeList: List<PodcastEpisode>
    ) :
        () -> Unit {
        override operator fun invoke() {
            viewModel.playPodcastChannel(
                channelId,
                episodeId,
                criteria,
                episodeList
            )
        }
    }

    /**
     * Emits the episode it holds on episodeUpdateFlow and ignores the scope it is given.
     */
    private class RefreshEpisodeAction(
        private val viewModel: PodcastChannelViewModel,
        private val episode: PodcastEpisode
    ) :
        suspend (CoroutineScope) -> Unit {
        override suspend operator fun invoke(scope: CoroutineScope) {
            viewModel.episodeUpdateFlow.emit(episode)
        }
    }
}
