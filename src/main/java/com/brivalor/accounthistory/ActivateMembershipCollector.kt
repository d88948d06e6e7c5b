/*
 * Reacts to each Unit emission of an activation flow by calling the model's onActivateSuccess; the
 * emitted value carries no data.
 */
package com.brivalor.accounthistory

import kotlinx.coroutines.flow.FlowCollector

class ActivateMembershipCollector(private val model: AccountHistoryViewModel) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        handleActivation(value)
    }

    private suspend fun handleActivation(value: Unit) {
        model.onActivateSuccess()
    }
}
