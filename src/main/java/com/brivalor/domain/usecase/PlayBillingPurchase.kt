package com.brivalor.domain.usecase

import android.app.Activity
import kotlinx.coroutines.flow.Flow

/**
 * One club membership purchase or activation through Play Billing, built step by step:
 * firstAttempt marks the user's own first try, prepare connects the billing service, and the
 * last step (activate, checkActivation or purchase) gives the flow to collect.
 */
class PlayBillingPurchase(
    private val clubId: String,
    private val purchaseUseCase: PurchaseUseCase
) {
    private var isFirstAttempt = false

    fun firstAttempt(): PlayBillingPurchase {
        isFirstAttempt = true
        return this
    }

    suspend fun prepare(): PlayBillingPurchase {
        purchaseUseCase.connectBilling()
        return this
    }

    fun activate(): Flow<Boolean> = purchaseUseCase.activateMembership(clubId, isFirstAttempt)

    fun checkActivation(): Flow<Unit> = purchaseUseCase.checkActivation(clubId, isFirstAttempt)

    fun purchase(activity: Activity, productId: String): Flow<Unit> =
        purchaseUseCase.purchase(activity, clubId, productId)
}
