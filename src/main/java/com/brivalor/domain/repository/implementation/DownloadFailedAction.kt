package com.brivalor.domain.repository.implementation

import com.brivalor.service.`object`.Track

/**
 * Records a failure for the track: progress -2 first, then the failure flag.
 */
class DownloadFailedAction(private val repository: PodcastDownloadRepositoryImpl, private val track: Track) {
    suspend operator fun invoke() {
        // -2 is the progress value stored for a failed download
        repository.updateProgressById(track.id, -2)
        repository.markDownloadFailed(track.id)
    }
}
