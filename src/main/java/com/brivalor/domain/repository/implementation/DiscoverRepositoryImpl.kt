package com.brivalor.domain.repository.implementation

import app.home.DailyDiscoveryInfo
import app.home.SongBasedItemInfo
import com.brivalor.api.implementation.discover.DiscoverContentGroupRequest
import com.brivalor.discover.model.card.DiscoverCard
import com.brivalor.domain.datasource.remote.PlayNowRemoteDataSource
import com.brivalor.domain.repository.DiscoverRepository
import com.brivalor.service.preferences.PreferenceManager2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DiscoverRepositoryImpl(
    private val playNowRemoteDataSource: PlayNowRemoteDataSource
) : DiscoverRepository {
    override fun observeCards(): Flow<List<SongBasedItemInfo>> = playNowRemoteDataSource.fetchSongBased(0, SONG_BASED_LIMIT).map { it.second.infos }

    override fun observeBanners(): Flow<List<DailyDiscoveryInfo>> = playNowRemoteDataSource.fetchDailyDiscovery().map { it.second }

    /**
     * The chart cards of the discover page.
     */
    override suspend fun loadCards(): List<DiscoverCard> = suspendCoroutine { continuation ->
        DiscoverContentGroupRequest(CHART_PATH, PreferenceManager2.getAppPreferences().getDiscoverAlgorithm())
            .setSuccessListener { continuation.resume(it.cards) }
            .setErrorListener { errorCode, _ -> continuation.resumeWithException(Exception(errorCode.toString())) }
            .start()
    }

    companion object {
        private const val CHART_PATH = "/v4/discover/chart"
        private const val SONG_BASED_LIMIT = 30
    }
}
