/*
 * Reacts to a changed download by passing only its request URI to the repository's progress
 * handler.
 */
package com.brivalor.domain.repository.implementation

import androidx.media3.exoplayer.offline.Download

class DownloadChangedAction(private val repository: PodcastDownloadRepositoryImpl, private val download: Download) {
    suspend operator fun invoke() {
        repository.handleDownloadPodcastProgress(download.request.uri)
    }
}
