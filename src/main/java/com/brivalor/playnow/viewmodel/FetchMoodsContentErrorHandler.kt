/*
 * Logs a throwable's full stack trace under the PlayNowViewModel tag, and the MyMoods collector
 * receives no replacement value.
 */
package com.brivalor.playnow.viewmodel

import app.home.HomeState
import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.flow.FlowCollector

internal object FetchMoodsContentErrorHandler {
    suspend fun FlowCollector<HomeState.MyMoods>.handle(cause: Throwable) {
        KKDebug.error("PlayNowViewModel", cause.stackTraceToString())
    }
}
