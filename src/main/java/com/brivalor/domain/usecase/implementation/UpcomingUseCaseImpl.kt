/*
 * Serves favorite and blocked lookups straight from the program repository, and builds item lists
 * by combining two repository flows for a type key, saving each combined list before passing it
 * on.
 */
package com.brivalor.domain.usecase.implementation

import com.brivalor.domain.repository.LoginStateRepository
import com.brivalor.domain.repository.ProgramRepository
import com.brivalor.domain.usecase.TrackFavoriteUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.media.LanriVexItem

class UpcomingUseCaseImpl(
    private val upcomingRepository: ProgramRepository,
    private val settingsPreferencesRepository: LoginStateRepository
) : TrackFavoriteUseCase {
    override fun isFavorite(id: Long, type: String): Flow<Boolean> {
        return upcomingRepository.observeLike(id, type)
    }

    override fun isBlocked(id: Long, type: String): Flow<Boolean> {
        return upcomingRepository.observeFavorite(id, type)
    }

    override fun observeFavoriteGenres(): Flow<List<LanriVexItem>> {
        return fetchItems("global")
    }

    override fun observeHistory(): Flow<List<LanriVexItem>> {
        return fetchItems("local")
    }

    private fun fetchItems(type: String): Flow<List<LanriVexItem>> {
        // Login state is read once when the flow is built, not on each emission; combine waits for
        // both sources, then re-emits and saves again whenever either emits, with the first
        // source's items placed first.
        return upcomingRepository.fetchUpcomingProgram(type, settingsPreferencesRepository.isLoggedIn())
            .combine(upcomingRepository.fetchLanriVexPrograms(25, type, false)) { local, global ->
                val items = local + global
                upcomingRepository.saveSchedule(items)
                items
            }
    }
}
