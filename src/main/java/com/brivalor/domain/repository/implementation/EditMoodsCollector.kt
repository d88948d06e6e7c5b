package com.brivalor.domain.repository.implementation

import app.home.PlayNowEditableMoodCategory
import app.mood.MoodEntity
import com.brivalor.service.R
import kotlinx.coroutines.flow.FlowCollector

class EditMoodsCollector(private val collector: FlowCollector<List<PlayNowEditableMoodCategory>>, private val repository: PlayNowRepositoryImpl) : FlowCollector<Pair<Any, List<MoodEntity>>> {

    // Moods of type 1 or 2 are labelled as recommended; all others carry an empty label.
    override suspend fun emit(value: Pair<Any, List<MoodEntity>>) {
        // The pair's first element is ignored; output keeps upstream order, one category per mood.
        collector.emit(value.second.map {
            if (it.moodType == 1 || it.moodType == 2)
                // Only recommended moods get disabledFixed = false; every mood is editable
                // regardless of type.
                PlayNowEditableMoodCategory(it.moodId, it.titleText, repository.getContext().getString(R.string.play_now_my_moods_recommended_category), editable = true, isEnabled = it.isDisplayEnabled, disabledFixed = false)
            else
                PlayNowEditableMoodCategory(it.moodId, it.titleText, "", editable = true, isEnabled = it.isDisplayEnabled, disabledFixed = true)
        })
    }
}
