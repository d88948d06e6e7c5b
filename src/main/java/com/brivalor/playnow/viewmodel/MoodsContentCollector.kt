/*
 * Replaces the first MyMoods entry in the view model's moods with each new value, then emits the
 * updated list.
 */
package com.brivalor.playnow.viewmodel

import app.home.HomeState
import kotlinx.coroutines.flow.FlowCollector

internal class MoodsContentCollector(private val viewModel: PlayNowViewModel) : FlowCollector<HomeState.MyMoods> {
    override suspend fun emit(value: HomeState.MyMoods) {
        val updatedList = viewModel.moods.value.toMutableList().apply {
            val index = indexOfFirst { it is HomeState.MyMoods }
            // If there is no MyMoods entry, an unchanged copy is still emitted.
            if (index != -1) this[index] = value
        }
        viewModel.moods.emit(updatedList)
    }
}
