/*
 * Handles a member card fetch failure by resetting the model's member card state to Idle, then
 * recording the error message through KKDebug.error.
 */
package com.brivalor.accounthistory

import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.flow.FlowCollector
import w4.MemberCardResult

class FetchMemberCardErrorHandler(private val model: AccountHistoryViewModel) :
    suspend (FlowCollector<MemberCardResult>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<MemberCardResult>, error: Throwable) {
        // Resetting first means the screen drops any Loading or card state even when the failure
        // is thrown rather than returned.
        model.mutableMemberCard.emit(AccountHistoryViewModel.MemberCardState.Idle)
        KKDebug.error("fetch member card error: ${error.message}")
    }
}
