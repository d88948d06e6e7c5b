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
            if (it.type == 1 || it.type == 2)
                // Only recommended moods get checkEnabled = false; every mood keeps its switch
                // regardless of type.
                PlayNowEditableMoodCategory(it.id, it.title, repository.context.getString(R.string.play_now_my_moods_recommended_category), switchEnabled = true, isSwitch = it.display, checkEnabled = false)
            else
                PlayNowEditableMoodCategory(it.id, it.title, "", switchEnabled = true, isSwitch = it.display, checkEnabled = true)
        })
    }
}
