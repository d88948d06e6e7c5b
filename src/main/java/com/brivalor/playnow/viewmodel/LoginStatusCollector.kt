/*
 * Reacts to playback state changes. An idle state triggers a data request. A loading or error
 * state clears the mood use case, cancels pending requests and resets the moods. All other states
 * are ignored.
 */
package com.brivalor.playnow.viewmodel

import com.brivalor.library.utils.KKDebug
import com.brivalor.service.controller.PlaybackService
import kotlinx.coroutines.flow.FlowCollector

internal class LoginStatusCollector(private val viewModel: PlayNowViewModel) : FlowCollector<PlaybackService.PlaybackState> {
    override suspend fun emit(value: PlaybackService.PlaybackState) {
        // Every state is logged before branching, including the ones that are ignored.
        KKDebug.info("PlayNowViewModel", "collect loginStatusFlow: $value")
        when (value) {
            is PlaybackService.PlaybackState.IdleState -> {
                viewModel.requestData()
            }

            is PlaybackService.PlaybackState.LoadingState,
            is PlaybackService.PlaybackState.Error -> {
                viewModel.moodUseCase.clear()
                viewModel.cancelRequest()
                viewModel.resetMoods()
            }

            else -> {}
        }
    }
}
