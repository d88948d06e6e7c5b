/*
 * Translates each member card result from a flow into the model's member card screen state by
 * emitting into mutableMemberCard; FetchMemberCardErrorHandler covers thrown errors and ends in
 * the same Idle state.
 */
package com.brivalor.accounthistory

import kotlinx.coroutines.flow.FlowCollector
import w4.MemberCardResult

class MemberCardStateCollector(private val model: AccountHistoryViewModel) : FlowCollector<MemberCardResult> {

    override suspend fun emit(value: MemberCardResult) {
        handleState(value)
    }

    // Maps each member card result onto the state shown by the screen; other results are ignored.
    private suspend fun handleState(result: MemberCardResult) {
        when (result) {
            is MemberCardResult.Idle -> {
                model.mutableMemberCard.emit(AccountHistoryViewModel.MemberCardState.Idle)
            }

            is MemberCardResult.Fan -> {
                // Only the Fan and FanCore branches put the result itself into the state, so only
                // these two states carry card data to the screen.
                model.mutableMemberCard.emit(AccountHistoryViewModel.MemberCardState.FanMemberCard(result))
            }

            is MemberCardResult.FanCore -> {
                model.mutableMemberCard.emit(AccountHistoryViewModel.MemberCardState.FanCoreMemberCard(result))
            }

            is MemberCardResult.Loading -> {
                model.mutableMemberCard.emit(AccountHistoryViewModel.MemberCardState.Loading)
            }

            is MemberCardResult.Error -> {
                // Error and Reset give the same Idle as Idle itself, so the screen shows no card
                // and cannot tell these three results apart.
                model.mutableMemberCard.emit(AccountHistoryViewModel.MemberCardState.Idle)
            }

            is MemberCardResult.Reset -> {
                model.mutableMemberCard.emit(AccountHistoryViewModel.MemberCardState.Idle)
            }

            else -> {}
        }
    }
}
