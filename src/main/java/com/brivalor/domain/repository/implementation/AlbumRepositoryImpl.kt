/*
 * Serves album lookups by passing each call straight to the remote album data source, spreading
 * the vararg ids into fetchAlbums unchanged.
 */
package com.brivalor.domain.repository.implementation

import com.brivalor.domain.datasource.remote.AlbumRemoteDataSource
import com.brivalor.domain.repository.ObjectRepository

class AlbumRepositoryImpl(
    private val albumRemoteDataSource: AlbumRemoteDataSource
) : ObjectRepository {
    override fun getObjectsByIds(vararg id: String) = albumRemoteDataSource.fetchAlbums(*id)
    override fun getObjectById(id: String) = albumRemoteDataSource.fetchAlbum(id)
}
