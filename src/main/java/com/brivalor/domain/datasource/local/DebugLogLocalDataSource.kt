/*
 * Wraps debug-log DAO operations in cold flows, so no operation runs until its flow is collected.
 * When the DAO getter returns null, the operation is skipped but the flow still emits Unit or an
 * empty list. The batch reader and the batch deleter both pass BATCH_SIZE as the limit, so a
 * caller works through older logs one batch at a time using the same timestamp.
 */
package com.brivalor.domain.datasource.local

import com.brivalor.service.db.KKRoomDb
import com.brivalor.service.db.dao.DebugLogDao
import app.debuglog.DebugLogEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.media.DebugLogInfo
import org.koin.core.component.KoinComponent

class DebugLogLocalDataSource: KoinComponent {

    companion object {
        private const val RETENTION_MS = 604800000L // 7 * 24 * 60 * 60 * 1000
        private const val BATCH_SIZE = 1000
    }

    private fun getDebugLogDao(): DebugLogDao? = KKRoomDb.getDebugLogDao()

    fun deleteLogs(): Flow<Unit> {
        return flow {
            // The cutoff is computed when the flow is collected, not when deleteLogs is called,
            // and rows older than the retention window are removed.
            val deadline = System.currentTimeMillis() - RETENTION_MS
            getDebugLogDao()?.deleteBefore(deadline)
            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }

    fun saveLog(debugLogInfo: DebugLogInfo): Flow<Unit> {
        return flow {
            val entity = DebugLogEntity(debugLogInfo)
            getDebugLogDao()?.insert(entity)
            emit(Unit)
        }
    }

    fun getFirstBatchOfLogsBeforeTimestamp(beforeTimestamp: Long): Flow<List<DebugLogInfo>> {
        return flow {
            val logs = getDebugLogDao()?.getLogsBefore(beforeTimestamp, BATCH_SIZE)?.map {
                it.toDebugLogInfo()
            } ?: emptyList()
            emit(logs)
        }.flowOn(Dispatchers.IO)
    }

    fun deleteFirstBatchOfLogsBeforeTimestamp(beforeTimestamp: Long): Flow<Unit> {
        return flow {
            getDebugLogDao()?.deleteOldest(beforeTimestamp, BATCH_SIZE)
            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }
}
