package com.brivalor.domain.datasource.remote

import com.brivalor.repository.remote.api.LabelApi
import com.brivalor.repository.remote.util.RequestHeaders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AdsRemoteDataSource(
    private val labelApi: LabelApi
) {
    fun getAdsConfig(): Flow<Map<String, String>> {
        return labelApi.fetchLabel(RequestHeaders.sidJsonHeaders())
            .map { entity ->
                entity.label?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()
                    ?.associate { (key, value) -> key to if (value.isJsonPrimitive) value.asString else value.toString() }
                    ?: emptyMap()
            }
    }
}
