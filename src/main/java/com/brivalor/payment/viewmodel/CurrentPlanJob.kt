/*
 * Runs the view model's invokeFunctions call as a suspending job.
 */
package com.brivalor.payment.viewmodel

class CurrentPlanJob(
    private val viewModel: PaymentViewModel
) {
    suspend fun run() {
        viewModel.invokeFunctions()
    }
}
