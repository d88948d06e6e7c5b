/*
 * Handles a failed activation by recording the error message through KKDebug.error, then passing
 * the same throwable to the model's dispatchActivatePopupViewState.
 */
package com.brivalor.accounthistory

import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.flow.FlowCollector

class ActivateMembershipErrorHandler(private val model: AccountHistoryViewModel) :
    suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Unit>, error: Throwable) {
        KKDebug.error("ActivateMembership error: ${error.message}")
        model.dispatchActivatePopupViewState(error)
    }
}
