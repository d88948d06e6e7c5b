/*
 * Serves advertising configuration as the config repository's key-value map, passed straight from
 * the remote ads data source.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.domain.datasource.remote.AdsRemoteDataSource
import com.brivalor.domain.repository.ConfigRepository
import kotlinx.coroutines.flow.Flow

class AdsRepositoryImpl(
    private val adsRemoteDataSource: AdsRemoteDataSource
) : ConfigRepository {
    override fun getConfigMap(): Flow<Map<String, String>> = adsRemoteDataSource.getAdsConfig()
}
