/*
 * On each collection, stamps the episode's listen-completed time with the current date, then emits
 * one Unit.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.library.utils.KKDebug
import java.util.Date
import kotlinx.coroutines.flow.flow

class RecordEpisodeListenedEndFlow(private val episodeId: String, private val repository: PodcastDownloadRepositoryImpl) {
  suspend operator fun invoke() = flow {
    val date = Date()
    KKDebug.debug(
      "PodcastDownload",
      "recordEpisodeListenedEnd -> timestamp = ${date.time}, episodeId = $episodeId"
    )
    // With no DAO the update is skipped, but Unit is still emitted.
    repository.getEpisodeDao()?.updateListenCompletedAt(episodeId, date)
    emit(Unit)
  }
}
