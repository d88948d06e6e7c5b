/*
 * Logs a finished track download and records its progress in the repository as 100.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.Track

class DownloadCompletedAction(private val track: Track, private val repository: PodcastDownloadRepositoryImpl) {
    suspend operator fun invoke() {
        KKDebug.debug("PodcastDownload", "Download Track Completed id = ${track.id}")
        // 100 marks the track as fully downloaded.
        repository.updateProgressById(track.id, 100)
    }
}
