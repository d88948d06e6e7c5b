/*
 * Forwards each non-empty mood list to the view model as a copy, and an empty emission leaves the
 * current moods untouched.
 */
package com.brivalor.playnow.viewmodel

import app.home.DailyDiscoveryInfo
import kotlinx.coroutines.flow.FlowCollector

internal class MoodListCollector(private val viewModel: PlayNowViewModel) : FlowCollector<List<DailyDiscoveryInfo>> {
    override suspend fun emit(value: List<DailyDiscoveryInfo>) {
        if (value.isNotEmpty()) {
            viewModel.setMoods(value.toList())
        }
    }
}
