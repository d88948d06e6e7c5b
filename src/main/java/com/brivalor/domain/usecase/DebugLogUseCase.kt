package com.brivalor.domain.usecase

import com.brivalor.domain.repository.DownloadRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf

/**
 * The repository is used for both reading and saving the debug-log config.
 */
class DebugLogUseCase(private val debugLogRepository: DownloadRepository) {

    fun uploadDebugLogIfNeeded(encryptedMsno: String, sid: String): Flow<Unit> {
        // The config is read only after clearAll() has pruned old logs, and saved only when enabled.
        return debugLogRepository.clearAll()
            .flatMapMerge { debugLogRepository.getItem(encryptedMsno) }
            .flatMapMerge { config ->
                if (config.reportEnabled) {
                    debugLogRepository.saveItem(config, encryptedMsno, sid)
                } else {
                    // Emits Unit even when disabled, so collectors still receive one value per
                    // config.
                    flowOf(Unit)
                }
            }
    }
}
