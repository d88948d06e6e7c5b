/*
 * Runs the view model's payment-method invocation as a suspending job.
 */
package com.brivalor.payment.viewmodel

class AlternativePaymentMethodsJob(
    private val viewModel: PaymentViewModel
) {
    suspend fun run() {
        viewModel.invokePaymentMethods()
    }
}
