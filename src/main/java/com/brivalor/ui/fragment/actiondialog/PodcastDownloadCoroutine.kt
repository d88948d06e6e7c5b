/*
 * Saves a download record for a podcast episode and suspends until the returned flow completes.
 */
package com.brivalor.ui.fragment.actiondialog

import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import app.card.PodcastEpisode

internal suspend fun podcastDownloadCoroutine(episode: PodcastEpisode) {
	// The flow is cold, so collect() is what runs the save; errors are logged, not rethrown.
	ActionDialogFactory.useCase
		.saveRecord(episode.id, episode.channelId, episode.title, episode.channel.title, episode.image ?: "")
		.catch { e ->
			KKDebug.error("PodcastDownload", e.stackTraceToString())
		}.collect()
}
