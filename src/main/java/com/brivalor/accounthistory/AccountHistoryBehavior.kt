package com.brivalor.accounthistory

/**
 * Receives what happens on the account history page: a purchase click, a club edit and the
 * outcome of a purchase.
 */
interface AccountHistoryBehavior {
    fun onPurchaseClick(clubId: String)

    fun openClubEdit(clubId: String)

    fun notifyPurchaseState(productId: String, isSuccess: Boolean)
}
