package com.brivalor.accounthistory

import com.brivalor.library.utils.KKLog

/**
 * Logs a failed membership activation retry and shows the matching popup state.
 */
internal class RetryActivateMembershipErrorHandler(
    private val model: AccountHistoryViewModel
) {
    suspend operator fun invoke(error: Throwable) {
        // A null error message appears in the log as the text "null".
        KKLog.logError("ActivateMembership error: ${error.message}")
        model.dispatchActivatePopupViewState(error)
    }
}
