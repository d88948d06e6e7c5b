/*
 * Loads an artist and its stats as flows from a remote repository that takes encrypted IDs. Both
 * methods follow the same rule: use the given encrypted ID when it is non-empty; otherwise look up
 * the encrypted form of the numeric ID under type "artist" and fetch with the first result.
 */
package com.brivalor.domain.usecase.implementation

import app.media.ArtistInfoResult
import com.brivalor.domain.repository.AlbumRepository
import com.brivalor.domain.repository.ArtistNameRepository
import com.brivalor.domain.usecase.ArtistInfoUseCase
import com.brivalor.service.`object`.Artist
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge

@ExperimentalCoroutinesApi
class ArtistInfoUseCaseImpl(
    private val artistRemoteRepository: AlbumRepository,
    private val encryptRemoteRepository: ArtistNameRepository
) : ArtistInfoUseCase {
    override fun observeAlbum(id: Long, encryptedId: String?): Flow<Artist> {
        return if (encryptedId.isNullOrEmpty()) {
            encryptRemoteRepository
                .observeNames(arrayListOf(id), "artist")
                .flatMapMerge {
                    artistRemoteRepository.getAlbumInfo(it.first())
                }
        } else {
            // isNullOrEmpty carries a contract, so encryptedId is smart-cast to a non-null String
            // here.
            artistRemoteRepository.getAlbumInfo(encryptedId)
        }
    }

    override fun observeStats(id: Long, encryptedId: String?): Flow<ArtistInfoResult> {
        return if (encryptedId.isNullOrEmpty()) {
            encryptRemoteRepository
                .observeNames(arrayListOf(id), "artist")
                .flatMapMerge {
                    artistRemoteRepository.getAlbumDetail(it.first())
                }
        } else {
            artistRemoteRepository.getAlbumDetail(encryptedId)
        }
    }
}
