package com.brivalor.accounthistory

import kotlinx.coroutines.flow.FlowCollector
import v4.ClubStatus

class CurrentAccountCollector(private val model: AccountHistoryViewModel) : FlowCollector<ClubStatus> {

    override suspend fun emit(value: ClubStatus) {
        refreshIfCurrent(value)
    }

    // Reloads only when the update belongs to the club currently shown.
    private fun refreshIfCurrent(status: ClubStatus) {
        // Updates for any other club are dropped, so they never trigger a reload here.
        if (status.clubId == model.clubId) {
            model.requestData()
        }
    }
}
