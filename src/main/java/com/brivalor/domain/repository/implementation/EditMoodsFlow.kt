/*
 * Adapts a flow of pairs holding mood lists into a flow of editable mood categories, with each
 * upstream emission mapped and passed on by an EditMoodsCollector.
 */
package com.brivalor.domain.repository.implementation

import app.home.PlayNowEditableMoodCategory
import app.mood.MoodEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditMoodsFlow(private val upstream: Flow<Pair<Any, List<MoodEntity>>>, private val repository: PlayNowRepositoryImpl) : Flow<List<PlayNowEditableMoodCategory>> {
    override suspend fun collect(collector: FlowCollector<List<PlayNowEditableMoodCategory>>) {
        upstream.collect(EditMoodsCollector(collector, repository))
    }
}
