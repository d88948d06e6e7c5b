package com.brivalor.domain.datasource.remote

import com.brivalor.repository.remote.api.RecommendApi
import com.brivalor.repository.remote.util.RequestHeaders
import com.brivalor.service.`object`.Photo
import com.brivalor.service.`object`.TellUsArtist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TellUsRemoteDataSource(
    private val recommendApi: RecommendApi
) {
    fun getArtists(text: String): Flow<List<TellUsArtist>> {
        return recommendApi.fetchTellUsArtist(RequestHeaders.sidHeaders(), text, 100)
            .map { response ->
                response.data.artists.map { TellUsArtist(it.id, it.name, Photo(it.photo), false) }
            }
    }
}
