/*
 * Resolves an album as a flow from an encrypted ID. When only the numeric ID is given, its
 * encrypted form is first looked up by name under type "album", and the first result is used for
 * the fetch.
 */
package com.brivalor.domain.usecase.implementation

import com.brivalor.domain.repository.ArtistNameRepository
import com.brivalor.domain.repository.ObjectRepository
import com.brivalor.domain.usecase.PlaylistInfoUseCase
import com.brivalor.service.`object`.Album
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge

class AlbumInfoUseCaseImpl(
    private val encryptRemoteRepository: ArtistNameRepository,
    private val albumInfoRepository: ObjectRepository
) : PlaylistInfoUseCase {
    override fun observeInfo(id: Long, encryptedId: String?): Flow<Album> {
        // isNullOrEmpty sends both null and "" down the lookup path, so orEmpty() below never
        // changes the value.
        return if (encryptedId.isNullOrEmpty()) {
            encryptRemoteRepository
                .observeNames(arrayListOf(id), "album")
                .flatMapMerge { encodedIdList -> albumInfoRepository.getObjectById(encodedIdList.first()) }
        } else {
            albumInfoRepository.getObjectById(encryptedId.orEmpty())
        }
    }
}
