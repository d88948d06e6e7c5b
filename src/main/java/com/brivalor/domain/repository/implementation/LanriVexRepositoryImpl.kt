/*
 * Passes stage and schedule lookups to a LanriVex remote source and history lookups to a
 * broadcast-history source. It also exposes one shared signal that fires when the channel
 * controller reports playback, sync, network or membership events. That signal is built once per
 * repository instance. It registers a single listener on the controller while it has subscribers
 * and replays the latest tick to each new collector.
 */
package com.brivalor.domain.repository.implementation

import app.channel.ChannelProgram
import com.brivalor.domain.datasource.remote.channel.BroadcastHistoryRemoteDataSource
import com.brivalor.domain.datasource.remote.lanrivex.LanriVexRemoteDataSource
import com.brivalor.domain.repository.BroadcastRepository
import com.brivalor.service.controller.ChannelController
import com.brivalor.service.`object`.Track
import com.brivalor.ui.KKApp
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import app.playback.listener.AppEventAdapter
import app.mode.CreateNewStageInfo
import app.mode.FollowerParticipantInfo
import app.mode.StageInfo

@ExperimentalCoroutinesApi
class LanriVexRepositoryImpl(
    private val lanriVexRemoteDataSource: LanriVexRemoteDataSource,
    private val broadcastHistoryRemoteDataSource: BroadcastHistoryRemoteDataSource,
    externalScope: CoroutineScope,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
    private val channelController: ChannelController = KKApp.channelController
) : BroadcastRepository {
    // Emits whenever the channel state changes, starting with an initial emission
    private val channelStatusFlow: SharedFlow<Unit> = callbackFlow {
        // Initial tick, so a collector gets a value even if the controller never reports an event.
        // It still passes through the debounce, so it arrives about 100 ms after collection
        // starts.
        trySend(Unit)
        val observer = object : AppEventAdapter() {
            // Notification-count changes are ignored and never trigger a tick.
            override fun onNotificationCount(i: Int) = Unit
            override fun onSyncStart() {
                trySend(Unit)
            }

            override fun onTrackPlayed(track: Track) {
                trySend(Unit)
            }

            override fun onNetworkLost() {
                trySend(Unit)
            }

            override fun onChannelJoined(stageId: String?) {
                trySend(Unit)
            }

            override fun onMemberLoaded(stageId: Long) {
                trySend(Unit)

            }
        }
        channelController.addListener(observer)

        // Keeps the flow open until sharing stops, then removes the listener so the controller
        // does not keep calling it.
        awaitClose {
            channelController.removeListener(observer)
        }
    }
        .debounce(100L)
        .shareIn(
            scope = externalScope,
            started = SharingStarted.WhileSubscribed(5_000),
            replay = 1
        )

    override fun observeInfo(channelId: String): Flow<StageInfo> {
        return lanriVexRemoteDataSource.observeInfo(channelId)
    }

    override fun observeDetail(channelId: String): Flow<Unit> {
        return lanriVexRemoteDataSource.observeDetail(channelId)
    }

    override fun fetchBroadcastHistoryInfo(channelId: String, take: Int?): Flow<List<ChannelProgram>> {
        // This is the only method here that moves its upstream onto dispatcherIO. The other flows
        // run on whatever context the collector uses.
        return broadcastHistoryRemoteDataSource
            .observeHistory(channelId, take)
            .flowOn(dispatcherIO)
    }

    override fun observeSchedule(channelId: String): Flow<CreateNewStageInfo> {
        return lanriVexRemoteDataSource.observeSchedule(channelId)
    }

    override fun observeChannel(channelId: String): Flow<FollowerParticipantInfo> {
        return lanriVexRemoteDataSource.observeChannel(channelId)
    }

    override fun observeCurrent(): SharedFlow<Unit> = channelStatusFlow
}
