/*
 * Reloads the mood use case's pool once a sync completes.
 */
package com.brivalor.playnow.viewmodel

internal class OnSyncCompletedContinuation(private val viewModel: PlayNowViewModel) {
    suspend operator fun invoke() {
        viewModel.moodUseCase.reloadPool()
    }
}
