package com.brivalor.domain.repository.implementation

import com.brivalor.domain.datasource.remote.AlsoListenedPlaylistDataSource
import com.brivalor.domain.model.entity.alsolistenedplaylist.AlsoListenedPlaylistResponse
import com.brivalor.domain.repository.AlsoListenedRepository
import kotlinx.coroutines.flow.Flow

class AlsoListenedRepositoryImpl(
    private val alsoListenedPlaylistDataSource: AlsoListenedPlaylistDataSource
) : AlsoListenedRepository {
    /**
     * The three values are the endpoint url, the playlist id and the algorithm, passed on in that
     * order.
     */
    override fun getAlsoListenedPlaylist(id: String?, type: String?, offset: String?): Flow<AlsoListenedPlaylistResponse> {
        return alsoListenedPlaylistDataSource.fetchAlsoListenedPlaylists(id.orEmpty(), type, offset)
    }
}
