/*
 * Pairs a billing product with its purchase state: purchased, not purchased or pending, each a
 * singleton object.
 */
package com.brivalor.domain.usecase

import app.billing.AvailableProduct

data class IabProduct(
    val product: AvailableProduct,
    val productState: ProductState
) {
    sealed class ProductState {
        object PurchasedState : ProductState()
        object NotPurchasedState : ProductState()
        object PendingState : ProductState()
    }
}
