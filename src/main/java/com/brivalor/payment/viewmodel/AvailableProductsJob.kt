/*
 * Runs the view model's in-app product invocation as a suspending job.
 */
package com.brivalor.payment.viewmodel

class AvailableProductsJob(
    private val viewModel: PaymentViewModel
) {
    suspend fun run() {
        viewModel.invokeIabProducts()
    }
}
