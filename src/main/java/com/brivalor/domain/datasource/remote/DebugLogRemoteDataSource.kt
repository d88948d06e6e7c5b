package com.brivalor.domain.datasource.remote

import app.debuglog.UploadDebugLogConfig
import com.brivalor.repository.remote.api.DebugLogApi
import com.brivalor.repository.remote.util.RequestHeaders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import okhttp3.MediaType
import okhttp3.RequestBody

class DebugLogRemoteDataSource(
    private val debugLogApi: DebugLogApi
) {
    fun getPublicKey(): Flow<String> = flow {
        emit(debugLogApi.getPublicKey(RequestHeaders.sidHeaders()).execute().body()?.string().orEmpty())
    }

    fun getUploadConfig(encryptedMsno: String): Flow<UploadDebugLogConfig> {
        return debugLogApi.fetchUploadDebugLogConfig(RequestHeaders.sidHeaders(), encryptedMsno).map { it.data }
    }

    fun uploadLogs(jwt: String, encryptedMsno: String, sid: String): Flow<Boolean> {
        return debugLogApi.uploadDebugLogs(
            RequestHeaders.HeaderBuilder().withAuthorization("Sid $sid").build(),
            encryptedMsno,
            RequestBody.create(MediaType.parse("text/plain"), jwt)
        ).map { true }
    }
}
