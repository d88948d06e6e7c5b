package com.brivalor.domain.datasource.remote

import app.lanrivex.openapi.OpenApiChartInfo
import com.brivalor.repository.remote.api.ChartApi
import com.brivalor.repository.remote.util.RequestHeaders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ChartRemoteDataSource(
    private val chartApi: ChartApi
) {
    fun fetchCharts(territory: String, accessToken: String): Flow<List<OpenApiChartInfo>> {
        return chartApi.fetchChart(territory, 1, RequestHeaders.HeaderBuilder().withAuthorization("Bearer $accessToken").build())
            .map { listOf(it.toChartSummary()) }
    }
}
