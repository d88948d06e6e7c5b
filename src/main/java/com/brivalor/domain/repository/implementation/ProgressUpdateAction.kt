/*
 * Wraps one progress write, storing the given value for the given id when invoked.
 */
package com.brivalor.domain.repository.implementation

class ProgressUpdateAction(private val repository: PodcastDownloadRepositoryImpl, private val id: Long, private val progress: Int) {
    suspend operator fun invoke() {
        repository.updateProgressById(id, progress)
    }
}
