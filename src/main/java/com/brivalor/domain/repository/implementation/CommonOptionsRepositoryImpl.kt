/*
 * Serves user statistics and a summary card by combining a remote source with a preferences cache
 * of the ad fallback. getUserStats fetches options for the session id and the device model, while
 * getUserSummary watches the cache and calls getUserStats only when nothing is cached. Both move
 * their upstream work onto the IO dispatcher.
 */
package com.brivalor.domain.repository.implementation

import app.config.CardContent
import app.config.CommonOptionsResult
import com.brivalor.api.base.ServerConfig
import com.brivalor.domain.datasource.local.PreferenceLocalDataSource
import com.brivalor.domain.datasource.remote.CommonOptionsRemoteDataSource
import com.brivalor.domain.repository.StatisticsRepository
import com.brivalor.repository.remote.util.ApiException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@ExperimentalCoroutinesApi
class CommonOptionsRepositoryImpl(
    private val commonOptionsRemoteDataSource: CommonOptionsRemoteDataSource,
    private val commonOptionsLocalDataSource: PreferenceLocalDataSource,
    private val systemAttributeHandler: ServerConfig
) : StatisticsRepository {
    /**
     * Each result passes downstream unchanged, and flowOn runs the remote call and the cache write
     * on IO.
     */
    override fun getUserStats(sid: String): Flow<CommonOptionsResult> = commonOptionsRemoteDataSource
        .getUserStats(sid, systemAttributeHandler.getDeviceModel())
        .onEach {
            // Results without a fallback leave the cached value untouched, unlike the save in
            // getUserSummary.
            it.adFallback?.let { adFallback ->
                commonOptionsLocalDataSource.saveGroupInfo(adFallback)
            }
        }.flowOn(Dispatchers.IO)

    // Uses the cached fallback when present, otherwise fetches the common options and caches their fallback.
    override fun getUserSummary(sid: String): Flow<CardContent> = commonOptionsLocalDataSource
        .observeGroupInfo()
        .flatMapMerge { adFallback ->
            adFallback?.let {
                // flatMapMerge does not cancel earlier branches, so each new cache emission starts
                // its own branch next to any still running.
                flowOf(adFallback)
            } ?: getUserStats(sid).map {
                val fallbackContent = it.adFallback
                // This runs before the null check, so a missing fallback is stored as null, and a
                // present one is written a second time after the save in getUserStats.
                commonOptionsLocalDataSource.saveGroupInfo(fallbackContent)

                if (fallbackContent != null) {
                    fallbackContent
                } else {
                    // After that null has been stored, this error ends the flow for the collector.
                    throw ApiException(code = -1, message = "Not AdFallback Entity")
                }
            }
        }.flowOn(Dispatchers.IO)
}
