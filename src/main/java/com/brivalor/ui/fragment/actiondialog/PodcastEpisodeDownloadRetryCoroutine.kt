package com.brivalor.ui.fragment.actiondialog

import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun podcastEpisodeDownloadRetryCoroutine(
    channelId: String,
    episodeId: String,
    title: String,
    url: String,
    cover: String,
    onError: () -> Unit
) {
    // The stored record is removed and the download saved again. Failures call onError, are logged
    // and are not rethrown.
    ActionDialogFactory.useCase.updateRecord(channelId, episodeId, title, url, cover)
        .catch {
            onError()
            KKDebug.error("PodcastDownload", it.stackTraceToString())
        }
        .collect()
}
