/*
 * Collects the use case's saved flow for one episode id until it ends, passing any error to
 * podcastErrorLogCollector.
 */
package com.brivalor.ui.fragment.actiondialog

import app.card.PodcastEpisode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class PodcastEpisodeOnClickCoroutine(
    private val episode: PodcastEpisode
) {
    suspend fun run() {
        ActionDialogFactory.useCase
            .observeSaved(episode.id)
            .catch { podcastErrorLogCollector(it) }
            .collect()
    }
}
