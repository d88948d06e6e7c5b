/*
 * Implements ArtistListUseCase by handing the search text to MessageRepository.getMessages and
 * returning that flow of possibly null artists unchanged.
 */
package com.brivalor.domain.usecase.implementation

import com.brivalor.domain.repository.MessageRepository
import com.brivalor.domain.usecase.ArtistListUseCase
import com.brivalor.service.`object`.TellUsArtist
import kotlinx.coroutines.flow.Flow

class SearchUseCaseImpl(
    val repository: MessageRepository,
) : ArtistListUseCase {
    override fun observeArtists(text: String): Flow<List<TellUsArtist?>> {
        return repository.getMessages(text)
    }
}
