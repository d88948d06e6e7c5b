/*
 * Saves a record for a podcast episode through the shared use case and collects the resulting
 * flow, logging any error instead of rethrowing it.
 */
package com.brivalor.ui.fragment.actiondialog

import app.card.PodcastEpisode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class PodcastDownloadCoroutine2(
    private val episode: PodcastEpisode
) {
    suspend fun run() {
        ActionDialogFactory.useCase
            .saveRecord(
                episode.id,
                episode.channelId,
                episode.title,
                episode.channel.title,
                episode.image ?: ""
            )
            .catch { PodcastDownloadErrorHandler().handle(it) }
            .collect()
    }
}
