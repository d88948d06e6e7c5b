package com.brivalor.domain.repository.implementation

import app.home.HomeState
import app.mood.MoodEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class LoadDisplayMoodsMapper {
    suspend operator fun invoke(moodEntity: Pair<Boolean, List<MoodEntity>>): Flow<Pair<Boolean, List<HomeState.MoodCategory>>> {
        // Moods with display disabled are dropped; the Boolean flag passes through unchanged.
        return moodEntity.second.filter { it.isDisplayEnabled() }
            .map {
                HomeState.MoodCategory(
                    id = it.getMoodId(),
                    name = it.getTitleText(),
                    hasSeeMore = it.getMoodType() == 1 || it.getMoodType() == 2,
                    isDjMoodCard = it.getMoodType() == 2,
                    officialId = it.getOfficialIdText(),
                    mood = it.getMoodType()
                )
            }
            .let { flowOf(moodEntity.first to it) }
    }
}
