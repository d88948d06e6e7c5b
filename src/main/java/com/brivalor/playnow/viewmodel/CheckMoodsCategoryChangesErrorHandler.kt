/*
 * Logs a throwable's full stack trace under the PlayNowViewModel tag without emitting any
 * replacement value.
 */
package com.brivalor.playnow.viewmodel

import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.flow.FlowCollector

internal object CheckMoodsCategoryChangesErrorHandler {
    suspend fun FlowCollector<Unit>.handle(cause: Throwable) {
        KKDebug.error("PlayNowViewModel", cause.stackTraceToString())
    }
}
