/*
 * Collects the payment use case's purchase event flow, logs when it starts and ends, and turns
 * each event into view model effects or a full refresh. An error from the flow emits a dismiss
 * effect instead, and run suspends until the flow completes.
 */
package com.brivalor.payment.viewmodel

import com.brivalor.library.utils.KKDebug
import com.brivalor.payment.model.InAppBillingUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class SendReceiptJob(
    private val viewModel: PaymentViewModel
) {

    suspend fun run() {
        viewModel.getPaymentUseCase().observePurchase()
            .onStart {
                KKDebug.info("IAB", "Start send receipt")
            }.onCompletion {
                // The cause is null on normal completion, so the log then shows an empty error.
                KKDebug.info("IAB", "Complete send receipt: error=${it?.message ?: ""}")
            }.catch { _ ->
                viewModel.getEffectChannel().emit(PaymentViewModel.Effect.DismissEffect)
            }.collect { state ->
                KKDebug.debug("IAB", "sendReceipt: sendReceiptState=$state")
                // Only the four event types below act, and other events are just logged. The catch
                // above handles upstream failures only, not exceptions thrown in this block.
                when (state) {
                    is InAppBillingUtil.Event.ValidatePurchaseFailed -> {
                        // A failed validation both dismisses and refreshes, and the effect is
                        // emitted first.
                        viewModel.getEffectChannel().emit(PaymentViewModel.Effect.DismissEffect)
                        viewModel.invokeRefreshAll()
                    }
                    is InAppBillingUtil.Event.BackupReceiptComplete -> {
                        viewModel.invokeRefreshAll()
                    }
                    is InAppBillingUtil.Event.GetPurchasedItemError -> {
                        // Values other than 0, 1 or 2 emit no effect.
                        when (state.queryResult) {
                            0 -> viewModel.getEffectChannel()
                                .emit(PaymentViewModel.Effect.BackEffect)
                            1 -> viewModel.getEffectChannel()
                                .emit(PaymentViewModel.Effect.CloseEffect)
                            2 -> viewModel.getEffectChannel()
                                .emit(PaymentViewModel.Effect.DismissEffect)
                        }
                    }
                    is InAppBillingUtil.Event.VerifyReceiptFailed -> {
                        viewModel.getEffectChannel().emit(
                            PaymentViewModel.Effect.ClearErrorEffect
                        )
                    }
                    else -> Unit
                }
            }
    }
}
