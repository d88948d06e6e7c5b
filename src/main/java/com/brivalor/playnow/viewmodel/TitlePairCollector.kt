/*
 * Passes each emitted title pair straight to updateTitles on the view model's state.
 */
package com.brivalor.playnow.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class TitlePairCollector(private val viewModel: PlayNowViewModel) : FlowCollector<Pair<String, String>> {

    override suspend fun emit(value: Pair<String, String>) {
        viewModel.state.updateTitles(value)
    }
}
