/*
 * Wraps one Google Play BillingClient behind the BillingRepository interface and caches the
 * product catalog it loads. initialize must run first to build the client, then connect starts its
 * connection; until isReady reports true, most calls return an empty, null or failure value, and
 * getRegion throws. destroy ends the connection and drops the client so initialize can build a new
 * one. queryProductDetails turns available products into subscription-change entries and fills the
 * shared list that getProducts hands out. launchPurchaseFlow reads current subscriptions to decide
 * whether a purchase replaces one, and buildPurchaseJson turns a purchase into an encrypted,
 * Base64 payload.
 */
package com.brivalor.domain.repository.implementation

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.brivalor.domain.repository.BillingRepository
import com.brivalor.library.crypto.Base64Utils
import com.brivalor.library.crypto.Crypto
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.Product
import com.brivalor.service.preferences.PreferenceManager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import app.billing.AvailableProduct
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.billing.subscription.SubscriptionChange

class BillingRepositoryImpl : BillingRepository {
    /**
     * Null before initialize and after destroy; each call reads it through a safe call, so a null
     * client gives that call's not-ready result.
     */
    private var billingClient: BillingClient? = null
    /**
     * Cached catalog shared by getProducts and queryProductDetailsLegacy; the same list object is
     * handed to callers and is cleared and refilled in place.
     */
    private val productDetailsList: MutableList<Product> = mutableListOf()

    companion object {
        const val TAG = "BillingRepositoryImpl"
    }

    override fun initialize(context: Context, purchasesUpdatedListener: PurchasesUpdatedListener) {
        // Returns early, so repeated calls keep the first client and its listener until destroy
        // clears the field.
        if (billingClient != null) return

        // Pending purchases are enabled for one-time products, so such purchases may reach the
        // listener in a pending state.
        val pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()

        billingClient = BillingClient
            .newBuilder(context)
            .enablePendingPurchases(pendingPurchasesParams)
            .setListener(purchasesUpdatedListener)
            .build()
    }

    override fun isReady(): Boolean = billingClient?.isReady ?: false

