package com.brivalor.accounthistory

/**
 * Runs when the retried membership activation starts and dismisses the current view.
 */
internal class RetryActivateMembershipSignal(
    private val model: AccountHistoryViewModel
) {
    /**
     * Emits only Dismiss; no activation state is changed here.
     */
    suspend operator fun invoke() {
        model.mutableEvents.emit(AccountHistoryViewModel.ViewEvent.Dismiss)
    }
}
