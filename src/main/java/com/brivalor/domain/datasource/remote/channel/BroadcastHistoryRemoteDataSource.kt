package com.brivalor.domain.datasource.remote.channel

import app.channel.ChannelProgram
import com.brivalor.repository.remote.api.BroadcastHistoryApi
import com.brivalor.repository.remote.util.RequestHeaders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BroadcastHistoryRemoteDataSource(
    private val broadcastHistoryApi: BroadcastHistoryApi
) {
    fun observeHistory(channelId: String, take: Int?): Flow<List<ChannelProgram>> {
        return broadcastHistoryApi.fetchBroadcastHistory(channelId, take, RequestHeaders.plainSessionHeaders())
            .map { entity -> entity.data.orEmpty().map { it.toPlaybackInfo() } }
    }
}
