/*
 * Searches for artists through SearchApi and turns each response into a list of Artist objects,
 * emitted as a Flow. searchArtist asks for the ARTIST search type and passes every emitted
 * SearchResponse to toArtistList.
 */
package com.brivalor.domain.datasource.remote

import com.brivalor.api.implementation.search.entity.SearchResponse
import com.brivalor.repository.remote.api.SearchApi
import com.brivalor.repository.remote.util.ApiService
import com.brivalor.repository.remote.util.LoginHeaderStore
import com.brivalor.service.`object`.Artist
import com.brivalor.service.`object`.PhotoUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class SearchRemoteDataSource(
    val searchApi: SearchApi
) {
    /**
     * flowOn applies upstream, so both the search call and the mapping run on the IO
     * dispatcher; collectors keep their own context.
     */
    fun searchArtist(text: String): Flow<List<Artist>> {
        return searchApi.search(SearchApi.SearchType.ARTIST.label, text)
            .map { toArtistList(it) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Returns an empty list when the response has no artistList; otherwise it builds one Artist
     * per entry, in response order.
     */
    fun toArtistList(entity: SearchResponse): List<Artist> {
        return mutableListOf<Artist>().also { list ->
            entity.artistList?.let {
                it.artists.forEach { searchArtist ->
                    Artist().apply {
                        artistId = searchArtist.artistId
                        artistName = searchArtist.artistName
                        noArtistMore = searchArtist.noArtistMore
                        // The intro link is the stored WS base URL with the entry's relative path
                        // appended as is, with no separator added.
                        introUrl = LoginHeaderStore.getUrl(ApiService.WS) + searchArtist.artistMoreUrl
                        photoInfo = PhotoUrl(searchArtist.artistPhotoInfo)
                    }.run {
                        list.add(this)
                    }
                }
            }
        }
    }
}
