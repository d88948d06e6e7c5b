/*
 * Gives access to podcast channel lists with offsets by passing the offset to
 * ContentRepository.getDetailById, and returns that repository to callers.
 */
package com.brivalor.domain.usecase.implementation

import app.card.PodcastChannelsWithOffset
import com.brivalor.domain.repository.ContentRepository
import com.brivalor.domain.usecase.ProfileUseCase
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow

@FlowPreview
class PodcastUseCaseImpl2(private val repository: ContentRepository) : ProfileUseCase {

    override fun observeProfile(offset: String): Flow<PodcastChannelsWithOffset> = repository.getDetailById(offset)

    fun getRepository(): ContentRepository = repository
}
