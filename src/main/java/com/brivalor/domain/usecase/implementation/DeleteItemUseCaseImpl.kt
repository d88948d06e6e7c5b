/*
 * Exposes ChartRepository.getChartInfo as this MessageUseCase's message stream, passing the id
 * through and returning its flow unchanged.
 */
package com.brivalor.domain.usecase.implementation

import com.brivalor.domain.repository.ChartRepository
import com.brivalor.domain.usecase.MessageUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow

@ExperimentalCoroutinesApi
class DeleteItemUseCaseImpl(
    val repository: ChartRepository,
) : MessageUseCase {
    override fun observeMessage(id: String): Flow<Unit> {
        return repository.getChartInfo(id)
    }
}
