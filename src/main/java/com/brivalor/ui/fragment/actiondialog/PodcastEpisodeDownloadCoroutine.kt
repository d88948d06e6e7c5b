/*
 * Saves a podcast episode download record by collecting the use case's flow to completion and
 * discarding its values.
 */
package com.brivalor.ui.fragment.actiondialog

import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun podcastEpisodeDownloadCoroutine(
    channelId: String,
    episodeId: String,
    title: String,
    url: String,
    cover: String,
    onError: () -> Unit,
) {
    ActionDialogFactory.useCase.saveRecord(channelId, episodeId, title, url, cover)
        .catch {
            // onError runs before logging, so a callback that throws skips the log and propagates.
            onError()
            KKDebug.error("PodcastDownload", it.stackTraceToString())
        }
        .collect()
}
