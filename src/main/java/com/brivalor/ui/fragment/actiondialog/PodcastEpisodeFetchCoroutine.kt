/*
 * Collects the saved-record flow for an episode id only for its side effects, logging failures
 * without rethrowing them.
 */
package com.brivalor.ui.fragment.actiondialog

import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

suspend fun podcastEpisodeFetchCoroutine(id: String) {
    ActionDialogFactory.useCase.observeSaved(id)
        .catch { KKDebug.error("PodcastDownload", it.stackTraceToString()) }
        .collect()
}
