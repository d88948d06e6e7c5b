/*
 * Takes the application context from the view model, then passes it to invokeMembership.
 */
package com.brivalor.payment.viewmodel

class ManageGooglePlaySubscriptionJob(
    private val viewModel: PaymentViewModel
) {
    suspend fun run() {
        val context = viewModel.getAppContext()
        viewModel.invokeMembership(context)
    }
}
