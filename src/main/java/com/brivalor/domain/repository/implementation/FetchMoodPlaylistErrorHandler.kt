/*
 * Logs the stack trace of a failed mood playlist fetch under the repository's tag, then rethrows
 * the same throwable so the flow still fails.
 */
package com.brivalor.domain.repository.implementation

import app.home.HomeState
import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.flow.FlowCollector

class FetchMoodPlaylistErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<List<HomeState.MoodPlaylist>>, e: Throwable) {
        KKDebug.error(TAG, e.stackTraceToString())
        throw e
    }

    companion object {
        private const val TAG = "PlayNowRepository"
    }
}
