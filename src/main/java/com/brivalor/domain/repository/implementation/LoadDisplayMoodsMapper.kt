/*
 * Keeps only mood entities flagged for display, converts each to a home-screen category, and wraps
 * the result with the original boolean in a single-value flow.
 */
package com.brivalor.domain.repository.implementation

import app.home.HomeState
import app.mood.MoodEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class LoadDisplayMoodsMapper {
    suspend operator fun invoke(moodEntity: Pair<Boolean, List<MoodEntity>>): Flow<Pair<Boolean, List<HomeState.MoodCategory>>> {
        return moodEntity.second.filter { it.display }
            .map {
                HomeState.MoodCategory(
                    id = it.id,
                    tabName = it.title,
                    isOfficial = it.type == 1 || it.type == 2,
                    isAd = it.type == 2,
                    officialId = it.officialId,
                    type = it.type
                )
            }
            .let { flowOf(moodEntity.first to it) }
    }
}
