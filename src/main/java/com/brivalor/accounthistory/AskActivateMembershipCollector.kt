package com.brivalor.accounthistory

import kotlinx.coroutines.flow.FlowCollector

class AskActivateMembershipCollector(private val model: AccountHistoryViewModel) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        handleAskActivation(value)
    }

    // Asks for confirmation only when the current member card names a club.
    private suspend fun handleAskActivation(value: Unit) {
        // If memberInfo or clubName is null, no confirm event is sent and the request silently
        // ends.
        model.memberCard.value.memberInfo?.clubName?.let { clubName ->
            model.mutableEvents.emit(AccountHistoryViewModel.ViewEvent.ActivateConfirm(clubName))
        }
    }
}
