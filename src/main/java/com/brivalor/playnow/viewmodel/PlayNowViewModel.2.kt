/*
 * Relays playback events and request results to observers through shared flows. Play-status
 * changes and track updates are each emitted on statusFlow from a coroutine in viewModelScope. A
 * track update emits the current player's playerType, or 0 when there is no player. A result list
 * is searched for recommended artists until they are first found and passed to the mood state.
 * After that, each list emits the failover flag, then the empty state, then the list itself.
 */
package com.brivalor.playnow.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.domain.usecase.MoodUseCase
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.BRIVALORService
import com.brivalor.service.media.PlaybackListenerAdapter
import app.failover.FailoverHolder
import app.home.HomeState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * ViewModel 類，負責管理 PlayNow 畫面的狀態和邏輯。
 */
class PlayNowViewModel(
    private val moodUseCase: MoodUseCase,
    private val state: HomeState.MyMoods
) : ViewModel() {

    /**
     * Becomes true once recommended artists are found, so later lists skip the search and
     * state.withItems runs at most once per ViewModel.
     */
    private var isForYouLoaded = false

    // RetryClickCollector
    private inner class RetryClickCollector(
        private val homeState: HomeState,
        private val viewModel: PlayNowViewModel
    ) {
        private suspend fun emit() {
            if (homeState is HomeState.MyMoods) {
                viewModel.moodUseCase.countMoods().drop(1).collect()
            }
        }
    }

    // PlayerEventListener
    private inner class PlayerEventListener(
        private val viewModel: PlayNowViewModel
    ) : PlaybackListenerAdapter() {
        private inner class PlayStatusEmitter(
            private val viewModel: PlayNowViewModel,
            private val status: Int
        ) {
            suspend fun emit() {
                viewModel.statusFlow.emit(status)
            }
        }

        private inner class TrackInfoEmitter(
            private val viewModel: PlayNowViewModel
        ) {
            suspend fun emit() {
                val player = BRIVALORService.player
                // A null player yields 0 on the same flow that carries play statuses.
                viewModel.statusFlow.emit(player?.playerType ?: 0)
            }
        }

        override fun onTrackInfoUpdated(track: MediaTrack) {
            // The callbacks cannot suspend, so each one launches a coroutine in viewModelScope,
            // and that coroutine is cancelled when the ViewModel is cleared.
            viewModel.viewModelScope.launch {
                TrackInfoEmitter(viewModel).emit()
            }
        }

        override fun onPlayStatusChanged(status: Int) {
            viewModel.viewModelScope.launch {
                PlayStatusEmitter(viewModel, status).emit()
            }
        }
    }

    // RequestDataCollector
    private inner class RequestDataCollector : FlowCollector<List<HomeState>> {
        override suspend fun emit(value: List<HomeState>) {
            val data = value
            if (!isForYouLoaded) {
                val recommendedArtists = data.firstOrNull { it is HomeState.RecommendedArtists }
                if (recommendedArtists != null) {
                    // The cast cannot fail, because firstOrNull matched only RecommendedArtists
                    // entries.
                    state.withItems(recommendedArtists as HomeState.RecommendedArtists)
                    isForYouLoaded = true
                }
            }
            FailoverHolder.setEnabled(buildFailover(data))
            // The logged and emitted flag is read back from FailoverHolder after the update.
            KKDebug.debug("PlayNowViewModel", "isForYouFailover = ${FailoverHolder.getEnabled()}")
            // The emits run in order and each suspends until current subscribers receive it, so
            // collectors see the flag before the state and the list.
            failoverFlow.emit(FailoverHolder.getEnabled())
            stateFlow.emit(PlayNowState.Empty)
            moodsFlow.emit(data)
            onRequestFinished()
        }
    }

    // PlayNowState
    sealed class PlayNowState {
        object Empty : PlayNowState()
    }

    /**
     * With no replay and no buffer, a value emitted while nothing is collecting is dropped.
     */
    private val failoverFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val moodsFlow: MutableSharedFlow<List<HomeState>> = MutableSharedFlow()

    private val statusFlow: MutableSharedFlow<Int> = MutableSharedFlow()

    private val stateFlow: MutableSharedFlow<PlayNowState.Empty> = MutableSharedFlow()

    private fun buildFailover(data: List<HomeState>): Boolean = TODO()

    private fun onRequestFinished(): Unit = TODO()
}
