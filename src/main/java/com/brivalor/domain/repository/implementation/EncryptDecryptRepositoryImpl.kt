/*
 * Keeps the current member number in a local holder and exposes remote decrypt and encrypt calls
 * as flows. Those flows run on the injected dispatcher, IO by default. Any remote failure is
 * logged and turned into a fallback value, -1 or an empty string, so collectors get a value
 * instead of an exception.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.domain.datasource.local.MemberNoHolder
import com.brivalor.domain.datasource.remote.EncryptDecryptRemoteDataSource
import com.brivalor.domain.repository.SessionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.FlowPreview
import okhttplogging.Logger2
import app.media.Msno
import app.audio2.TrackingKey

@FlowPreview
class EncryptDecryptRepositoryImpl(
    private val encryptDecryptLocalDataSource: MemberNoHolder,
    private val encryptDecryptRemoteDataSource: EncryptDecryptRemoteDataSource,
    private val logger: Logger2,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
) : SessionRepository {
    /**
     * Reads and writes go straight to the holder with no remote call.
     */
    override fun getSession(): Msno = encryptDecryptLocalDataSource.msno
    override fun saveSession(msno: Msno) {
        encryptDecryptLocalDataSource.msno = msno
    }
    override fun observeCount(
        id: String,
        type: TrackingKey
    ): Flow<Long> {
        return encryptDecryptRemoteDataSource.decrypt(id, type)
            .catch { exception ->
                logger.error(exception.message)
                // -1 marks a failed decrypt, and the flow completes right after it.
                emit(-1L)
            }.flowOn(dispatcherIO)
    }

    override fun observeTitle(
        id: String,
        type: TrackingKey
    ): Flow<String> {
        return encryptDecryptRemoteDataSource.encrypt(id, type)
            .catch { exception ->
                logger.error(exception.message)
                // An empty string marks a failed encrypt, and the flow completes after it.
                emit("")
            }.flowOn(dispatcherIO)
    }
}
