/*
 * Passes the URL, the optional artist id and the source straight to the recommended-playlist API
 * and returns its flow unchanged, with no mapping or error handling.
 */
package com.brivalor.domain.datasource.remote

import com.brivalor.domain.model.entity.alsolistenedplaylist.AlsoListenedPlaylistResponse
import com.brivalor.repository.remote.api.RecommendedPlaylistApi
import kotlinx.coroutines.flow.Flow

class AlsoListenedPlaylistDataSource(
    private val alsoListenedPlaylistApi: RecommendedPlaylistApi
) {

    fun fetchAlsoListenedPlaylists(
        url: String,
        artistId: String?,
        source: String?
    ): Flow<AlsoListenedPlaylistResponse> {
        return alsoListenedPlaylistApi.fetchAlsoListenedPlaylist(
            url,
            artistId,
            source
        )
    }
}
