/*
 * Sends one OnTracksAddPage action tagged for the recent-play add-to-library click.
 */
package com.brivalor.playnow.viewmodel

internal class OnItemAddClickTrackingContinuation(
    private val viewModel: PlayNowViewModel,
) {
    operator fun invoke() {
        viewModel.sendAction(PlayNowViewModel.PlayNowAction.OnTracksAddPage("click_recent_play_add_to_mylib"))
    }
}
