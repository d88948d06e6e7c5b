package com.brivalor.accounthistory

import com.brivalor.library.utils.KKDebug

/**
 * Logs a failed membership activation retry and shows the matching popup state.
 */
internal class RetryActivateMembershipErrorHandler(
    private val model: AccountHistoryViewModel
) {
    suspend operator fun invoke(error: Throwable) {
        // A null error message appears in the log as the text "null".
        KKDebug.error("ActivateMembership error: ${error.message}")
        model.dispatchActivatePopupViewState(error)
    }
}
