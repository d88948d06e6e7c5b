/*
 * Turns a title and a list of track ids into a stored playlist. Each value from the song lookup
 * becomes a new CplPlaylist named after the title and holding the resolved tracks. The playlist is
 * handed to the local library controller, and then a sync is requested. All of this runs inside
 * map, so nothing happens until the flow is collected, and each upstream emission adds another
 * playlist.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.domain.datasource.local.LocalControllerProvider
import com.brivalor.domain.repository.MediaRepository
import com.brivalor.domain.repository.SearchRepository
import com.brivalor.service.controller.CPLController
import com.brivalor.service.`object`.CplPlaylist
import com.brivalor.service.preferences.UserPreferences
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@ExperimentalCoroutinesApi
class GptPlaylistRepositoryImpl(
    private val libraryDataSource: LocalControllerProvider,
    private val songRemoteRepository: MediaRepository,
    private val cplController: CPLController,
    private val settingsPref: UserPreferences
): SearchRepository {

    /**
     * The returned flow emits each playlist only after it has been added and the sync request
     * made, so collectors see it after those side effects.
     */
    override fun observeResults(title: String, trackIds: List<String>): Flow<CplPlaylist> {
        // Ids that do not resolve to songs are left out of tracks.
        val songs = songRemoteRepository.getSongsByIds(trackIds, 1)
        return songs.map {
            // No tracks resolved: fail the flow.
            if (it.tracks.isEmpty()) throw Exception()
            CplPlaylist().also { playlist ->
                playlist.name = title
                playlist.addAll(it.tracks)
                // The controller is nullable. When it is null the playlist is not stored, but it
                // is still emitted and the sync is still requested. The isNewPlaylistTop
                // preference is passed through unchanged.
                libraryDataSource.controller?.addPlaylist(playlist, settingsPref.isNewPlaylistTop)
                cplController.requestSync()
            }
        }
    }
}
