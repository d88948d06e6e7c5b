package com.brivalor.payment.model

import com.android.billingclient.api.Purchase
import com.brivalor.domain.repository.BillingRepository

class InAppBillingUtil {

    private suspend fun validatePurchaseAndAcknowledge(purchase: Purchase) {
        val isAcknowledged = getBillingRepository().acknowledgePurchase(purchase)

        // Only an acknowledged purchase goes on to order validation; otherwise a purchase failure
        // is dispatched.
        if (isAcknowledged) {
            validatePurchaseByOrderIdAccess(purchase.c())
        } else {
            // 同步購買失敗
            getEventDispatcher().notifyPurchaseFailed()
        }
    }
}
