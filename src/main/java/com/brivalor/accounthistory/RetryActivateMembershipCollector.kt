package com.brivalor.accounthistory

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports a successful membership activation retry to the view model.
 */
internal class RetryActivateMembershipCollector(
    private val model: AccountHistoryViewModel,
) : FlowCollector<Unit> {
    suspend fun onSignal(signal: Unit) {
        model.onActivateSuccess()
    }

    /**
     * Each emitted Unit counts as one success, so repeated emissions call onActivateSuccess again.
     */
    override suspend fun emit(value: Unit) {
        onSignal(value)
    }
}
