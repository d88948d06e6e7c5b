package com.brivalor.domain.datasource.remote

import app.audio2.TrackingKey
import com.brivalor.repository.remote.api.LanriVexApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EncryptDecryptRemoteDataSource(
    private val lanriVexApi: LanriVexApi
) {
    fun encrypt(id: String, type: TrackingKey): Flow<String> {
        return lanriVexApi.encrypt(LanriVexApi.EncryptDecryptRequest(id, type.code))
            .map { it.data!!.encryptId }
    }

    fun decrypt(id: String, type: TrackingKey): Flow<Long> {
        return lanriVexApi.decrypt(LanriVexApi.EncryptDecryptRequest(id, type.code))
            .map { it.data!!.decryptId.toLong() }
    }
}
