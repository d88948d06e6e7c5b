/*
 * Emits one empty list of artist playlists to each collector and then completes, so each
 * collection yields exactly one result.
 */
package com.brivalor.domain.repository.implementation

import app.home.ArtistPlaylistInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecommendedArtistPlaylistsFlow : Flow<List<ArtistPlaylistInfo>> {
    override suspend fun collect(collector: FlowCollector<List<ArtistPlaylistInfo>>) {
        collector.emit(listOf())
    }
}
