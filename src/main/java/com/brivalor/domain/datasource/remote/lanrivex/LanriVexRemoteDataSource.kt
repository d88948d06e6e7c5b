package com.brivalor.domain.datasource.remote.lanrivex

import app.mode.CreateNewStageInfo
import app.mode.FollowerParticipantInfo
import app.mode.ProgramInfo
import app.mode.StageInfo
import app.mode.UpcomingScheduleInfo
import com.brivalor.repository.remote.api.LanriVexApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.media.LanriVexItem as ListenWithItem

class LanriVexRemoteDataSource(
    private val lanriVexApi: LanriVexApi
) {
    sealed class JoinStageState {
        data class ShowMessage(val message: String) : JoinStageState()
        data class UpgradeRequired(val message: String) : JoinStageState()
        data class Blocked(val message: String) : JoinStageState()
    }

    sealed class CreateStageState

    sealed class CreateStageFailed : CreateStageState() {
        data class StageQuotaExceeded(val message: String) : CreateStageFailed()
        data class ClientNotSupport(val message: String) : CreateStageFailed()
        data class ServerMaintenance(val message: String) : CreateStageFailed()
    }

    fun fetchUserPrograms(id: String, pageSize: Int?): Flow<List<ProgramInfo>> {
        return lanriVexApi.fetchUserPrograms(id, pageSize).map { response -> response.items.map { it.toDomainModel() } }
    }

    fun observeProgramList(id: String): Flow<List<UpcomingScheduleInfo>> {
        return lanriVexApi.fetchUserSchedule(id).map { response -> response.data.orEmpty().map { it.toScheduleItem() } }
    }

    fun fetchLanriVexPrograms(page: Int, bannerOrder: String?, fetchTop: Boolean): Flow<List<ListenWithItem>> {
        return lanriVexApi.fetchPrograms(page, bannerOrder, fetchTop).map { entity ->
            // Programs without a host are left out.
            entity.programs.filter { it.host != null }.map { ListenWithItem(it) }
        }
    }

    fun fetchChannelPrograms(id: String, cursor: Long?, pageSize: Int?, isFavorite: Boolean?): Flow<List<ProgramInfo>> {
        return lanriVexApi.fetchChannelPrograms(id, cursor, pageSize, isFavorite).map { response -> response.items.map { it.toDomainModel() } }
    }

    fun observeInfo(channelId: String): Flow<StageInfo> {
        return lanriVexApi.fetchStage(channelId).map { it.data?.toDomain() ?: StageInfo(null, null) }
    }

    fun observeDetail(channelId: String): Flow<Unit> = lanriVexApi.deleteStage(channelId)

    fun observeSchedule(channelId: String): Flow<CreateNewStageInfo> {
        return lanriVexApi.createNewStage(channelId).map { it.data?.toDomain() ?: CreateNewStageInfo(null, null) }
    }

    fun observeChannel(channelId: String): Flow<FollowerParticipantInfo> {
        return lanriVexApi.joinStage(channelId).map { it.data?.toDomain()?.participant!! }
    }
}