    /**
     * Suspends until the billing config callback fires and resumes with its country code; a non-OK
     * code or a null config resumes with an IllegalStateException that carries the response code.
     */
    override suspend fun getRegion(): String = suspendCancellableCoroutine { continuation ->
        val client = billingClient?.takeIf { it.isReady }
            ?: throw IllegalStateException("billing client not ready")
        client.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build()) { result, config ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && config != null) {
                continuation.resume(config.countryCode)
            } else {
                continuation.resumeWithException(IllegalStateException("billing config: ${result.responseCode}"))
            }
        }
    }

    override fun connect(stateListener: BillingClientStateListener) {
        val currentClient = billingClient
        // A ready client is skipped, so calling connect again does not start a second connection
        // on it.
        if (currentClient == null || !currentClient.isReady) {
            KKDebug.verbose(TAG, "BillingClient: Start connection...")
            billingClient?.startConnection(stateListener)
        }
    }

    override fun destroy() {
        // Ending the connection before nulling the field lets a later initialize build a fresh
        // client.
        billingClient?.endConnection()
        billingClient = null
        KKDebug.info(TAG, "unbind: endConnection")
    }

    override suspend fun queryPurchasesByType(type: String): Pair<Int, List<Purchase>?> {
        // The Int encodes the outcome: -1 with the purchase list on OK, 1 on DEVELOPER_ERROR, and
        // 2 for any other code or for a client that is null or not ready, both with a null list.
        val currentClient = billingClient?.takeIf { it.isReady } ?: return Pair(2, null)

        val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
        val result: PurchasesResult = currentClient.queryPurchasesAsync(params)
        return when (result.billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> Pair(-1, result.purchasesList)
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> Pair(1, null)
            else -> Pair(2, null)
        }
    }

    override suspend fun acknowledgePurchase(purchase: Purchase): Boolean {
        val params = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // A null client gives a null response, which fails the OK check below and returns false.
        val response = billingClient?.let { it.acknowledgePurchase(params) }
        return if (response?.responseCode == BillingClient.BillingResponseCode.OK) {
            KKDebug.info(TAG, "acknowledgePurchase: success")
            true
        } else {
            KKDebug.error(TAG, "acknowledgePurchase: responseCode=${response?.responseCode}")
            false
        }
    }

    override suspend fun consumePurchase(token: String): Boolean {
        val response = billingClient?.let {
            it.consumePurchase(
                ConsumeParams.newBuilder().setPurchaseToken(token).build()
            )
        }
        val responseCode = response?.billingResult?.responseCode
        // ITEM_NOT_OWNED also counts as success, so such a token still reports true; a null client
        // yields a null code and false.
        return responseCode == BillingClient.BillingResponseCode.OK || responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED
    }

    /**
     * Returns the live cached list, so its contents change when a later query clears and refills
     * it.
     */
    override fun getProducts(): List<Product> = productDetailsList

    override suspend fun queryProductDetails(availableProducts: List<AvailableProduct>): List<Product> {
        // Each available product becomes a SubscriptionChange holding its id and the mode name
        // derived from its prorationMode; input order sets the order of the returned products.
        val subscriptionChanges = availableProducts.map { availableProduct ->
            SubscriptionChange().apply {
                productId = availableProduct.productId
                prorationMode = SubscriptionChange.modeName(availableProduct.prorationMode)
            }
        }.toList()

        return queryProductDetailsLegacy(subscriptionChanges)
    }

    override suspend fun launchPurchaseFlow(product: Product, activity: Activity, accountId: String): BillingResult? {
        // Returns null without launching anything when the client is null or not ready.
        val currentClient = billingClient?.takeIf { it.isReady } ?: return null

        KKDebug.info(TAG, "current productId: ${product.details.productId}")

        val builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product.details)
        // Only the first subscription offer's token is used, and only when it is non-empty;
        // products without subscription offer details skip this step.
        product.details.subscriptionOfferDetails?.firstOrNull()?.offerToken?.takeIf { it.isNotEmpty() }?.let {
            builder.setOfferToken(it)
        }
        val productDetailsParams = builder.build()
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .setObfuscatedAccountId(accountId)

        // Non-subscription products launch directly, with no replacement handling.
        if (product.details.productType != BillingClient.ProductType.SUBS) {
            return currentClient.launchBillingFlow(activity, params.build())
        }

        val purchases = queryPurchasesByType(BillingClient.ProductType.SUBS).second
        // Picks the first auto-renewing subscription; a failed query yields a null list, so no
        // replacement is set up.
        val currentSubscription = purchases?.find { purchase ->
            return@find purchase.isAutoRenewing
        }

        // Switching to another product replaces the current subscription
        if (currentSubscription != null && !currentSubscription.products.contains(product.details.productId)) {
            val updateParams = BillingFlowParams.SubscriptionUpdateParams
                .newBuilder()
                .setOldPurchaseToken(currentSubscription.purchaseToken)
            // discount, when set, is passed as the replacement mode; when it is null, the update
            // params carry only the old token.
            product.discount?.let {
                updateParams.setSubscriptionReplacementMode(it)
            }
            params.setSubscriptionUpdateParams(updateParams.build())
        }
        // For example, owning an auto-renewing purchase of product A and buying B launches a flow
        // that replaces A's token, while buying A again launches a plain flow.
        return currentClient.launchBillingFlow(activity, params.build())
    }

    @Throws(JSONException::class)
    override fun buildPurchaseJson(purchase: Purchase): String {
        // Parsed outside the try, so malformed originalJson throws JSONException to the caller, as
        // the annotation declares, while any failure after this point returns an empty string.
        val purchaseJson = JSONObject(purchase.originalJson)
        return try {
            val postPurchaseJson = JSONObject()
            // The payload is a one-element array holding the purchase fields plus the sid from
            // user-scoped preferences.
            val postPurchaseJsonArray = JSONArray()

            // optString turns a missing field into an empty string instead of failing, and every
            // value, including purchaseTime, is stored as a string.
            postPurchaseJson.put("orderId", purchaseJson.optString("orderId"))
            postPurchaseJson.put("productId", purchaseJson.optString("productId"))
            postPurchaseJson.put("purchaseTime", purchaseJson.optString("purchaseTime"))
            postPurchaseJson.put("purchaseToken", purchaseJson.optString("purchaseToken"))
            postPurchaseJson.put("sid", PreferenceManager2.getUserScopedStoreN().getSid())

            postPurchaseJsonArray.put(postPurchaseJson)

            val cipher = Crypto.getCipher()
            // The array's text is encrypted in one doFinal call with the cipher from Crypto, then
            // Base64 encoded into the returned string.
            val postDataBytes = cipher.doFinal(
                postPurchaseJsonArray.toString().toByteArray()
            )

            Base64Utils.encodeToString(postDataBytes)
        } catch (e: Exception) {
            // Logs the class name followed by the stack trace before returning the empty string.
            KKDebug.error(TAG, BillingRepositoryImpl::class.java.name + Log.getStackTraceString(e))
            ""
        }
    }

    private suspend fun queryProductDetailsLegacy(productChanges: List<SubscriptionChange>): List<Product> =
        withContext(Dispatchers.IO) {
            val client = billingClient?.takeIf { it.isReady }
            if (client == null) {
                // A new empty list is returned and the cache is left untouched, unlike the
                // empty-input case below, which clears it.
                return@withContext emptyList<Product>()
            }

            if (productChanges.isEmpty()) {
                productDetailsList.clear()
                return@withContext productDetailsList
            }

            // The same id list is sent to the INAPP and the SUBS query in turn, so each product
            // can be found under whichever type it has.
            val productIds = productChanges.map { it.productId }

            // INAPP result
            val inAppResult: ProductDetailsResult =
                client.queryProductDetails(
                    buildQueryProductDetailsParams(productIds, BillingClient.ProductType.INAPP)
                )

            // Subscription result
            val subsResult: ProductDetailsResult =
                client.queryProductDetails(
                    buildQueryProductDetailsParams(productIds, BillingClient.ProductType.SUBS)
                )

            // Cleared before the response check, so if either query fails the cache ends empty
            // instead of keeping old entries.
            productDetailsList.clear()

            // Process results only when both queries succeeded
            if (inAppResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                subsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK
            ) {
                // Combine results
                val detailsList = mutableListOf<ProductDetails>().apply {
                    // A null details list from either result adds nothing.
                    inAppResult.productDetailsList?.let { addAll(it) }
                    subsResult.productDetailsList?.let { addAll(it) }
                }

                // Match products with their details
                productChanges.forEach { change ->
                    detailsList.find { it.productId == change.productId }?.let { details ->
                        productDetailsList.add(Product(details, change))
                    }
                }
            }

            // Ids without matching details are dropped: with ids a and b where only a comes back
            // from INAPP, the list holds one Product for a with its SubscriptionChange. The cache
            // list itself is returned.
            productDetailsList
        }

    /**
     * Builds one query entry per id, all with the given product type; an empty id list never
     * reaches here because the caller returns first.
     */
    private fun buildQueryProductDetailsParams(productIds: List<String>, type: String): QueryProductDetailsParams {
        val builder = QueryProductDetailsParams.newBuilder()
        val products = productIds.map { id ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType(type)
                .build()
        }
        return builder.setProductList(products).build()
    }
}
