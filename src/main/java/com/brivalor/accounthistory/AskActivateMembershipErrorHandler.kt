/*
 * Handles a failed activation request by recording its message through KKDebug.error and sending
 * the throwable down the same popup path ActivateMembershipErrorHandler uses.
 */
package com.brivalor.accounthistory

import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.flow.FlowCollector

class AskActivateMembershipErrorHandler(private val model: AccountHistoryViewModel) :
    suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Unit>, error: Throwable) {
        KKDebug.error("AskActivateMembership error: ${error.message}")
        model.dispatchActivatePopupViewState(error)
    }
}
