package com.brivalor.domain.repository.implementation

import com.brivalor.domain.repository.ArtistNameRepository
import com.brivalor.repository.remote.api.EncryptApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ArtistNameRepositoryImpl(
    private val encryptApi: EncryptApi
) : ArtistNameRepository {
    /**
     * locale is the id type ("song", "album", "artist"); the encrypted ids keep the order of ids.
     */
    override fun observeNames(ids: List<Long>, locale: String): Flow<List<String>> {
        return encryptApi.encrypt(locale, EncryptApi.EncryptRequestBody(ids)).map { entity ->
            val encrypted = entity.getDataEntries().orEmpty().associate { it.getIdValue() to it.getEncryptedIdValue() }
            ids.mapNotNull { encrypted[it] }
        }
    }

    override fun observeNamesById(ids: List<Long>): Flow<List<String>> = observeNames(ids, EncryptApi.SONG)
}
