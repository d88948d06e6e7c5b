/*
 * Handles a failure while fetching the activation success message by recording its message through
 * KKDebug.error only; it holds no model, so no screen state changes.
 */
package com.brivalor.accounthistory

import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.flow.FlowCollector
import w4.ActivateSuccessMessage

class FetchActivateSuccessMessageErrorHandler :
    suspend (FlowCollector<ActivateSuccessMessage>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ActivateSuccessMessage>, error: Throwable) {
        KKDebug.error("fetch activate success message error: ${error.message}")
    }
}
