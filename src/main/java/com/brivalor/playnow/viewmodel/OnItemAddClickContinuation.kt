package com.brivalor.playnow.viewmodel

import app.home.RecentInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnItemAddClickContinuation(
    private val item: Any,
    private val viewModel: PlayNowViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only RecentInfo items are handled; any other item does nothing.
        when (item) {
            is RecentInfo -> {
                // The use case takes the album's or playlist's tracks by the item's content type.
                viewModel.queueUseCase.enqueue(item)
                // Tracking is launched separately, after the add.
                scope.launch {
                    OnItemAddClickTrackingContinuation(viewModel).invoke()
                }
            }
        }
    }
}
