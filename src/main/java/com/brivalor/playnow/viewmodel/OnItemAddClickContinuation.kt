package com.brivalor.playnow.viewmodel

import app.home.PlayHistoryType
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
                // Album mode comes from the item's content type and is set before adding.
                viewModel.state.setAlbumMode(item.contentType == PlayHistoryType.ALBUM)
                viewModel.actions.addRecentInfo(item)
                // Tracking is launched separately, after the add.
                scope.launch {
                    OnItemAddClickTrackingContinuation(viewModel).invoke()
                }
            }
        }
    }
}
