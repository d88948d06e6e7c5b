package com.brivalor.domain.repository.implementation

import app.audio2.ApiKeys
import app.lanrivex.openapi.OpenApiChartInfo
import app.lanrivex.openapi.OpenApiTokenInfo
import com.brivalor.domain.datasource.remote.ChartRemoteDataSource
import com.brivalor.domain.datasource.remote.user.UserDataRemoteDataSource
import com.brivalor.domain.repository.MetricsRepository
import kotlinx.coroutines.flow.Flow

class MetricsRepositoryImpl(
    private val userDataRemoteDataSource: UserDataRemoteDataSource,
    private val chartRemoteDataSource: ChartRemoteDataSource
) : MetricsRepository {
    /**
     * A client-credentials token for the open API, with the client OAuthRepositoryImpl uses.
     */
    override fun observeSummary(): Flow<OpenApiTokenInfo> {
        return userDataRemoteDataSource.fetchToken(ApiKeys.SandboxKeys.getTertiaryKey(), ApiKeys.ProductionKeys.getTertiaryKey())
    }

    /**
     * start is the territory and end the access token from observeSummary.
     */
    override fun observeEntries(start: String, end: String): Flow<List<OpenApiChartInfo>> {
        return chartRemoteDataSource.fetchCharts(start, end)
    }
}
