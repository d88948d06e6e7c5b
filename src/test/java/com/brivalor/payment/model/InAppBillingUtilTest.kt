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
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import com.brivalor.ui.KKApp
import com.brivalor.ui.SignedInApp
import com.tortenia.brivalor.android.HomeActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/** In-app purchase: with billing answering unpaid, the app holds no valid purchase and the user
 *  is not premium; only a completed purchase with an order id would count. Receipt verification:
 *  a receipt the app kept from a purchase goes to the member server when the user signs in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class InAppBillingUtilTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        SignedInApp.close(server)
    }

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

    @Test
    fun keptReceiptIsSentForVerificationAtSignIn() {
        val bodies = ConcurrentHashMap<String, String>()
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath()
                bodies[path] = request.body.readUtf8()
                return when {
                    path.endsWith("/google-iab/receipt-verification") -> MockResponse().setBody(
                        """{"data":{"result":1,"receipt_list":[{"orderId":"GPA.1","result":1}]}}""")
                    else -> MockResponse().setBody("{}")
                }
            }
        })
        SignedInApp.signIn(server)
        // the member bought a plan; its receipt waits in their database
        val receipt = """[{"orderId":"GPA.1","productId":"premium_1m","purchaseState":0,"purchaseToken":"t1"}]"""
        KKApp.getUserDatabase()!!.saveReceipt("GPA.1", receipt)
        bodies.clear()
        // the app ends and starts again with the stored sign-in
        RuntimeEnvironment.getApplication().onTerminate()
        RuntimeEnvironment.getApplication().onCreate()

        Robolectric.buildActivity(HomeActivity::class.java).setup()
        for (i in 0 until 200) {
            if (bodies.keys.any { it.endsWith("/google-iab/receipt-verification") }) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }

        val sent = bodies.entries.firstOrNull { it.key.endsWith("/google-iab/receipt-verification") }?.value
        assertNotNull("receipt not sent", sent)
        assertTrue(sent, URLDecoder.decode(sent, "UTF-8").contains("receipt_list=$receipt"))
    }
}
