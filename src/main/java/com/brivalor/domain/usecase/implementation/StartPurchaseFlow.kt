/*
 * Runs the gates in front of an in-app purchase of one product, then launches the billing flow and
 * emits true. The checks run in a fixed order: environment, optional catalog permission, already
 * owned, billing readiness and product lookup. Each failure throws DataUseCaseException with its
 * own code from -1 to -7, so a later check runs only when every earlier one has passed. The
 * account, catalog repository, billing client and billing util all come from the shared
 * PaymentUseCaseImpl.
 */
package com.brivalor.domain.usecase.implementation

import android.app.Activity
import android.net.Uri
import android.util.Log
import app.billing.AvailableProduct
import com.brivalor.library.utils.KKDebug
import com.brivalor.ui.KKApp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class StartPurchaseFlow(
    private val checkAllowed: Boolean,
    private val product: AvailableProduct,
    private val paymentUseCase: PaymentUseCaseImpl,
    private val activity: Activity
) {
    suspend operator fun invoke(flow: FlowCollector<Boolean>) {
        if (!isPurchaseTestAllowed(paymentUseCase)) {
            throw DataUseCaseException(-1, "Only can test purchasing in the TESTING environment!")
        }

        checkPurchaseAllowed(paymentUseCase, checkAllowed, product)

        if (wasPurchased(paymentUseCase, product.productId)) {
            throw DataUseCaseException(-2, "The product(${product.productId}) has been purchased. Cannot purchase again.")
        }

        startIabFlow(paymentUseCase, activity, product)
        flow.emit(true)
    }

    private suspend fun checkPurchaseAllowed(
        paymentUseCase: PaymentUseCaseImpl,
        checkAllowed: Boolean,
        product: AvailableProduct
    ) {
        // When checkAllowed is false, the catalog is not consulted, and only the ownership and
        // billing checks stand before launch.
        if (!checkAllowed) return

        paymentUseCase.catalogRepository
            .observeItem(product)
            .first()
            .let {
                // A missing catalog item (-5) is refused rather than treated as allowed.
                if (it == null) {
                    throw DataUseCaseException(-5, "Failed to check product(${product.productId}) payment state.")
                } else if (it.isPurchasedAllowed && it.popup != null) {
                    throw DataUseCaseException(
                        -6,
                        "The product(${product.productId}) is allowed to purchase but popup is required before payment.",
                        it.popup
                    )
                } else if (!it.isPurchasedAllowed) {
                    throw DataUseCaseException(-7, "The product(${product.productId}) is not allowed to purchase.")
                }
            }
    }

    private fun isPurchaseTestAllowed(paymentUseCase: PaymentUseCaseImpl): Boolean {
        val isTestEnvironment = paymentUseCase.accountProvider.account.name == "test"
        val startsWithApiMember = Uri.parse(paymentUseCase.accountProvider.account.endpoint.memberUrl.orEmpty()).host.orEmpty().startsWith("api-member")
        // Outside debug mode this is always true. In debug mode, an account named test passes, and
        // so does a member URL whose host starts with api-member. A null or unparsable URL gives
        // an empty host and fails.
        return (!KKApp.debugMode || isTestEnvironment || startsWithApiMember)
    }

    private suspend fun startIabFlow(
        paymentUseCase: PaymentUseCaseImpl,
        activity: Activity,
        product: AvailableProduct
    ) {
        if (!paymentUseCase.billing.isReady()) {
            throw DataUseCaseException(-3, "BillingClient is not ready.")
        }

        // query sku
        val productDetails = paymentUseCase.billing
            .queryProductDetails(listOf(product))
            .firstOrNull()
            ?: throw DataUseCaseException(-4, "IAB Product(${product.productId}) not found.")
        // The emitted true follows this launch call, not a confirmed purchase result.
        paymentUseCase.billingUtil.launchBillingFlow(activity, productDetails)
    }

    private suspend fun wasPurchased(paymentUseCase: PaymentUseCaseImpl, productId: String): Boolean {
        return try {
            // Product ids from all valid purchases are flattened into one set before the
            // membership test.
            paymentUseCase.billingUtil
                .getValidPurchasedProduct()
                .flatMap { it.products }
                .toSet()
                .contains(productId)
        } catch (exception: Exception) {
            // If the lookup fails, the error is logged and the product counts as not purchased, so
            // the purchase is not blocked.
            KKDebug.error("PaymentFragment buyIntentBundle " + Log.getStackTraceString(exception))
            false
        }
    }
}
