package com.brivalor.service.util

import com.brivalor.domain.repository.DownloadRepository
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.LoginController
import com.brivalor.service.preferences.PreferenceManager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Sends the debug logs the server asks this account for, through the debug-log repository: first
 * the logs kept from before are pruned, then, when the server's config has reporting on, the
 * listener hears onSending and the logs go up under the current session.
 */
object LogUploader : CoroutineScope by MainScope(), KoinComponent {
    private const val TAG = "LogUploader"

    interface Listener {
        fun onSending()
    }

    private val debugLogRepository: DownloadRepository by inject()

    fun checkPending() {
        launch {
            debugLogRepository.clearAll()
                .catch { KKDebug.debug(TAG, "checkPending failed: $it") }
                .collect()
        }
    }

    fun upload(listener: Listener) {
        val encryptedMsno = PreferenceManager2.encryptedMsno
        val sid = LoginController.getSessionId()
        launch {
            debugLogRepository.getItem(encryptedMsno)
                .flatMapMerge { config ->
                    if (config.reportEnabled) {
                        listener.onSending()
                        debugLogRepository.saveItem(config, encryptedMsno, sid)
                    } else {
                        flowOf(Unit)
                    }
                }
                .catch { KKDebug.debug(TAG, "upload failed: $it") }
                .collect()
        }
    }
}
