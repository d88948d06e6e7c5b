/*
 * Forwards artist lookups for the given text straight to the remote data source. It adds no
 * dispatcher, caching or error handling.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.domain.datasource.remote.TellUsRemoteDataSource
import com.brivalor.domain.repository.MessageRepository
import com.brivalor.service.`object`.TellUsArtist
import kotlinx.coroutines.flow.Flow

class TellUsRepositoryImpl(
    private val tellUsRemoteDataSource: TellUsRemoteDataSource
) : MessageRepository {
    override fun getMessages(text: String): Flow<List<TellUsArtist>> {
        return tellUsRemoteDataSource.getArtists(text)
    }
}
