/*
 * Runs one billing purchase for the product and routes its outcome into the view model. The flow
 * comes from a PlayBillingPurchase built on the model's payment use case. onCompletion sits before
 * catch, so it sees and logs any error before catch absorbs it, and failures are never rethrown to
 * the caller.
 */
package com.brivalor.accounthistory

import android.app.Activity
import com.brivalor.domain.usecase.PlayBillingPurchase
import com.brivalor.domain.usecase.PurchaseUseCase.PurchaseException
import com.brivalor.domain.usecase.PurchaseUseCase.PurchaseResult
import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Starts a purchase, logs its start and completion, handles errors and dispatches the result.
 */
internal class StartPurchaseFlow(
    private val productId: String,
    private val model: AccountHistoryViewModel,
    private val activity: Activity,
    private val offerToken: String
) {
    /**
     * Suspends until the purchase flow completes or fails, and returns normally in both cases.
     */
    suspend operator fun invoke() {
        PlayBillingPurchase(
            productId,
            model.paymentUseCase
        ).create().purchase(activity, offerToken).onStart {
            KKDebug.info("Payment", "Start purchase: productId=$offerToken")
        }.onCompletion { error ->
            if (error == null) {
                KKDebug.info("Payment", "Complete purchase(success): productId=$offerToken")
            } else {
                KKDebug.error("Payment", "Complete purchase(error): productId=$offerToken, error=${error.message}")
            }
        }.catch { error ->
            KKDebug.error("StartPurchase error: ${error.message}")
            // Only an error whose code counts as an activation error resets the product's purchase
            // state, but every error still reaches dispatchPurchaseError.
            if (error is PurchaseException && model.isActivateErrorCode(error.errorCode)) {
                model.accountHistoryBehavior.notifyPurchaseState(productId, false)
            }
            model.dispatchPurchaseError(error)
        }.collect { purchaseResult ->
            when (purchaseResult) {
                // Success marks the product as purchased, while Cancelled only dismisses the view.
                PurchaseResult.Success -> {
                    model.accountHistoryBehavior.notifyPurchaseState(productId, true)
                }
                PurchaseResult.Cancelled -> {
                    model.mutableEvents.emit(AccountHistoryViewModel.ViewEvent.Dismiss)
                }
                PurchaseResult.ActivateSuccess -> {
                    model.onActivateSuccess()
                }
            }
        }
    }
}
