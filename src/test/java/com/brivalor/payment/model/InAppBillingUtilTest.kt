package com.brivalor.payment.model

import org.robolectric.RuntimeEnvironment
import com.android.billingclient.api.Purchase
import com.brivalor.domain.usecase.PaymentUseCase
import com.brivalor.payment.model.InAppBillingUtil.InAppEventListener
import com.brivalor.ui.StartedApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** In-app purchase: with billing answering unpaid, the app holds no valid purchase and the user
 *  is not premium; only a completed purchase with an order id would count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class InAppBillingUtilTest {

    private fun billing() = KoinJavaComponent.get<InAppBillingUtil>(InAppBillingUtil::class.java)

    @Test
    fun unpaidBillingLeavesUserNotPremium() = runBlocking {
        val billing = billing()
        billing.bind(RuntimeEnvironment.getApplication(), object : InAppEventListener {
            override fun onPurchaseComplete(products: List<Purchase>) {}
            override fun onBackupReceiptComplete(receiptResponse: com.brivalor.api.implementation.payment.ReceiptVerifyRequest.VerifyResult, hasOtherReceipt: Boolean) {}
            override fun onGetPurchasedItemFailed(queryResult: Int) {}
        })

        assertTrue(billing.getValidPurchasedProduct().isEmpty())
        assertFalse(billing.hasCanceledProduct())
        assertFalse(KoinJavaComponent.get<PaymentUseCase>(PaymentUseCase::class.java).observeIsPremium().first())
    }

    @Test
    fun onlyCompletedPurchaseWithOrderIdIsValid() {
        val billing = billing()
        assertTrue(billing.isPurchaseValid(Purchase(
            """{"orderId":"GPA.1","productId":"premium_1m","purchaseState":0,"purchaseToken":"t1"}""", "sig")))
        assertFalse(billing.isPurchaseValid(Purchase(
            """{"orderId":"GPA.2","productId":"premium_1m","purchaseState":4,"purchaseToken":"t2"}""", "sig")))
        assertFalse(billing.isPurchaseValid(Purchase(
            """{"productId":"premium_1m","purchaseState":0,"purchaseToken":"t3"}""", "sig")))
    }
}
